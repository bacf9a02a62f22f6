/*
 * Shared singleton that grants a reward by adding its amount to the experience of the user in
 * GameContext, whatever the type.
 */
package com.belratix.dolphin.controllers.InputHandling;

import com.belratix.app.model.Cell;
import com.belratix.app.model.GameContext;

public class InteractiveReward {
	public enum RewardType { Experience }

	private static InteractiveReward instance = new InteractiveReward();

	public static InteractiveReward instance() {
		return instance;
	}

	public void addReward(RewardType type, int amount, Cell cell) {
		GameContext.instance().userInfo.experience += amount;
	}
}
