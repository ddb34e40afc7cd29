/*
 * Declares a new that takes floatType and returns classes[2]; both must be set first.
 */
package com.zalnolia.game;

class IntNewFromFloatFunc extends FunctionDecl {

	public final IntNewFromFloatFunc buildIntNewFromFloat() {
		super.init("new", 0, MonkeyTypes.classes[2], new SceneNode[] {
				MonkeyTypes.floatType });
		return this;
	}

}
