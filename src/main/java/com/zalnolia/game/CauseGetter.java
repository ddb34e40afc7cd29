/*
 * Describes a parameterless Cause method returning the MonkeyTypes.classes[5] type.
 */
package com.zalnolia.game;

class CauseGetter extends Marker  {
	public final CauseGetter build() {
		super.init("Cause",8,MonkeyTypes.classes[5],new SceneNode[]{});
		return this;
	}
}
