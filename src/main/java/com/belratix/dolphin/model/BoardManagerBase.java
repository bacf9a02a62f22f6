/*
 * Shows a success dialog naming the new mastery rank when a mastery gain ranked up, and nothing
 * otherwise; it needs a running GameActivity for the string and the dialog.
 */
package com.belratix.dolphin.model;

import com.belratix.app.R;
import com.belratix.base.StormHashMap;
import com.belratix.base.activity.CallCenter;
import com.belratix.base.view.MessageDialogView;

public class BoardManagerBase {
	public static void showItemMasteryRankedUpDialog(UserInfo.GainMasteryResult result) {
		if (!result.rankedUp)
			return;
		StormHashMap info = new StormHashMap();
		info.put("headerImage", "header_success.png");
		info.put("description", CallCenter.getGameActivity().getString(R.string.mastery_ranked_up, result.rank));
		MessageDialogView.getView(CallCenter.getGameActivity(), info).show();
	}
}
