package com.zalnolia.game;

class BoolObjectClass extends SceneNode {

	/**
	 * Sets MonkeyTypes.boolType, which every member built in buildMembers reads, so this must run before
	 * buildMembers.
	 */
	public final BoolObjectClass defineBoolObject() {
		super.init("monkey.boxes.BoolObject", 0, MonkeyTypes.classes[0], new SceneNode[] { });
		MonkeyTypes.boolType = this;
		return this;
	}

	@Override
	public final int buildMembers() {
		fields = new EntryBase[1];
		fields[0] = new BoolValueField().buildValueField();
		methods = new Marker[2];
		methods[0] = new BoolToBoolMethod().buildToBool();
		methods[1] = new BoolEqualsMethod().buildEquals();
		ctors = new FunctionDecl[2];
		ctors[0] = new BoolNewFunc().buildBoolNew();
		ctors[1] = new BoolNewNoArgFunc().buildBoolNewNoArg();
		mergeFromParent();
		return 0;
	}

}
