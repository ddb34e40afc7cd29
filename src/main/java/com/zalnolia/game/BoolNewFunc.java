package com.zalnolia.game;

class BoolNewFunc extends FunctionDecl {

	/**
	 * new taking boolType, returning classes[1]; both must be set first.
	 */
	public final BoolNewFunc buildBoolNew() {
		super.init("new", 0, MonkeyTypes.classes[1], new SceneNode[] {
				MonkeyTypes.boolType });
		return this;
	}

}
