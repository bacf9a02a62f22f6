/*
 * A billboard tied to its owning view that registers itself with the DriveScene as soon as it is
 * built.
 */
package com.belratix.dolphin.view;

import com.belratix.dolphin.drive.BillboardPrimitive;
import com.belratix.dolphin.drive.DriveScene;

public class FarmBillboardPrimitive extends BillboardPrimitive {
	public FarmDriveStar owner;

	public FarmBillboardPrimitive(FarmDriveStar owner) {
		this.owner = owner;
		DriveScene.instance().billboards.add(this);
	}
}
