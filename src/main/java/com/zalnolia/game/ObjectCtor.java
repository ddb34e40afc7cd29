/*
 * Describes a parameterless constructor new registered against MonkeyTypes.classes[3].
 */
package com.zalnolia.game;

class ObjectCtor extends FunctionDecl  {
	public final ObjectCtor build() {
		super.init("new",0,MonkeyTypes.classes[3],new SceneNode[]{});
		return this;
	}
}
