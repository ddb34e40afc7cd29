/*
 * Declares monkey.boxes.StringObject and publishes it as MonkeyTypes.stringType. buildMembers then
 * adds a value field, three methods and four constructors, and merges members from the parent.
 */
package com.zalnolia.game;

class StringObjectClass extends SceneNode  {
	public final StringObjectClass declare() {
		super.init("monkey.boxes.StringObject",0,MonkeyTypes.classes[0],new SceneNode[]{});
		// Must run before buildMembers: the field, method and constructor builds there read
		// MonkeyTypes.stringType when they are created.
		MonkeyTypes.stringType=this;
		return this;
	}

	@Override
	public final int buildMembers() {
		fields = new EntryBase[1];
		fields[0] = new StringValueField().build();
		methods = new Marker[3];
		methods[0] = new StringToStringMethod().build();
		methods[1] = new StringEqualsMethod().build();
		methods[2] = new StringCompareMethod().build();
		ctors = new FunctionDecl[4];
		ctors[0] = new BoxIntFromIntCtor().build();
		ctors[1] = new BoxIntFromFloatCtor().build();
		ctors[2] = new BoxIntFromStringCtor().build();
		ctors[3] = new BoxIntDefaultCtor().build();
		mergeFromParent();
		return 0;
	}
}
