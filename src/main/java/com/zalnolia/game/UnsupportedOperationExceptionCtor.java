/*
 * Describes constructor new for MonkeyTypes.classes[12], taking a string and a classes[5]
 * argument.
 */
package com.zalnolia.game;

class UnsupportedOperationExceptionCtor extends FunctionDecl  {
	public final UnsupportedOperationExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[12],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
