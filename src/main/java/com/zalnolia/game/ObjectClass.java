/*
 * Declares monkey.lang.Object, passing null where the other classes pass classes[0]; its
 * buildMembers adds no members of its own.
 */
package com.zalnolia.game;

class ObjectClass extends SceneNode {

	public final ObjectClass defineObject() {
		super.init("monkey.lang.Object", 1, null, new SceneNode[] { });
		return this;
	}

	@Override
	public final int buildMembers() {
		mergeFromParent();
		return 0;
	}

}
