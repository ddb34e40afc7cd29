/*
 * Declares diddy.exception.DiddyException under MonkeyTypes.classes[5]. On buildMembers it fills
 * four fields: message, cause, type and fullType. It also fills seven methods (getters and setters
 * for Message and Cause, getters for Type and FullType, and ToString) and one constructor, then
 * merges members from the parent.
 */
package com.zalnolia.game;

class DiddyExceptionClass extends SceneNode  {
	public final DiddyExceptionClass declare() {
		super.init("diddy.exception.DiddyException",32,MonkeyTypes.classes[5],new SceneNode[]{});
		return this;
	}

	@Override
	public final int buildMembers() {
		fields = new EntryBase[4];
		fields[0] = new MessageField().build();
		fields[1] = new CauseField().build();
		fields[2] = new TypeField().build();
		fields[3] = new FullTypeField().build();
		methods = new Marker[7];
		methods[0] = new MessageGetter().build();
		methods[1] = new MessageSetter().build();
		methods[2] = new CauseGetter().build();
		methods[3] = new CauseSetter().build();
		methods[4] = new TypeGetter().build();
		methods[5] = new FullTypeGetter().build();
		methods[6] = new ThrowableToStringMethod().build();
		ctors = new FunctionDecl[1];
		ctors[0] = new DiddyExceptionCtor().build();
		// Called only after fields, methods and ctors are all assigned, the same order every
		// buildMembers here follows.
		mergeFromParent();
		return 0;
	}
}
