/*
 * Declares a parameterless ToInt returning intType, which must already be set.
 */
package com.zalnolia.game;

class IntToIntMethod extends Marker {

	public final IntToIntMethod buildToInt() {
		super.init("ToInt", 0, MonkeyTypes.intType, new SceneNode[] { });
		return this;
	}

}
