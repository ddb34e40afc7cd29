/*
 * Declares diddy.exception.IllegalArgumentException under the MonkeyTypes.classes[6] entry.
 * buildMembers adds one constructor and then calls mergeFromParent.
 */
package com.zalnolia.game;

class IllegalArgumentExceptionClass extends SceneNode  {
	public final IllegalArgumentExceptionClass declare() {
		super.init("diddy.exception.IllegalArgumentException",32,MonkeyTypes.classes[6],new SceneNode[]{});
		return this;
	}

	@Override
	public final int buildMembers() {
		ctors = new FunctionDecl[1];
		ctors[0] = new IllegalArgumentExceptionCtor().build();
		mergeFromParent();
		return 0;
	}
}
