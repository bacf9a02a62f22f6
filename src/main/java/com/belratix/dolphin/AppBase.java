/*
 * Reads the bakery_story flag resource via CallCenter, so it needs a created GameActivity.
 */
package com.belratix.dolphin;

import com.belratix.app.R;
import com.belratix.base.activity.CallCenter;

public class AppBase {
	public static boolean BAKERY_STORY() {
		return CallCenter.getGameActivity().getResources().getBoolean(R.bool.bakery_story);
	}
}
