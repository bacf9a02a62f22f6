/*
 * Raises an achievement's rank each time its count meets the next threshold listed under
 * "achievements".
 */
package com.belratix.dolphin.model;

import android.widget.Toast;

import com.belratix.app.GameActivity;
import com.belratix.app.R;
import com.belratix.app.model.GameContext;
import com.belratix.base.activity.CallCenter;

import java.util.List;

public class UserAchievement {
	public static void increaseRankIfNeeded(int achievement, boolean notifyUser, boolean allRanks) {
		UserInfo userInfo = GameContext.instance().userInfo;
		List<Object> thresholds = GameContext.instance().data.getDictionary("achievements").getArray(String.valueOf(achievement));
		// achievement 10 counts harvests
		int count = achievement == 10 ? userInfo.totalHarvestings : 0;
		// With allRanks false at most one rank is added per call; with it true the loop climbs
		// until a threshold is unmet or the list ends. Thresholds [1, 5] and count 1 move rank 0
		// to 1, then stop.
		do {
			int rank = userInfo.achievementRanks.getOrDefault(achievement, 0);
			if (rank >= thresholds.size() || count < ((Number) thresholds.get(rank)).intValue())
				return;
			userInfo.achievementRanks.put(achievement, rank + 1);
			if (notifyUser) {
				GameActivity activity = CallCenter.getGameActivity();
				Toast.makeText(activity, activity.getString(R.string.achievement_ranked_up, rank + 1), Toast.LENGTH_SHORT).show();
			}
		} while (allRanks);
	}
}
