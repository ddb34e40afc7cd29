package com.zalnolia.game;

class BoolNewNoArgFunc extends FunctionDecl {

	/**
	 * No-argument new returning classes[1], which must already be set.
	 */
	public final BoolNewNoArgFunc buildBoolNewNoArg() {
		super.init("new", 0, MonkeyTypes.classes[1], new SceneNode[] { });
		return this;
	}

}
