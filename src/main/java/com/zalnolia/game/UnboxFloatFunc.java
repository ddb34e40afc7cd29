package com.zalnolia.game;

class UnboxFloatFunc extends FunctionDecl {

	/**
	 * Reads MonkeyTypes.floatType and classes[0] now, so both must be set first.
	 */
	public final UnboxFloatFunc buildUnboxFloat() {
		super.init("monkey.boxes.UnboxFloat", 0, MonkeyTypes.floatType, new SceneNode[] {
				MonkeyTypes.classes[0] });
		return this;
	}

}
