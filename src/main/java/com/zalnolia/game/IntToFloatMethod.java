/*
 * Declares a parameterless ToFloat returning floatType, which must already be set.
 */
package com.zalnolia.game;

class IntToFloatMethod extends Marker {

	public final IntToFloatMethod buildToFloat() {
		super.init("ToFloat", 0, MonkeyTypes.floatType, new SceneNode[] { });
		return this;
	}

}
