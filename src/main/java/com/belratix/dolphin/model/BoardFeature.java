/*
 * Base type for board features and the key used to request one.
 */
package com.belratix.dolphin.model;

public class BoardFeature {
	public enum FeatureType { WALL_FEATURE_TYPE }
}
