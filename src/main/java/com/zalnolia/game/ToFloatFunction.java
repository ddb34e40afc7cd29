/*
 * Describes a parameterless ToFloat method returning a float.
 */
package com.zalnolia.game;

class ToFloatFunction extends Marker  {
	public final ToFloatFunction build() {
		super.init("ToFloat",0,MonkeyTypes.floatType,new SceneNode[]{});
		return this;
	}
}
