/*
 * Declares a function entry monkey.boxes.BoxFloat that takes one float argument.
 */
package com.zalnolia.game;

class BoxFloatClass extends FunctionDecl  {
	public final BoxFloatClass build() {
		super.init("monkey.boxes.BoxFloat",0,MonkeyTypes.classes[0],new SceneNode[]{MonkeyTypes.floatType});
		return this;
	}
}
