// Stands in for the renderer's group of models drawn with one texture.
package com.belratix.dolphin.drive;

public class TextureModelGroup {
	public int layer;
	public boolean ztest = true, zwrite = true, alphaBlend;
}
