/*
 * Declares a parameterless ToBool member typed by boolType as it stands when this runs.
 */
package com.zalnolia.game;

class BoolToBoolMethod extends Marker {

	public final BoolToBoolMethod buildToBool() {
		super.init("ToBool", 0, MonkeyTypes.boolType, new SceneNode[] { });
		return this;
	}

}
