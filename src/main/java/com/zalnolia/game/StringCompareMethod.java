/*
 * Describes Compare, taking one MonkeyTypes.classes[4] argument and returning int.
 */
package com.zalnolia.game;

class StringCompareMethod extends Marker  {
	public final StringCompareMethod build() {
		super.init("Compare",0,MonkeyTypes.intType,new SceneNode[]{MonkeyTypes.classes[4]});
		return this;
	}
}
