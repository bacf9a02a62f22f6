// Stands in for the renderer's rectangle.
package com.belratix.dolphin.drive.geometry;

public class Rect {
	public float x, y, width, height;

	public Rect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
