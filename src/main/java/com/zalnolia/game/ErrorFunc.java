/*
 * Declares monkey.lang.Error with a stringType parameter and an intType result, both read at
 * build.
 */
package com.zalnolia.game;

class ErrorFunc extends FunctionDecl {

	public final ErrorFunc buildError() {
		super.init("monkey.lang.Error", 1, MonkeyTypes.intType, new SceneNode[] {
				MonkeyTypes.stringType });
		return this;
	}

}
