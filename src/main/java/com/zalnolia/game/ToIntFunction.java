/*
 * Describes a parameterless ToInt method returning an int.
 */
package com.zalnolia.game;

class ToIntFunction extends Marker  {
	public final ToIntFunction build() {
		super.init("ToInt",0,MonkeyTypes.intType,new SceneNode[]{});
		return this;
	}
}
