/*
 * Shop panel: one button per market tab, an appliance count line and a list of the current tab's
 * items with cost and stored count. Picking a tab rebuilds the list; it reads GameContext and the
 * board, so it must be built after GameContext.load.
 */
package com.belratix.dolphin.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratix.app.model.Board;
import com.belratix.app.model.Cell;
import com.belratix.app.model.GameContext;
import com.belratix.app.model.Item;
import com.belratix.dolphin.model.MarketTab;

import java.util.List;

public class MarketTabView extends LinearLayout {
	public int currentTab;
	public LinearLayout tabs, itemList;
	public TextView factoryOverlay;

	public MarketTabView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		tabs = new LinearLayout(context);
		addView(tabs);
		List<MarketTab> marketTabs = GameContext.instance().marketTabs;
		for (int i = 0; i < marketTabs.size(); ++i) {
			final int index = i;
			Button tab = new Button(context);
			tab.setText(marketTabs.get(i).name);
			tab.setOnClickListener(v -> selectTab(index));
			tabs.addView(tab);
		}
		factoryOverlay = new TextView(context);
		addView(factoryOverlay);
		itemList = new LinearLayout(context);
		itemList.setOrientation(VERTICAL);
		addView(itemList);
		// Tab 0 is shown at once, so at least one market tab must exist or get(0) throws.
		selectTab(0);
		updateFactoryOverlay();
	}

	public void selectTab(int index) {
		currentTab = index;
		refresh();
	}

	public void refresh() {
		itemList.removeAllViews();
		for (Item item : GameContext.instance().items.values()) {
			// Items come in the items map's iteration order, not sorted by id.
			if (item.category == GameContext.instance().marketTabs.get(currentTab).category) {
				TextView label = new TextView(getContext());
				// The Item is kept as the tag so updateItemViews can rewrite the text without
				// rebuilding the list.
				label.setTag(item);
				itemList.addView(label);
			}
		}
		updateItemViews();
	}

	public void updateItemViews() {
		for (int i = 0; i < itemList.getChildCount(); ++i) {
			TextView label = (TextView) itemList.getChildAt(i);
			Item item = (Item) label.getTag();
			// A 100-cost item with none stored reads "$100 stored 0".
			label.setText("$" + item.cost + " stored " + GameContext.instance().userInfo.storage.getOrDefault(item.id, 0));
		}
	}

	public void updateFactoryOverlay() {
		int count = 0;
		for (Cell cell : Board.currentBoard().getCells()) {
			if (cell.getItem().isAppliance())
				count++;
		}
		factoryOverlay.setText("Appliances: " + count);
	}
}
