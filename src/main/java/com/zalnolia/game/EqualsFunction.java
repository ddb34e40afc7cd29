/*
 * Describes Equals, taking one MonkeyTypes.classes[3] argument and returning bool.
 */
package com.zalnolia.game;

class EqualsFunction extends Marker  {
	public final EqualsFunction build() {
		super.init("Equals",0,MonkeyTypes.boolType,new SceneNode[]{MonkeyTypes.classes[3]});
		return this;
	}
}
