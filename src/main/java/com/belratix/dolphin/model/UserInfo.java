/*
 * Per-user totals kept in memory: cash, experience, counters and three id-keyed maps for stored
 * items, mastery points and achievement ranks.
 */
package com.belratix.dolphin.model;

import com.belratix.app.model.GameContext;

import java.util.HashMap;

public class UserInfo {
	public static class GainMasteryResult {
		public boolean rankedUp;
		public int rank;
	}

	public long cash;
	public int experience, totalHarvestings, tutorialStep;
	public HashMap<Integer, Integer> storage = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> mastery = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> achievementRanks = new HashMap<Integer, Integer>();

	/**
	 * The rank is how many "masteryRankPoints" thresholds the total meets, and rankedUp compares
	 * it before and after: thresholds [10, 30] with 8 + 5 points go from rank 0 to 1.
	 */
	public GainMasteryResult gainMastery(int itemId, int points) {
		int before = mastery.getOrDefault(itemId, 0);
		mastery.put(itemId, before + points);
		GainMasteryResult result = new GainMasteryResult();
		result.rank = masteryRank(before + points);
		result.rankedUp = result.rank > masteryRank(before);
		return result;
	}

	int masteryRank(int points) {
		int rank = 0;
		for (Object threshold : GameContext.instance().data.getDictionary("appConstants").getArray("masteryRankPoints")) {
			if (points >= ((Number) threshold).intValue())
				rank++;
		}
		return rank;
	}
}
