/*
 * Describes constructor new for MonkeyTypes.classes[4] taking one string argument.
 */
package com.zalnolia.game;

class BoxIntFromStringCtor extends FunctionDecl  {
	public final BoxIntFromStringCtor build() {
		super.init("new",0,MonkeyTypes.classes[4],new SceneNode[]{MonkeyTypes.stringType});
		return this;
	}
}
