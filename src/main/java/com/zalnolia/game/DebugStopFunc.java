/*
 * Declares a parameterless monkey.lang.DebugStop returning intType, which is read when it is
 * built.
 */
package com.zalnolia.game;

class DebugStopFunc extends FunctionDecl {

	public final DebugStopFunc buildDebugStop() {
		super.init("monkey.lang.DebugStop", 1, MonkeyTypes.intType, new SceneNode[] { });
		return this;
	}

}
