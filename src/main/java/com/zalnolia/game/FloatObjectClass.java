package com.zalnolia.game;

class FloatObjectClass extends SceneNode {

	/**
	 * Sets MonkeyTypes.floatType, read by UnboxFloat, IntToFloat and the members built in kind.
	 */
	public final FloatObjectClass defineFloatObject() {
		super.init("monkey.boxes.FloatObject", 0, MonkeyTypes.classes[0], new SceneNode[] { });
		MonkeyTypes.floatType = this;
		return this;
	}

	/**
	 * Builds the value field, five markers and three extra tiles before merging.
	 */
	@Override
	public final int kind() {
		frames = new EntryBase[1];
		frames[0] = new FloatValueField().buildValueField();
		markers = new Marker[5];
		markers[0] = new ToIntFunction().build();
		markers[1] = new ToFloatFunction().build();
		markers[2] = new ToStringFunction().build();
		markers[3] = new EqualsFunction().build();
		markers[4] = new CompareFunction().build();
		extraTiles = new FunctionDecl[3];
		extraTiles[0] = new FloatNewFromIntFunc().buildFloatNewFromInt();
		extraTiles[1] = new FloatNewFromFloatFunc().buildFloatNewFromFloat();
		extraTiles[2] = new ObjectCtor().build();
		mergeFromParent();
		return 0;
	}

}
