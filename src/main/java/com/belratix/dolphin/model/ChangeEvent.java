/*
 * Base change event and a contract-harvest record of plain public fields.
 */
package com.belratix.dolphin.model;

public class ChangeEvent {
	public static class HarvestRestaurantContractCell extends ChangeEvent {
		public long time;
		public int x, z, itemId, counterX, counterZ;
	}
}
