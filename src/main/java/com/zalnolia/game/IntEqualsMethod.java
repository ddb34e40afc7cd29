package com.zalnolia.game;

class IntEqualsMethod extends Marker {

	/**
	 * Equals takes a classes[2] argument and returns boolType; both must exist.
	 */
	public final IntEqualsMethod buildEquals() {
		super.init("Equals", 0, MonkeyTypes.boolType, new SceneNode[] {
				MonkeyTypes.classes[2] });
		return this;
	}

}
