/*
 * Base avatar data: an emotion state that starts as Happy.
 */
package com.belratix.dolphin.model;

public class AvatarBase {
	public enum AvatarEmotionState { Happy, Unhappy }

	public AvatarEmotionState emotionState = AvatarEmotionState.Happy;
}
