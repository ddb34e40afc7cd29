/*
 * Describes a parameterless Type method returning a string.
 */
package com.zalnolia.game;

class TypeGetter extends Marker  {
	public final TypeGetter build() {
		super.init("Type",8,MonkeyTypes.stringType,new SceneNode[]{});
		return this;
	}
}
