/*
 * Hosts the game screen: it publishes itself through CallCenter, loads GameContext, then puts a
 * MarketTabView in a FrameLayout and loads the background scene, which opens its asset through
 * CallCenter.
 */
package com.belratix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belratix.app.model.GameContext;
import com.belratix.app.view.BackgroundSceneDriveStar;
import com.belratix.base.activity.CallCenter;
import com.belratix.dolphin.drive.DriveModel;
import com.belratix.dolphin.drive.geometry.Vertex;
import com.belratix.dolphin.view.MarketTabView;

import java.util.List;

public class GameActivity extends Activity {
	public MarketTabView marketTabView;
	public FrameLayout screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CallCenter.gameActivity = this;
		// Has to come before the MarketTabView, whose constructor reads the market tabs and the
		// board from GameContext.
		GameContext.instance().load(this);
		marketTabView = new MarketTabView(this);
		screen = new FrameLayout(this);
		screen.addView(marketTabView);
		setContentView(screen);
		new BackgroundSceneDriveStar(new DriveModel()).loadFromLocalDrive("background");
	}

	public boolean isMarketTabMode() {
		return marketTabView.getVisibility() == View.VISIBLE;
	}

	// params: [1, drawable id]
	public void showAnimatedLabel(List<Long> params, Vertex point) {
		ImageView label = new ImageView(this);
		label.setImageResource(params.get(1).intValue());
		label.setX(point.x);
		label.setY(point.z);
		screen.addView(label);
		// The label leaves the screen once its upward move ends, so each call adds a child only
		// for that span.
		label.animate().translationYBy(-100).withEndAction(() -> screen.removeView(label));
	}
}
