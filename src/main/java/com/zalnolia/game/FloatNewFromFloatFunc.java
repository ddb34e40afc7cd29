package com.zalnolia.game;

class FloatNewFromFloatFunc extends FunctionDecl {

	/**
	 * new taking a float; returns classes[3], read at call time.
	 */
	public final FloatNewFromFloatFunc buildFloatNewFromFloat() {
		super.init("new", 0, MonkeyTypes.classes[3], new SceneNode[] {
				MonkeyTypes.floatType });
		return this;
	}

}
