/*
 * Declares monkey.lang.Throwable under MonkeyTypes.classes[0] with no members of its own;
 * buildMembers only merges.
 */
package com.zalnolia.game;

class ThrowableClass extends SceneNode  {
	public final ThrowableClass declare() {
		super.init("monkey.lang.Throwable",33,MonkeyTypes.classes[0],new SceneNode[]{});
		return this;
	}

	@Override
	public final int buildMembers() {
		mergeFromParent();
		return 0;
	}
}
