/*
 * Declares the IntObject class along with its value field and its conversion, comparison and
 * constructor members.
 */
package com.zalnolia.game;

class IntObjectClass extends SceneNode {

	/**
	 * Sets MonkeyTypes.intType, which the value field and several members read, so this must run
	 * before buildMembers.
	 */
	public final IntObjectClass defineIntObject() {
		super.init("monkey.boxes.IntObject", 0, MonkeyTypes.classes[0], new SceneNode[] { });
		MonkeyTypes.intType = this;
		return this;
	}

	/**
	 * buildMembers also reads floatType, stringType, boolType and classes[2], so those must be set
	 * first.
	 */
	@Override
	public final int buildMembers() {
		fields = new EntryBase[1];
		fields[0] = new IntValueField().buildValueField();
		methods = new Marker[5];
		methods[0] = new IntToIntMethod().buildToInt();
		methods[1] = new IntToFloatMethod().buildToFloat();
		methods[2] = new IntToStringMethod().buildToString();
		methods[3] = new IntEqualsMethod().buildEquals();
		methods[4] = new IntCompareMethod().buildCompare();
		ctors = new FunctionDecl[3];
		ctors[0] = new IntNewFromIntFunc().buildIntNewFromInt();
		ctors[1] = new IntNewFromFloatFunc().buildIntNewFromFloat();
		ctors[2] = new IntNewNoArgFunc().buildIntNewNoArg();
		mergeFromParent();
		return 0;
	}

}
