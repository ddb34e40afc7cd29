/*
 * Declares a function entry monkey.boxes.BoxInt that takes one int argument.
 */
package com.zalnolia.game;

class BoxIntClass extends FunctionDecl  {
	public final BoxIntClass build() {
		super.init("monkey.boxes.BoxInt",0,MonkeyTypes.classes[0],new SceneNode[]{MonkeyTypes.intType});
		return this;
	}
}
