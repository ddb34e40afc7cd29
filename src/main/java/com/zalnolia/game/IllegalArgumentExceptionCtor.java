/*
 * Describes constructor new for MonkeyTypes.classes[10], taking a string and a classes[5]
 * argument.
 */
package com.zalnolia.game;

class IllegalArgumentExceptionCtor extends FunctionDecl  {
	public final IllegalArgumentExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[10],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
