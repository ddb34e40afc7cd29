/*
 * Declares monkey.lang.Print taking stringType and returning intType, both read when it is built.
 */
package com.zalnolia.game;

class PrintFunc extends FunctionDecl {

	public final PrintFunc buildPrint() {
		super.init("monkey.lang.Print", 1, MonkeyTypes.intType, new SceneNode[] {
				MonkeyTypes.stringType });
		return this;
	}

}
