package com.belratix.app.model;

import com.belratix.app.R;
import com.belratix.app.controllers.helpers.TutorialParser;
import com.belratix.base.StormHashMap;
import com.belratix.base.activity.CallCenter;
import com.belratix.base.view.MessageDialogView;
import com.belratix.cafe.CafeBoardManager;
import com.belratix.dolphin.controllers.InputHandling.InteractiveReward;
import com.belratix.dolphin.drive.geometry.Vertex;
import com.belratix.dolphin.model.BoardFeature;
import com.belratix.dolphin.model.BoardManagerBase;
import com.belratix.dolphin.model.ChangeEvent;
import com.belratix.dolphin.model.MarketTab;
import com.belratix.dolphin.model.QuestManager;
import com.belratix.dolphin.model.UserAchievement;
import com.belratix.dolphin.model.UserInfo;
import com.belratix.dolphin.model.Wall;
import com.belratix.dolphin.model.WallFeature;
import com.belratix.dolphin.model.WallFeatureManager;
import com.belratix.dolphin.view.GroundAndWallDriveStar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Restaurant/bakery board rules layered over CafeBoardManager: host tables, wall decorations,
 * counters and contract harvesting.
 */
public class BoardManager extends CafeBoardManager {
	private static BoardManager instance = null;

	/**
	 * Created lazily on the first call; every later call returns the same object.
	 */
	public static BoardManager instance() {
		if (instance == null)
			instance = new BoardManager();
		
		return instance;
	}
	
	@Override
	public Cell addCell(Vertex point, int itemId) {
		// check if we need to align a chair with a table, if yes we figure the new item id the will get placed
		int newItemId = this.alignChairWithTable(point, itemId);
		
		// A non-null result means the item came out of storage rather than being bought, so no
		// cash check is made on that path.
		Cell returnValue = this.unstore(point, newItemId);		
		
		if (returnValue != null) {
			Item item = Item.loadById(newItemId);
			//
			// the item was unstored
			//
			if ((item.flags & 4) != 0) {
				CallCenter.getGameActivity().marketTabView.refresh();
			}
			CallCenter.getGameActivity().marketTabView.updateItemViews();
		}
		else {
			Item item = Item.loadById(newItemId);
			long cash = GameContext.instance().userInfo.cash;
			long currentCashDelta = cachedCashDelta();
			// Cached cash changes are flushed only when they would leave too little; e.g. cash 100
			// with a cached delta 30 leaves 70, so an item costing 80 flushes before the purchase.
			if (item.cost > cash - currentCashDelta) {
				//
				// need to flush the cache if cost greater than updated cash quantity
				//
				flushCachedQuantityChanges();
			}
			
			returnValue = super.addCell(point, newItemId);
		}
		
		// update factory overlay
		if (Item.loadById(newItemId).isAppliance())
			CallCenter.getGameActivity().marketTabView.updateFactoryOverlay();
		
		return returnValue;
	}
	
	@Override
	public boolean sellCell(Cell cell) {
		boolean result = false;
		// special case if we are selling last host table, don't allow
		if (cell.getItem().id == 0) {
			// cells with item id 0 cannot be sold
			result = false;
		}
		else if (cell.getItem().isWallDecoration()) {
			int dx = cell.x;
			int dz = cell.z;
			
			int itemOrientation = ((GroundAndWallDriveStar)cell.associatedView()).getItemOrientation();
			int orientation = wallTypeForItemRotation(itemOrientation);
			
			if (orientation == 1) {
				// The cell coordinate becomes a wall slot by integer division by 120, e.g. x 250
				// gives slot 2; orientation 1 uses x with wall 1, every other orientation uses z
				// with wall 2.
				result = WallFeatureManager.instance().sellWallDecoration(dx / Cell.SIZE, 1);
			} 
			else {
				result = WallFeatureManager.instance().sellWallDecoration(dz / Cell.SIZE, 2);
			}
		}
		else if (!cell.getItem().isHostTable() || GameContext.instance().board.hostTableCount() != 1) {
			if (cell.getItem().isCounter()) {
				//
				// need to flush the cache if this is a counter
				//
				flushCachedQuantityChanges();
			}
			
			result = super.sellCell(cell);
			
			// The overlay is updated only after a successful sale.
			if (result) {
				// update factory overlay
				if (cell.getItem().isAppliance())
					CallCenter.getGameActivity().marketTabView.updateFactoryOverlay();	
			}
		}
				
		return result;
	}
	
	@Override
	public boolean storeCell(Cell cell) {
		// if we are storing this cell we have to clean up the state
		boolean result = false;
		
		if (cell.getItem().id == 0) {
			// cells with item id 0 cannot be stored
		}
		else if (cell.getItem().isHostTable() && GameContext.instance().board.hostTableCount() == 1) {
			// special case if we are storing last host table, don't allow
		}
		else {
			if (cell.getItem().isCounter()) {
				//
				// need to flush the cache if this is a counter
				//
				flushCachedQuantityChanges();
			}
			
			result = super.storeCell(cell);

			if (result) {
				// update factory overlay
				if (cell.getItem().isAppliance()) {
					CallCenter.getGameActivity().marketTabView.updateFactoryOverlay();
				}
								
				// animate label
				List<Long> createParams = new ArrayList<Long>();			
				createParams.add(new Long(1));
				createParams.add(new Long(R.drawable.item_sold));	
												
				CallCenter.getGameActivity().showAnimatedLabel(createParams, cell.getPoint());
			}
		}
		
		return result;
	}
	
	@Override
	public boolean harvestContractCell(Cell contract) {
		boolean result = false;
				
		if (canHarvestContractCell(contract)) {
			int quantity = contract.getSecondaryItem().quantity;
			Cell counter = serveItem(contract.secondaryItemId, quantity);
			
			// A null counter means the dish could not be served: the user is told, the first tab
			// of category 8 is selected if one exists, and no cell, event or reward changes.
			if (counter == null) {
				//
				// Display a dialog box
				//
				StormHashMap info = new StormHashMap();
				
				info.put("headerImage", "header_failure.png");
				info.put("description", 
					CallCenter.getGameActivity().getResources().getString(R.string.error_no_counter));

				MessageDialogView messageDialog = MessageDialogView.getView(CallCenter.getGameActivity(), info);
				messageDialog.show();
				
				//
				// Make the counter tab active
				//
				int index = -1;
				for (int i = 0; i < GameContext.instance().marketTabs.size(); ++i) {
					MarketTab tab = GameContext.instance().marketTabs.get(i);
					
					if (tab.category == 8) {
						index = i;
						break;
					}
				}
				if (index >= 0) {
					CallCenter.getGameActivity().marketTabView.selectTab(index);
				}
				return result;
			}
			
			//
			// add a change event to communicate with the server
			//
			ChangeEvent.HarvestRestaurantContractCell event = new ChangeEvent.HarvestRestaurantContractCell();
			event.time = GameContext.instance().now();
			event.x = contract.x;
			event.z = contract.z;
			event.itemId = contract.itemId;
			event.counterX = counter.x;
			event.counterZ = counter.z;
			GameContext.instance().addChangeEvent(event);
		
			//
			// update the cell so it goes to empty state
			//
			Item item = contract.getSecondaryItem();
			
			// Resetting id, state, start time and flags returns the contract cell to its empty
			// state before its view is redrawn.
			contract.secondaryItemId = 0;
			contract.setState(0);
			contract.setStartTime(0);
			contract.flags = 0;
			
			contract.refreshView();
			
			//
			// add in incoming reward
			//
			InteractiveReward.instance().addReward(InteractiveReward.RewardType.Experience,
				item.harvestExperience, contract);
			
			//
			// Reward the user 
			//
			UserInfo userInfo = GameContext.instance().userInfo;
			// Mastery goes to the item held by the serving counter, not to the contract's item.
			UserInfo.GainMasteryResult masteryResult = userInfo.gainMastery(counter.secondaryItemId, 
				GameContext.instance().appConstants.masteryPointsForHarvestingItem);
			BoardManagerBase.showItemMasteryRankedUpDialog(masteryResult);
			
			QuestManager.instance().harvestContract(counter.getSecondaryItem());
			
			TutorialParser.instance().harvestContract(item.id);
			
			//
			// Keep record of the harvest count, for achievement purpose
			//
			userInfo.totalHarvestings++;
			// And check for rank-up
			UserAchievement.increaseRankIfNeeded(10, true, true);
			
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Cells under construction are not counted as host tables.
	 */
	public List<Cell> hostTables() {
		List<Cell> results = new ArrayList<Cell>();
		
		for (Cell cell : Board.currentBoard().getCells()) {
			Item item = cell.getItem();
			if (item.isHostTable() && !cell.isUnderConstruction()) 
				results.add(cell);
		}
		
		return results;
	}
	
	/**
	 * Each entry pairs a table at index 0 with its chair at index 1. A pair is free when no avatar
	 * sits at the table and the chair is not reserved; one free pair is picked uniformly at
	 * random, or null is returned when none is free.
	 */
	public Cell[] findFreeTable(Wall.RestaurantDoor door) {
		Cell[] result = null;
		
		List<Cell[]> tablesWithChairs = Board.currentBoard().tablesWithChairs(door);
		
		List<Cell[]> availableTables = new ArrayList<Cell[]>();
		
		for (Cell[] tableWithChair : tablesWithChairs) {
			Cell table = tableWithChair[0];
			Cell chair = tableWithChair[1];
			
			if (table.getAvatar() == null && !chair.isTableReserved()) {
				availableTables.add(tableWithChair);
			}
		}
		
		if (availableTables.size() == 0) {
			result = null;
		} else {
			int index = (int)(Math.random() * availableTables.size());
			result = availableTables.get(index);
		}
		
		return result;
	}
	
	//
	// Item counts by category and subcategory, including wall decorations
	//
	@Override
	public HashMap<Integer, HashMap<Integer, Integer>> itemCountByCategory() {
		// Adds to the map super returns rather than to a copy. Wall slots whose id loads no item
		// are skipped; a missing category or subcategory entry starts at 1.
		HashMap<Integer, HashMap<Integer,Integer>> itemCountBySubcategoryByCategory = super.itemCountByCategory();
		
		//
		// Add wall decoration items
		//
		WallFeature wallFeature = (WallFeature)GameContext.instance().board.boardFeatureForType(BoardFeature.FeatureType.WALL_FEATURE_TYPE);
		
		List<Wall> walls = Arrays.asList(wallFeature.wallx(), wallFeature.wallz());
		
		for (Wall wall : walls) {
			for (int i = 0; i < wall.getWidth(); ++i) {
				int itemId = wall.getDecorationItemId(i);
				Item item = Item.loadById(itemId);
				if (item == null) continue;
				
				Integer category = item.category;
				Integer subcategory = item.subcategory;
				
				HashMap<Integer, Integer> itemCountBySubcategory = itemCountBySubcategoryByCategory.get(category);
				
				if (itemCountBySubcategory == null) {
					itemCountBySubcategory = new HashMap<Integer, Integer>();
					
					itemCountBySubcategoryByCategory.put(category, itemCountBySubcategory);
				}
							
				Integer count = itemCountBySubcategory.get(subcategory);
				if (count == null) {
					count = new Integer(1);
					
					itemCountBySubcategory.put(subcategory, count);
				} else {
					count = count + 1;
					
					itemCountBySubcategory.put(subcategory, count);
				}
			}
		}
		
		return itemCountBySubcategoryByCategory;
	}	
}
