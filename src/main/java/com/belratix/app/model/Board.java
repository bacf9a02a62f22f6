/*
 * Builds the board from a data map: its size, one Cell per "cells" entry and a WallFeature from
 * the "wallx" and "wallz" lists. getCells hands out the live list, which callers change in place,
 * and the counting methods rescan it on every call.
 */
package com.belratix.app.model;

import com.belratix.base.StormHashMap;
import com.belratix.dolphin.model.BoardFeature;
import com.belratix.dolphin.model.Wall;
import com.belratix.dolphin.model.WallFeature;

import java.util.ArrayList;
import java.util.List;

public class Board {
	public int width, height;
	List<Cell> cells = new ArrayList<Cell>();
	WallFeature wallFeature;

	public Board(StormHashMap data) {
		width = data.getInt("width");
		height = data.getInt("height");
		for (Object cellData : data.getArray("cells")) {
			StormHashMap cell = (StormHashMap) cellData;
			cells.add(new Cell(cell.getInt("x"), cell.getInt("z"), cell.getInt("itemId")));
		}
		wallFeature = new WallFeature(new Wall(data.getArray("wallx")), new Wall(data.getArray("wallz")));
	}

	public static Board currentBoard() {
		return GameContext.instance().board;
	}

	public List<Cell> getCells() {
		return cells;
	}

	public int hostTableCount() {
		int count = 0;
		for (Cell cell : cells) {
			if (cell.getItem().isHostTable())
				count++;
		}
		return count;
	}

	/**
	 * Each chair exactly Cell.SIZE from a host table along one axis gives a {table, chair} pair: a
	 * table at (120, 0) and a chair at (120, 120) differ by 0 + 120. A chair beside two tables
	 * gives two pairs.
	 */
	public List<Cell[]> tablesWithChairs(Wall.RestaurantDoor door) {
		List<Cell[]> result = new ArrayList<Cell[]>();
		for (Cell chair : cells) {
			for (Cell table : cells) {
				if (chair.getItem().isChair() && table.getItem().isHostTable()
						&& Math.abs(table.x - chair.x) + Math.abs(table.z - chair.z) == Cell.SIZE)
					result.add(new Cell[] { table, chair });
			}
		}
		return result;
	}

	public BoardFeature boardFeatureForType(BoardFeature.FeatureType type) {
		return wallFeature;
	}
}
