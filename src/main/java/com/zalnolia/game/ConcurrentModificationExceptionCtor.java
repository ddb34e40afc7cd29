/*
 * Describes constructor new for MonkeyTypes.classes[8], taking a string and a classes[5] argument.
 */
package com.zalnolia.game;

class ConcurrentModificationExceptionCtor extends FunctionDecl  {
	public final ConcurrentModificationExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[8],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
