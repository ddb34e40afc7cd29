/*
 * Describes constructor new for MonkeyTypes.classes[6], taking a string and a classes[5] argument.
 */
package com.zalnolia.game;

class DiddyExceptionCtor extends FunctionDecl  {
	public final DiddyExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[6],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
