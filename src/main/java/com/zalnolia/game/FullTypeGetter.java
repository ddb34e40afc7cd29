/*
 * Describes a parameterless FullType method returning a string.
 */
package com.zalnolia.game;

class FullTypeGetter extends Marker  {
	public final FullTypeGetter build() {
		super.init("FullType",8,MonkeyTypes.stringType,new SceneNode[]{});
		return this;
	}
}
