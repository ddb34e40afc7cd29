package com.zalnolia.game;

class BoolObjectClass extends SceneNode {

	/**
	 * Sets MonkeyTypes.boolType, which every member built in kind reads, so this must run before
	 * kind.
	 */
	public final BoolObjectClass defineBoolObject() {
		super.init("monkey.boxes.BoolObject", 0, MonkeyTypes.classes[0], new SceneNode[] { });
		MonkeyTypes.boolType = this;
		return this;
	}

	@Override
	public final int kind() {
		frames = new EntryBase[1];
		frames[0] = new BoolValueField().buildValueField();
		markers = new Marker[2];
		markers[0] = new BoolToBoolMethod().buildToBool();
		markers[1] = new BoolEqualsMethod().buildEquals();
		extraTiles = new FunctionDecl[2];
		extraTiles[0] = new BoolNewFunc().buildBoolNew();
		extraTiles[1] = new BoolNewNoArgFunc().buildBoolNewNoArg();
		mergeFromParent();
		return 0;
	}

}
