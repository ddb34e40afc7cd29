/*
 * Declares a parameterless ToString returning stringType, which must already be set.
 */
package com.zalnolia.game;

class IntToStringMethod extends Marker {

	public final IntToStringMethod buildToString() {
		super.init("ToString", 0, MonkeyTypes.stringType, new SceneNode[] { });
		return this;
	}

}
