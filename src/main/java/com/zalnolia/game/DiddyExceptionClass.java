package com.zalnolia.game;

class DiddyExceptionClass extends SceneNode  {
	/**
	 * Its parent is MonkeyTypes.classes[5], read when declare() runs.
	 */
	public final DiddyExceptionClass declare() {
		super.init("diddy.exception.DiddyException",32,MonkeyTypes.classes[5],new SceneNode[]{});
		return this;
	}

	@Override
	public final int kind() {
		frames = new EntryBase[4];
		frames[0] = new MessageField().build();
		frames[1] = new CauseField().build();
		frames[2] = new TypeField().build();
		frames[3] = new FullTypeField().build();
		markers = new Marker[7];
		markers[0] = new MessageGetter().build();
		markers[1] = new MessageSetter().build();
		markers[2] = new CauseGetter().build();
		markers[3] = new CauseSetter().build();
		markers[4] = new TypeGetter().build();
		markers[5] = new FullTypeGetter().build();
		markers[6] = new ThrowableToStringMethod().build();
		extraTiles = new FunctionDecl[1];
		extraTiles[0] = new DiddyExceptionCtor().build();
		mergeFromParent();
		return 0;
	}
}
