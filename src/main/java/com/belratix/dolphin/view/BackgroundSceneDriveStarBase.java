/*
 * Loads a background scene: subclasses name the asset, parse its ground plot from a DataReader and
 * give the ground box, which is then stored in DriveScene.
 */
package com.belratix.dolphin.view;

import com.belratix.base.activity.CallCenter;
import com.belratix.dolphin.drive.DriveModel;
import com.belratix.dolphin.drive.DriveScene;
import com.belratix.dolphin.drive.Primitive;
import com.belratix.dolphin.drive.geometry.Rect;
import com.belratix.dolphin.utilities.DataReader;

import java.util.ArrayList;
import java.util.List;

public abstract class BackgroundSceneDriveStarBase {
	protected List<Primitive> models = new ArrayList<Primitive>();

	public BackgroundSceneDriveStarBase(DriveModel model_) {
	}

	protected abstract String backgroundFileName();

	protected abstract Rect groundBoundingBox();

	protected abstract void loadGroundPlot(DataReader dr) throws Exception;

	public void loadFromLocalDrive(String resource) {
		// The stream is closed either way; a read or parse failure is rethrown unchecked, and the
		// ground box is then never set.
		try (DataReader dr = new DataReader(CallCenter.getGameActivity().getAssets().open(backgroundFileName()))) {
			loadGroundPlot(dr);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		DriveScene.instance().groundBox = groundBoundingBox();
	}
}
