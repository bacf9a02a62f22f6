/*
 * Holds one board square's position, item ids and runtime state, and builds the view that draws it
 * on first use. Item lookups go through Item.loadById on every call, so a changed itemId changes
 * what getItem returns at once.
 */
package com.belratix.app.model;

import com.belratix.app.view.ChairDriveStar;
import com.belratix.dolphin.drive.DriveModel;
import com.belratix.dolphin.drive.geometry.Vertex;
import com.belratix.dolphin.view.FarmDriveStar;
import com.belratix.dolphin.view.GroundAndWallDriveStar;

public class Cell {
	// the side of one board square; a wall slot is as wide
	public static final int SIZE = 120;

	public int x, z, itemId, secondaryItemId, flags, state, quantity;
	public long startTime;
	public Avatar avatar;
	public boolean underConstruction, tableReserved;
	FarmDriveStar view;

	public Cell(int x, int z, int itemId) {
		this.x = x;
		this.z = z;
		this.itemId = itemId;
	}

	public Item getItem() {
		return Item.loadById(itemId);
	}

	public Item getSecondaryItem() {
		return Item.loadById(secondaryItemId);
	}

	public Vertex getPoint() {
		return Vertex.make(x, 0, z);
	}

	public FarmDriveStar associatedView() {
		if (view == null) {
			// Made once, on the first call: a ChairDriveStar for a chair, otherwise a
			// GroundAndWallDriveStar. The type is fixed by the item at that moment, so a later
			// itemId change keeps the old view type.
			view = getItem().isChair() ? new ChairDriveStar(new DriveModel()) : new GroundAndWallDriveStar(new DriveModel());
			view.cell = this;
		}
		return view;
	}

	public void refreshView() {
		associatedView().refresh();
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public Avatar getAvatar() {
		return avatar;
	}

	public boolean isUnderConstruction() {
		return underConstruction;
	}

	public boolean isTableReserved() {
		return tableReserved;
	}
}
