/*
 * Describes a ToString method taking one bool argument and returning a string.
 */
package com.zalnolia.game;

class ThrowableToStringMethod extends Marker  {
	public final ThrowableToStringMethod build() {
		super.init("ToString",0,MonkeyTypes.stringType,new SceneNode[]{MonkeyTypes.boolType});
		return this;
	}
}
