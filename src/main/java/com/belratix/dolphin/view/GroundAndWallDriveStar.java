/*
 * Cell view for non-chair items, whose orientation is the cell item's rotation.
 */
package com.belratix.dolphin.view;

import com.belratix.dolphin.drive.DriveModel;

public class GroundAndWallDriveStar extends FarmDriveStar {
	public GroundAndWallDriveStar(DriveModel model_) {
		super(model_);
	}

	public int getItemOrientation() {
		return cell.getItem().rotation;
	}
}
