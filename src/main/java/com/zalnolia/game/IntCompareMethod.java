package com.zalnolia.game;

class IntCompareMethod extends Marker {

	/**
	 * Compare takes a classes[2] argument and returns intType.
	 */
	public final IntCompareMethod buildCompare() {
		super.init("Compare", 0, MonkeyTypes.intType, new SceneNode[] {
				MonkeyTypes.classes[2] });
		return this;
	}

}
