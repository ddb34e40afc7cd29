/*
 * Describes a parameterless constructor new registered against MonkeyTypes.classes[4].
 */
package com.zalnolia.game;

class BoxIntDefaultCtor extends FunctionDecl  {
	public final BoxIntDefaultCtor build() {
		super.init("new",0,MonkeyTypes.classes[4],new SceneNode[]{});
		return this;
	}
}
