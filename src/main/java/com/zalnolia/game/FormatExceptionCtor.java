/*
 * Describes constructor new for MonkeyTypes.classes[13], taking a string and a classes[5]
 * argument.
 */
package com.zalnolia.game;

class FormatExceptionCtor extends FunctionDecl  {
	public final FormatExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[13],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
