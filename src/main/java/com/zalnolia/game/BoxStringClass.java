/*
 * Declares a function entry monkey.boxes.BoxString that takes one string argument.
 */
package com.zalnolia.game;

class BoxStringClass extends FunctionDecl  {
	public final BoxStringClass build() {
		super.init("monkey.boxes.BoxString",0,MonkeyTypes.classes[0],new SceneNode[]{MonkeyTypes.stringType});
		return this;
	}
}
