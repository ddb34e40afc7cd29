package com.zalnolia.game;

class IntNewFromIntFunc extends FunctionDecl {

	/**
	 * new taking an int; returns classes[2], which must already be set.
	 */
	public final IntNewFromIntFunc buildIntNewFromInt() {
		super.init("new", 0, MonkeyTypes.classes[2], new SceneNode[] {
				MonkeyTypes.intType });
		return this;
	}

}
