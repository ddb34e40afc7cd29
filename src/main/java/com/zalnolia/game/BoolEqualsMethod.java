package com.zalnolia.game;

class BoolEqualsMethod extends Marker {

	/**
	 * Equals takes a classes[1] argument and returns boolType.
	 */
	public final BoolEqualsMethod buildEquals() {
		super.init("Equals", 0, MonkeyTypes.boolType,
				new SceneNode[] { MonkeyTypes.classes[1] });
		return this;
	}

}
