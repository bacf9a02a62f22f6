// Stands in for the renderer's texture manager: one key per texture file.
package com.belratix.dolphin.drive;

import java.util.HashMap;

public class TextureManager {
	public static TextureManager instance = new TextureManager();
	HashMap<String, Integer> keys = new HashMap<String, Integer>();

	public int texKeyForTexFile(String file) {
		return keys.computeIfAbsent(file, f -> keys.size());
	}
}
