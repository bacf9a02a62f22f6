/*
 * Holds all loaded game state in one lazily made instance: raw data, items by id, market tabs,
 * constants, the user and the board. Every field but changeEvents stays null until load has run,
 * so load must come first.
 */
package com.belratix.app.model;

import android.content.Context;

import com.belratix.base.StormHashMap;
import com.belratix.dolphin.model.ChangeEvent;
import com.belratix.dolphin.model.MarketTab;
import com.belratix.dolphin.model.UserInfo;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameContext {
	public static class AppConstants {
		public int masteryPointsForHarvestingItem;
	}

	private static GameContext instance = null;
	public StormHashMap data, driveStarData;
	public HashMap<Integer, Item> items;
	public List<MarketTab> marketTabs;
	public AppConstants appConstants;
	public UserInfo userInfo;
	public Board board;
	// no game server runs here: the events stay queued
	public List<ChangeEvent> changeEvents = new ArrayList<ChangeEvent>();

	public static GameContext instance() {
		if (instance == null)
			instance = new GameContext();
		return instance;
	}

	public void load(Context context) {
		// A missing asset or bad JSON is rethrown unchecked, so load stops before any later field
		// is built.
		try (InputStream in = context.getAssets().open("game_data.json")) {
			data = new StormHashMap(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Keyed by Item.id, so a repeated id keeps the last entry read.
		items = new HashMap<Integer, Item>();
		for (Object itemData : data.getArray("items")) {
			Item item = new Item((StormHashMap) itemData);
			items.put(item.id, item);
		}
		marketTabs = new ArrayList<MarketTab>();
		for (Object tabData : data.getArray("marketTabs"))
			marketTabs.add(new MarketTab((StormHashMap) tabData));
		appConstants = new AppConstants();
		appConstants.masteryPointsForHarvestingItem = data.getDictionary("appConstants").getInt("masteryPointsForHarvestingItem");
		driveStarData = data.getDictionary("driveStarData");
		// Only cash comes from the "user" map; every other UserInfo field starts at its default.
		userInfo = new UserInfo();
		userInfo.cash = data.getDictionary("user").getInt("cash");
		board = new Board(data.getDictionary("board"));
	}

	/**
	 * Whole seconds since the epoch, the unit that Cell.startTime and cookTime are compared in.
	 */
	public long now() {
		return System.currentTimeMillis() / 1000;
	}

	public void addChangeEvent(ChangeEvent event) {
		changeEvents.add(event);
	}
}
