package com.zalnolia.game;

import java.util.HashMap;
import java.util.Map;

/**
 * The reflection tables: the reflected classes and global functions, and the class of an object.
 */
class MonkeyTypes {
	static SceneNode[] classes = new SceneNode[0];
	static FunctionDecl[] functions = new FunctionDecl[0];
	static SceneNode boolType;
	static SceneNode intType;
	static SceneNode floatType;
	static SceneNode stringType;
	static final Map<Class<?>, SceneNode> javaClasses = new HashMap<>();

	/**
	 * Each class reads its parent's slot and the type fields set before it, and merging reads the
	 * parent's merged members, so classes are created first, in order, then their members built.
	 */
	static int init() {
		classes = new SceneNode[14];
		classes[0] = new ObjectClass().defineObject();
		classes[1] = new BoolObjectClass().defineBoolObject();
		classes[2] = new IntObjectClass().defineIntObject();
		classes[3] = new FloatObjectClass().defineFloatObject();
		classes[4] = new StringObjectClass().declare();
		classes[5] = new ThrowableClass().declare();
		classes[6] = new DiddyExceptionClass().declare();
		classes[7] = new AssertExceptionClass().declare();
		classes[8] = new ConcurrentModificationExceptionClass().declare();
		classes[9] = new IndexOutOfBoundsExceptionClass().declare();
		classes[10] = new IllegalArgumentExceptionClass().declare();
		classes[11] = new XMLParseExceptionClass().declare();
		classes[12] = new UnsupportedOperationExceptionClass().declare();
		classes[13] = new FormatExceptionClass().declare();
		for (SceneNode c : classes) c.buildMembers();
		functions = new FunctionDecl[] { new PrintFunc().buildPrint(), new ErrorFunc().buildError(),
				new DebugLogFunc().buildDebugLog(), new DebugStopFunc().buildDebugStop(), new BoxBoolClass().build(),
				new BoxIntClass().build(), new BoxFloatClass().build(), new BoxStringClass().build(),
				new UnboxBoolFunction().build(), new UnboxIntFunction().build(), new UnboxFloatFunc().buildUnboxFloat(),
				new UnboxStringFunc().buildUnboxString() };
		javaClasses.put(BoolBox.class, classes[1]);
		javaClasses.put(FloatHolder.class, classes[3]);
		javaClasses.put(MonkeyException.class, classes[5]);
		javaClasses.put(AppException.class, classes[6]);
		javaClasses.put(CausedException.class, classes[10]);
		return 0;
	}

	/** The reflected class of an object, or of its nearest reflected superclass; null if none. */
	static SceneNode lookupType(Object value) {
		for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass()) {
			SceneNode type = javaClasses.get(c);
			if (type != null) return type;
		}
		return null;
	}
}
