/*
 * Declares diddy.exception.ConcurrentModificationException under the same MonkeyTypes.classes[6]
 * entry that DiddyExceptionCtor uses. buildMembers adds one constructor and then calls
 * mergeFromParent.
 */
package com.zalnolia.game;

class ConcurrentModificationExceptionClass extends SceneNode  {
	public final ConcurrentModificationExceptionClass declare() {
		super.init("diddy.exception.ConcurrentModificationException",32,MonkeyTypes.classes[6],new SceneNode[]{});
		return this;
	}

	@Override
	public final int buildMembers() {
		ctors = new FunctionDecl[1];
		ctors[0] = new ConcurrentModificationExceptionCtor().build();
		mergeFromParent();
		return 0;
	}
}
