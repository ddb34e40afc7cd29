/*
 * Declares diddy.exception.FormatException under the MonkeyTypes.classes[6] entry. Its members are
 * one constructor plus those added by mergeFromParent.
 */
package com.zalnolia.game;

class FormatExceptionClass extends SceneNode  {
	public final FormatExceptionClass declare() {
		super.init("diddy.exception.FormatException",32,MonkeyTypes.classes[6],new SceneNode[]{});
		return this;
	}

	@Override
	public final int buildMembers() {
		ctors = new FunctionDecl[1];
		ctors[0] = new FormatExceptionCtor().build();
		mergeFromParent();
		return 0;
	}
}
