/*
 * Static numeric helpers: an integer max and a float floor, plus distance, angle, interpolation
 * and polar offset, which pass straight through to Geometry.
 */
package com.zalnolia.game;

class MathUtil extends RandomUtil {
	/** LightningArc clears it before drawing; nothing reads it. */
	static float lastDistance;

	static int max(int a, int b) {
		return a > b ? a : b;
	}

	static float floor(float v) {
		// Math.floor works in double and the cast brings the result back to float, so -1.5 gives
		// -2.
		return (float) Math.floor(v);
	}

	static float distance(float x1, float y1, float x2, float y2) { return Geometry.distance(x1, y1, x2, y2); }

	static float angle(float x1, float y1, float x2, float y2) { return Geometry.angle(x1, y1, x2, y2); }

	static float lerp(float from, float to, float t) { return Geometry.interpolate(from, to, t); }

	static void offsetByAngle(Vector2 p, float dist, float angle) { Geometry.polar(p, dist, angle); }
}
