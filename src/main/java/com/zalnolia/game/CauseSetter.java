/*
 * Describes a Cause method taking a classes[5] argument, with null as its return type.
 */
package com.zalnolia.game;

class CauseSetter extends Marker  {
	public final CauseSetter build() {
		super.init("Cause",8,null,new SceneNode[]{MonkeyTypes.classes[5]});
		return this;
	}
}
