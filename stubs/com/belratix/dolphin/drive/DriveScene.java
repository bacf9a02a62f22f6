// Stands in for the renderer's scene: holds the billboards to draw, the texture groups and the ground box.
package com.belratix.dolphin.drive;

import com.belratix.dolphin.drive.geometry.Rect;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class DriveScene {
	private static DriveScene instance = new DriveScene();
	public Set<BillboardPrimitive> billboards = new LinkedHashSet<BillboardPrimitive>();
	public Rect groundBox;
	HashMap<Integer, TextureModelGroup> groups = new HashMap<Integer, TextureModelGroup>();

	public static DriveScene instance() {
		return instance;
	}

	public TextureModelGroup modelGroupForTexKey(int key) {
		return groups.computeIfAbsent(key, k -> new TextureModelGroup());
	}
}
