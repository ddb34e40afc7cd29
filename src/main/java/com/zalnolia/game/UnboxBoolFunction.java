/*
 * Declares monkey.boxes.UnboxBool, taking a MonkeyTypes.classes[0] argument and returning bool.
 */
package com.zalnolia.game;

class UnboxBoolFunction extends FunctionDecl  {
	public final UnboxBoolFunction build() {
		super.init("monkey.boxes.UnboxBool",0,MonkeyTypes.boolType,new SceneNode[]{MonkeyTypes.classes[0]});
		return this;
	}
}
