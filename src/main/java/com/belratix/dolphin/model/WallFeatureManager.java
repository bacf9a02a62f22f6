/*
 * Shared singleton that sells one wall decoration: wall 1 picks wallx and any other value wallz,
 * then the item is refunded at cost and its slot set to -1.
 */
package com.belratix.dolphin.model;

import com.belratix.app.model.Board;
import com.belratix.app.model.GameContext;
import com.belratix.app.model.Item;

public class WallFeatureManager {
	private static WallFeatureManager instance = new WallFeatureManager();

	public static WallFeatureManager instance() {
		return instance;
	}

	public boolean sellWallDecoration(int slot, int wall) {
		WallFeature feature = (WallFeature) Board.currentBoard().boardFeatureForType(BoardFeature.FeatureType.WALL_FEATURE_TYPE);
		Wall decorated = wall == 1 ? feature.wallx() : feature.wallz();
		Item item = Item.loadById(decorated.getDecorationItemId(slot));
		// A slot whose id matches no loaded item returns false and leaves cash as it was.
		if (item == null)
			return false;
		decorated.decorations.set(slot, -1);
		GameContext.instance().userInfo.cash += item.cost;
		return true;
	}
}
