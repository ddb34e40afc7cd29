/*
 * Describes a parameterless ToString method returning a string.
 */
package com.zalnolia.game;

class StringToStringMethod extends Marker  {
	public final StringToStringMethod build() {
		super.init("ToString",0,MonkeyTypes.stringType,new SceneNode[]{});
		return this;
	}
}
