/*
 * Holds an avatar's state, texture file names and orientation in public fields that callers set
 * directly; the getters only read them back.
 */
package com.belratix.app.model;

import com.belratix.dolphin.model.AvatarBase;

import java.util.List;

public class Avatar extends AvatarBase {
	public enum AvatarState { WalkingToTable, WaitingForFood, Eating }

	public AvatarState state;
	public List<String> textures;
	public int orientation;

	public AvatarState getState() {
		return state;
	}

	public List<String> getTextures() {
		return textures;
	}

	public int getOrientation() {
		return orientation;
	}
}
