/*
 * Reads one item's numbers and its "facing" list from a data map, a missing number reading as 0.
 * loadById finds an item in GameContext's map and gives null for an id that was never loaded; the
 * category checks compare against fixed values.
 */
package com.belratix.app.model;

import com.belratix.base.StormHashMap;

import java.util.List;

public class Item {
	public int id, flags, cost, category, subcategory, quantity, harvestExperience, cookTime, rotation;
	// chairs: the chair's id turned to a table at +x, +z, -x, -z
	public List<Object> facing;

	public Item(StormHashMap data) {
		id = data.getInt("id");
		flags = data.getInt("flags");
		cost = data.getInt("cost");
		category = data.getInt("category");
		subcategory = data.getInt("subcategory");
		quantity = data.getInt("quantity");
		harvestExperience = data.getInt("harvestExperience");
		cookTime = data.getInt("cookTime");
		rotation = data.getInt("rotation");
		facing = data.getArray("facing");
	}

	/**
	 * Cells keep only ids, so every getItem call comes through here.
	 */
	public static Item loadById(int id) {
		return GameContext.instance().items.get(id);
	}

	public boolean isAppliance() {
		return category == 1;
	}

	public boolean isHostTable() {
		return category == 2;
	}

	public boolean isChair() {
		return category == 3;
	}

	public boolean isWallDecoration() {
		return category == 4;
	}

	public boolean isCounter() {
		return category == 8;
	}
}
