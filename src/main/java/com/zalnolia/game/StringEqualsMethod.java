/*
 * Describes Equals, taking one MonkeyTypes.classes[4] argument and returning bool.
 */
package com.zalnolia.game;

class StringEqualsMethod extends Marker  {
	public final StringEqualsMethod build() {
		super.init("Equals",0,MonkeyTypes.boolType,new SceneNode[]{MonkeyTypes.classes[4]});
		return this;
	}
}
