// Stands in for the renderer's billboard: holds what the game sets, draws nothing.
package com.belratix.dolphin.drive;

import com.belratix.dolphin.drive.geometry.Vertex;

/**
 * Setters only store values; dealloc only removes this billboard from the shared scene's set.
 */
public class BillboardPrimitive extends Primitive {
	public int priority, layer;
	public boolean horizontalFlip, hidden;
	public float width, height;
	public Vertex offset;
	public String textureFile;

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setOffset(Vertex offset) {
		this.offset = offset;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setTextureFile(String textureFile) {
		this.textureFile = textureFile;
	}

	public void dealloc() {
		DriveScene.instance().billboards.remove(this);
	}
}
