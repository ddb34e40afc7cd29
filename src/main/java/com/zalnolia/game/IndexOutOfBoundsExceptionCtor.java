/*
 * Describes constructor new for MonkeyTypes.classes[9], taking a string and a classes[5] argument.
 */
package com.zalnolia.game;

class IndexOutOfBoundsExceptionCtor extends FunctionDecl  {
	public final IndexOutOfBoundsExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[9],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
