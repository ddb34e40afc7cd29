/*
 * Declares a function entry monkey.boxes.BoxBool that takes one bool argument.
 */
package com.zalnolia.game;

class BoxBoolClass extends FunctionDecl  {
	public final BoxBoolClass build() {
		super.init("monkey.boxes.BoxBool",0,MonkeyTypes.classes[0],new SceneNode[]{MonkeyTypes.boolType});
		return this;
	}
}
