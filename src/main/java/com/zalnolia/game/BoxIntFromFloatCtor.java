/*
 * Describes constructor new for MonkeyTypes.classes[4] taking one float argument.
 */
package com.zalnolia.game;

class BoxIntFromFloatCtor extends FunctionDecl  {
	public final BoxIntFromFloatCtor build() {
		super.init("new",0,MonkeyTypes.classes[4],new SceneNode[]{MonkeyTypes.floatType});
		return this;
	}
}
