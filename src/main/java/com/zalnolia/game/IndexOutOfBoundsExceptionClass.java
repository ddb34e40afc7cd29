/*
 * Declares diddy.exception.IndexOutOfBoundsException under the MonkeyTypes.classes[6] entry.
 * buildMembers adds one constructor and then calls mergeFromParent.
 */
package com.zalnolia.game;

class IndexOutOfBoundsExceptionClass extends SceneNode  {
	public final IndexOutOfBoundsExceptionClass declare() {
		super.init("diddy.exception.IndexOutOfBoundsException",32,MonkeyTypes.classes[6],new SceneNode[]{});
		return this;
	}

	@Override
	public final int buildMembers() {
		ctors = new FunctionDecl[1];
		ctors[0] = new IndexOutOfBoundsExceptionCtor().build();
		mergeFromParent();
		return 0;
	}
}
