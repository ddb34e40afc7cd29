package com.zalnolia.game;

class FloatNewFromIntFunc extends FunctionDecl {

	/**
	 * new taking an int; returns classes[3], which must already be set.
	 */
	public final FloatNewFromIntFunc buildFloatNewFromInt() {
		super.init("new", 0, MonkeyTypes.classes[3], new SceneNode[] {
				MonkeyTypes.intType });
		return this;
	}

}
