/*
 * Shared singleton that counts a harvest toward every quest whose "harvest" id equals the dish id,
 * raising that quest's "progress" inside GameContext's loaded data itself.
 */
package com.belratix.dolphin.model;

import com.belratix.app.model.GameContext;
import com.belratix.app.model.Item;
import com.belratix.base.StormHashMap;

public class QuestManager {
	private static QuestManager instance = new QuestManager();

	public static QuestManager instance() {
		return instance;
	}

	public void harvestContract(Item dish) {
		for (Object quest : GameContext.instance().data.getArray("quests")) {
			StormHashMap harvestQuest = (StormHashMap) quest;
			if (harvestQuest.getInt("harvest") == dish.id)
				harvestQuest.put("progress", harvestQuest.getInt("progress") + 1);
		}
	}
}
