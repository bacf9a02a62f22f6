/*
 * Changes what is on the board and pays for it through the user's cash and storage counts, and
 * answers board queries such as chair facing, harvest readiness and free counters. Every method
 * works on the live cell list of Board.currentBoard().
 */
package com.belratix.cafe;

import com.belratix.app.model.Board;
import com.belratix.app.model.Cell;
import com.belratix.app.model.GameContext;
import com.belratix.app.model.Item;
import com.belratix.dolphin.drive.geometry.Vertex;
import com.belratix.dolphin.model.BoardManagerBase;
import com.belratix.dolphin.model.UserInfo;

import java.util.HashMap;

public abstract class CafeBoardManager extends BoardManagerBase {
	// cash spent, held back until flushed
	public long cashDelta;

	/**
	 * Returns null and keeps cash when cash is below cost; cash equal to the cost is enough.
	 */
	public Cell addCell(Vertex point, int itemId) {
		UserInfo userInfo = GameContext.instance().userInfo;
		int cost = Item.loadById(itemId).cost;
		if (userInfo.cash < cost)
			return null;
		userInfo.cash -= cost;
		return place(point, itemId);
	}

	/**
	 * Only a cell that was in the list is refunded; any other returns false and pays nothing.
	 */
	public boolean sellCell(Cell cell) {
		boolean result = remove(cell);
		if (result)
			GameContext.instance().userInfo.cash += cell.getItem().cost;
		return result;
	}

	public boolean storeCell(Cell cell) {
		boolean result = remove(cell);
		if (result)
			GameContext.instance().userInfo.storage.merge(cell.itemId, 1, Integer::sum);
		return result;
	}

	public Cell unstore(Vertex point, int itemId) {
		HashMap<Integer, Integer> storage = GameContext.instance().userInfo.storage;
		if (storage.getOrDefault(itemId, 0) == 0)
			return null;
		storage.merge(itemId, -1, Integer::sum);
		return place(point, itemId);
	}

	Cell place(Vertex point, int itemId) {
		Cell cell = new Cell((int) point.x, (int) point.z, itemId);
		Board.currentBoard().getCells().add(cell);
		return cell;
	}

	boolean remove(Cell cell) {
		cell.associatedView().dealloc();
		return Board.currentBoard().getCells().remove(cell);
	}

	/**
	 * A chair beside a host table takes the facing id for the table's side, the first such table
	 * in list order winning: chair (360, 240) and table (480, 240) give dx 120, so index 0.
	 * Anything else keeps itemId.
	 */
	public int alignChairWithTable(Vertex point, int itemId) {
		Item item = Item.loadById(itemId);
		if (!item.isChair())
			return itemId;
		for (Cell table : Board.currentBoard().getCells()) {
			int dx = table.x - (int) point.x;
			int dz = table.z - (int) point.z;
			if (table.getItem().isHostTable() && Math.abs(dx) + Math.abs(dz) == Cell.SIZE)
				return ((Number) item.facing.get(dx > 0 ? 0 : dz > 0 ? 1 : dx < 0 ? 2 : 3)).intValue();
		}
		return itemId;
	}

	public long cachedCashDelta() {
		return cashDelta;
	}

	public void flushCachedQuantityChanges() {
		GameContext.instance().userInfo.cash -= cashDelta;
		cashDelta = 0;
	}

	public int wallTypeForItemRotation(int rotation) {
		// Rotation 3 gives 2, and -1 % 2 is -1 in Java, so a negative odd rotation also gives 2.
		return rotation % 2 == 0 ? 1 : 2;
	}

	public boolean canHarvestContractCell(Cell cell) {
		// Ready once startTime plus the secondary item's cookTime, both in seconds, is no later
		// than now; a cell with no secondary item is never ready.
		return cell.secondaryItemId != 0 && cell.startTime + cell.getSecondaryItem().cookTime <= GameContext.instance().now();
	}

	public Cell serveItem(int dishId, int quantity) {
		for (Cell counter : Board.currentBoard().getCells()) {
			// Takes the first counter, in board order, that is empty or already holds this dish,
			// so portions of one dish gather on one counter; null when none fits.
			if (counter.getItem().isCounter() && (counter.quantity == 0 || counter.secondaryItemId == dishId)) {
				counter.secondaryItemId = dishId;
				counter.quantity += quantity;
				return counter;
			}
		}
		return null;
	}

	/**
	 * Maps category to subcategory to count, e.g. two cells of category 4, subcategory 1 give {4:
	 * {1: 2}}.
	 */
	public HashMap<Integer, HashMap<Integer, Integer>> itemCountByCategory() {
		HashMap<Integer, HashMap<Integer, Integer>> counts = new HashMap<Integer, HashMap<Integer, Integer>>();
		for (Cell cell : Board.currentBoard().getCells())
			counts.computeIfAbsent(cell.getItem().category, c -> new HashMap<Integer, Integer>()).merge(cell.getItem().subcategory, 1, Integer::sum);
		return counts;
	}

	public abstract boolean harvestContractCell(Cell cell);
}
