package com.zalnolia.game;

class UnboxStringFunc extends FunctionDecl {

	/**
	 * Uses stringType and classes[0] as they are when this runs.
	 */
	public final UnboxStringFunc buildUnboxString() {
		super.init("monkey.boxes.UnboxString", 0, MonkeyTypes.stringType,
				new SceneNode[] { MonkeyTypes.classes[0] });
		return this;
	}

}
