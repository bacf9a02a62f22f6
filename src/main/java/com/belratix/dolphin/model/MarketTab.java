/*
 * One market tab from data: its name and the item category it lists.
 */
package com.belratix.dolphin.model;

import com.belratix.base.StormHashMap;

public class MarketTab {
	public String name;
	public int category;

	public MarketTab(StormHashMap data) {
		name = data.getString("name");
		category = data.getInt("category");
	}
}
