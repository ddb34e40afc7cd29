package com.zalnolia.game;

/**
 * A reflected function or constructor: name, attributes, return type and argument types.
 */
class FunctionDecl {
	String name = "";
	int attrs = 0;
	SceneNode returnType = null;
	SceneNode[] argTypes = new SceneNode[0];

	final void init(String name, int attrs, SceneNode returnType, SceneNode[] argTypes) {
		this.name = name;
		this.attrs = attrs;
		this.returnType = returnType;
		this.argTypes = argTypes;
	}
}
