/*
 * Describes constructor new for MonkeyTypes.classes[11], taking a string and a classes[5]
 * argument.
 */
package com.zalnolia.game;

class XMLParseExceptionCtor extends FunctionDecl  {
	public final XMLParseExceptionCtor build() {
		super.init("new",0,MonkeyTypes.classes[11],new SceneNode[]{MonkeyTypes.stringType,MonkeyTypes.classes[5]});
		return this;
	}
}
