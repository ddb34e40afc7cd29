/*
 * Checks the reflection tables that MonkeyTypes.init builds and the exception classes that read
 * their names from those tables. The class setup fills the static tables once, and all three tests
 * then read them as shared state. The first test pins table sizes, slots and parent links. The
 * other two cover exception naming and the cause chain that describe walks.
 */
package com.zalnolia.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReflectionTest {
	@BeforeClass
	public static void buildTables() {
		// Runs once before any test, so every test reads the same filled classes and functions
		// arrays.
		MonkeyTypes.init();
	}

	@Test
	public void initRegistersClassesWithMembersMergedAfterTheParents() {
		// Slots 0 and 13 fix the two ends of the table, and slot 4 is the same object as
		// stringType.
		assertEquals(14, MonkeyTypes.classes.length);
		assertEquals("monkey.lang.Object", MonkeyTypes.classes[0].getName());
		assertEquals("diddy.exception.FormatException", MonkeyTypes.classes[13].getName());
		assertSame(MonkeyTypes.classes[4], MonkeyTypes.stringType);
		SceneNode diddy = MonkeyTypes.classes[6], assertion = MonkeyTypes.classes[7];
		// Class 7's parent is class 6, and its merged fields equal its parent's element by
		// element, so it adds none of its own to the four.
		assertSame(diddy, assertion.parent);
		assertArrayEquals(diddy.mergedFields, assertion.mergedFields);
		assertEquals(4, assertion.mergedFields.length);
		assertEquals("message", assertion.mergedFields[0].name);
		assertSame(MonkeyTypes.classes[5], assertion.mergedFields[1].type);
		// A constructor's return type is the class it builds.
		assertSame(assertion, assertion.ctors[0].returnType);
		assertEquals(12, MonkeyTypes.functions.length);
		assertEquals("monkey.boxes.UnboxString", MonkeyTypes.functions[11].name);
	}

	@Test
	public void exceptionNamesComeFromTheReflectedClass() {
		// getShortName keeps only the part of the reflected class name after the last dot.
		CausedException e = new CausedException().initWithCause("bad", null);
		assertEquals("diddy.exception.IllegalArgumentException", e.getClassName());
		assertEquals("IllegalArgumentException", e.getShortName());
		assertEquals("DiddyException", new AppException().initialize("x", null).getShortName());
	}

	@Test
	public void describeFollowsTheCauseChainAndDropsASelfCause() {
		CausedException inner = new CausedException().initWithCause("inner", new MonkeyException());
		CausedException outer = new CausedException().initWithCause("outer", inner);
		// Each cause adds a line, and a cause that is not one of these exceptions ends the chain
		// with a fixed sentence.
		assertEquals("IllegalArgumentException: outer\nCaused by IllegalArgumentException: inner"
				+ "\nCaused by a non-Diddy exception.", outer.describe(true));
		assertEquals("IllegalArgumentException: outer", outer.describe(false));
		// An exception set as its own cause ends up with no cause at all.
		outer.setCauseError(outer);
		assertNull(outer.getCauseError());
	}
}
