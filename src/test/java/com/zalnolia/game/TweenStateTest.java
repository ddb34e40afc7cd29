/*
 * Checks TweenState by setting it up with the fixed arguments 0, 10 and 4, stepping it a given
 * number of times, then reading its public value, time, running and direction fields. Each case
 * builds a fresh tween, so no state carries between assertions.
 */
package com.zalnolia.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class TweenStateTest {
	/**
	 * Between cases only the easing code, loop mode, direction and number of steps change; every
	 * other setup argument stays the same.
	 */
	private static TweenState run(int easing, int loop, int dir, int steps) {
		TweenState tween = new TweenState().self();
		tween.setup(easing, 0, 10, 4, loop, dir, 0, 0);
		for (int i = 0; i < steps; i++) tween.step();
		return tween;
	}

	@Test
	public void easesFromStartToEnd() {
		assertEquals(5f, run(0, 0, 1, 3).value, 1e-4f);
		assertEquals(2.5f, run(1, 0, 1, 3).value, 1e-4f);
		assertEquals(7.5f, run(2, 0, 1, 3).value, 1e-4f);
		assertEquals(5f, run(3, 0, 1, 3).value, 1e-4f);
		assertEquals(10f, run(9, 0, 1, 5).value, 1e-4f);
	}

	@Test
	public void loopModesStopRestartOrReverse() {
		TweenState once = run(0, 0, 1, 7);
		assertFalse(once.running);
		assertEquals(10f, once.value, 1e-4f);
		TweenState restart = run(0, 1, 1, 6);
		assertEquals(0f, restart.time, 0f);
		TweenState pingPong = run(0, 2, 1, 6);
		assertEquals(-1, pingPong.direction);
		pingPong.step();
		assertEquals(7.5f, pingPong.value, 1e-4f);
	}
}
