/*
 * Base view for one cell, linked by Cell.associatedView; it looks its view data up in
 * driveStarData and has no billboards of its own.
 */
package com.belratix.dolphin.view;

import com.belratix.app.model.Cell;
import com.belratix.app.model.GameContext;
import com.belratix.base.StormHashMap;
import com.belratix.dolphin.drive.BillboardPrimitive;
import com.belratix.dolphin.drive.DriveModel;

public class FarmDriveStar {
	public Cell cell;

	public FarmDriveStar(DriveModel model_) {
	}

	public Cell cell() {
		return cell;
	}

	/**
	 * cell must be set first; the key is the id as text, so item 5 reads entry "5".
	 */
	public StormHashMap itemView() {
		return GameContext.instance().driveStarData.getDictionary(String.valueOf(cell.itemId));
	}

	public String haloTexture() {
		return "halo.png";
	}

	public BillboardPrimitive[] billboardList() {
		return new BillboardPrimitive[0];
	}

	// Its billboards are drawn at its cell's point by the renderer from the moment they are made.
	public void refresh() {
	}

	public void dealloc() {
	}
}
