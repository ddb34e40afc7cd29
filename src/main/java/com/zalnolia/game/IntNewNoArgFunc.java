package com.zalnolia.game;

class IntNewNoArgFunc extends FunctionDecl {

	/**
	 * No-argument new returning classes[2], read when this runs.
	 */
	public final IntNewNoArgFunc buildIntNewNoArg() {
		super.init("new", 0, MonkeyTypes.classes[2], new SceneNode[] { });
		return this;
	}

}
