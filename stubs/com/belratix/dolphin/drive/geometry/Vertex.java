// Stands in for the renderer's point.
package com.belratix.dolphin.drive.geometry;

public class Vertex {
	public float x, y, z;

	public static Vertex make(float x, float y, float z) {
		Vertex v = new Vertex();
		v.x = x;
		v.y = y;
		v.z = z;
		return v;
	}
}
