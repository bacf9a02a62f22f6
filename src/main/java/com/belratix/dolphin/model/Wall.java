/*
 * Wraps a list of decoration slots, kept as given, so setting a slot also changes the list in the
 * loaded data.
 */
package com.belratix.dolphin.model;

import java.util.List;

public class Wall {
	public static class RestaurantDoor {
	}

	// One item id a slot; -1 for an empty slot.
	public List<Object> decorations;

	public Wall(List<Object> decorations) {
		this.decorations = decorations;
	}

	public int getWidth() {
		return decorations.size();
	}

	public int getDecorationItemId(int slot) {
		return ((Number) decorations.get(slot)).intValue();
	}
}
