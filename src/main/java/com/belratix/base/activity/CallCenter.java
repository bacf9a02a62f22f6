/*
 * Static holder for the GameActivity, null until its onCreate sets it.
 */
package com.belratix.base.activity;

import com.belratix.app.GameActivity;

public class CallCenter {
	public static GameActivity gameActivity;

	public static GameActivity getGameActivity() {
		return gameActivity;
	}
}
