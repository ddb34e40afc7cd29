package com.zalnolia.game;

class FloatObjectClass extends SceneNode {

	/**
	 * Sets MonkeyTypes.floatType, read by UnboxFloat, IntToFloat and the members built in buildMembers.
	 */
	public final FloatObjectClass defineFloatObject() {
		super.init("monkey.boxes.FloatObject", 0, MonkeyTypes.classes[0], new SceneNode[] { });
		MonkeyTypes.floatType = this;
		return this;
	}

	/**
	 * Builds the value field, five methods and three extra tiles before merging.
	 */
	@Override
	public final int buildMembers() {
		fields = new EntryBase[1];
		fields[0] = new FloatValueField().buildValueField();
		methods = new Marker[5];
		methods[0] = new ToIntFunction().build();
		methods[1] = new ToFloatFunction().build();
		methods[2] = new ToStringFunction().build();
		methods[3] = new EqualsFunction().build();
		methods[4] = new CompareFunction().build();
		ctors = new FunctionDecl[3];
		ctors[0] = new FloatNewFromIntFunc().buildFloatNewFromInt();
		ctors[1] = new FloatNewFromFloatFunc().buildFloatNewFromFloat();
		ctors[2] = new ObjectCtor().build();
		mergeFromParent();
		return 0;
	}

}
