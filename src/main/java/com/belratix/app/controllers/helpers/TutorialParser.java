/*
 * Moves the user's tutorial step on by one when a harvested item id equals the current step's
 * "harvest" value.
 */
package com.belratix.app.controllers.helpers;

import com.belratix.app.model.GameContext;
import com.belratix.base.StormHashMap;
import com.belratix.dolphin.model.UserInfo;

import java.util.List;

public class TutorialParser {
	private static TutorialParser instance = new TutorialParser();

	public static TutorialParser instance() {
		return instance;
	}

	public void harvestContract(int itemId) {
		List<Object> steps = GameContext.instance().data.getArray("tutorial");
		UserInfo userInfo = GameContext.instance().userInfo;
		// Past the last step nothing changes, and a step without "harvest" reads as 0.
		if (userInfo.tutorialStep < steps.size() && ((StormHashMap) steps.get(userInfo.tutorialStep)).getInt("harvest") == itemId)
			userInfo.tutorialStep++;
	}
}
