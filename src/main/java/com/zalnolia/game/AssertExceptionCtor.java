/*
 * Describes constructor new, registered against MonkeyTypes.classes[7], taking a string and a
 * classes[5] argument.
 */
package com.zalnolia.game;

class AssertExceptionCtor extends FunctionDecl  {
	public final AssertExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[7],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
