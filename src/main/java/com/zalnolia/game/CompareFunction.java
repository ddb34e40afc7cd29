/*
 * Describes Compare, taking one MonkeyTypes.classes[3] argument and returning int.
 */
package com.zalnolia.game;

class CompareFunction extends Marker  {
	public final CompareFunction build() {
		super.init("Compare",0,MonkeyTypes.intType,new SceneNode[]{MonkeyTypes.classes[3]});
		return this;
	}
}
