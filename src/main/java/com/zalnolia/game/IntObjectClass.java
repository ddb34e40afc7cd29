package com.zalnolia.game;

class IntObjectClass extends SceneNode {

	/**
	 * Sets MonkeyTypes.intType, also read by Print, Error and DebugLog, so define this before
	 * building those.
	 */
	public final IntObjectClass defineIntObject() {
		super.init("monkey.boxes.IntObject", 0, MonkeyTypes.classes[0], new SceneNode[] { });
		MonkeyTypes.intType = this;
		return this;
	}

	/**
	 * All members are built before mergeFromParent runs.
	 */
	@Override
	public final int kind() {
		frames = new EntryBase[1];
		frames[0] = new IntValueField().buildValueField();
		markers = new Marker[5];
		markers[0] = new IntToIntMethod().buildToInt();
		markers[1] = new IntToFloatMethod().buildToFloat();
		markers[2] = new IntToStringMethod().buildToString();
		markers[3] = new IntEqualsMethod().buildEquals();
		markers[4] = new IntCompareMethod().buildCompare();
		extraTiles = new FunctionDecl[3];
		extraTiles[0] = new IntNewFromIntFunc().buildIntNewFromInt();
		extraTiles[1] = new IntNewFromFloatFunc().buildIntNewFromFloat();
		extraTiles[2] = new IntNewNoArgFunc().buildIntNewNoArg();
		mergeFromParent();
		return 0;
	}

}
