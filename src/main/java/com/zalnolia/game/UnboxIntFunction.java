/*
 * Declares monkey.boxes.UnboxInt, taking a MonkeyTypes.classes[0] argument and returning int.
 */
package com.zalnolia.game;

class UnboxIntFunction extends FunctionDecl  {
	public final UnboxIntFunction build() {
		super.init("monkey.boxes.UnboxInt",0,MonkeyTypes.intType,new SceneNode[]{MonkeyTypes.classes[0]});
		return this;
	}
}
