/*
 * Describes a parameterless ToString method returning a string.
 */
package com.zalnolia.game;

class ToStringFunction extends Marker  {
	public final ToStringFunction build() {
		super.init("ToString",0,MonkeyTypes.stringType,new SceneNode[]{});
		return this;
	}
}
