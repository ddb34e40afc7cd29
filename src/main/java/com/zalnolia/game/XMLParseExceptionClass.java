/*
 * Declares diddy.exception.XMLParseException under the MonkeyTypes.classes[6] entry. Its members
 * are one constructor plus those added by mergeFromParent.
 */
package com.zalnolia.game;

class XMLParseExceptionClass extends SceneNode  {
	public final XMLParseExceptionClass declare() {
		super.init("diddy.exception.XMLParseException",32,MonkeyTypes.classes[6],new SceneNode[]{});
		return this;
	}

	@Override
	public final int buildMembers() {
		ctors = new FunctionDecl[1];
		ctors[0] = new XMLParseExceptionCtor().build();
		mergeFromParent();
		return 0;
	}
}
