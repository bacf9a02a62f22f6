/*
 * Board feature holding the two walls that Board reads from "wallx" and "wallz".
 */
package com.belratix.dolphin.model;

public class WallFeature extends BoardFeature {
	Wall wallx, wallz;

	public WallFeature(Wall wallx, Wall wallz) {
		this.wallx = wallx;
		this.wallz = wallz;
	}

	public Wall wallx() {
		return wallx;
	}

	public Wall wallz() {
		return wallz;
	}
}
