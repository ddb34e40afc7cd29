/*
 * Declares monkey.lang.DebugLog taking stringType and returning intType, both read at build time.
 */
package com.zalnolia.game;

class DebugLogFunc extends FunctionDecl {

	public final DebugLogFunc buildDebugLog() {
		super.init("monkey.lang.DebugLog", 1, MonkeyTypes.intType, new SceneNode[] {
				MonkeyTypes.stringType });
		return this;
	}

}
