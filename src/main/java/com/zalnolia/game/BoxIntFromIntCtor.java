/*
 * Describes constructor new for MonkeyTypes.classes[4] taking one int argument.
 */
package com.zalnolia.game;

class BoxIntFromIntCtor extends FunctionDecl  {
	public final BoxIntFromIntCtor build() {
		super.init("new",0,MonkeyTypes.classes[4],new SceneNode[]{MonkeyTypes.intType});
		return this;
	}
}
