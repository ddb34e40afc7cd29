package com.zalnolia.game;

/** Easing curves: abs (and ease, its other name) is 0 at the centre and 1 at ±1. */
class Easing {
	static float abs(float v) {
		return v < 0 ? -v : v;
	}

	static float ease(float v) { return abs(v); }
}
