// Stands in for the renderer's model primitive.
package com.belratix.dolphin.drive;

public class ModelPrimitive extends Primitive {
}
