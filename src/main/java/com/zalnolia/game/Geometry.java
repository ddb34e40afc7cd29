package com.zalnolia.game;

/**
 * The game's geometry helpers. Angles are in degrees, measured like atan2 in screen space (y points
 * down), so the callers negate them to get a draw rotation.
 */
class Geometry {
	/** Result of intersect: 1 when the two segments cross, 0 when they do not. */
	static float intersection;

	/** Length of the vector (dx, dy). */
	static float distance(float dx, float dy) {
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	static float distance(float x1, float y1, float x2, float y2) {
		return distance(x2 - x1, y2 - y1);
	}

	/** Direction from (x1, y1) to (x2, y2). */
	static float angle(float x1, float y1, float x2, float y2) {
		return (float) Math.atan2(y2 - y1, x2 - x1) * Constants.RAD_TO_DEG;
	}

	static float interpolate(float from, float to, float t) {
		return from + (to - from) * t;
	}

	/** Mode 0 is linear; any other mode eases in and out. */
	static float interpolate(float from, float to, float t, int mode) {
		if (mode != 0) {
			t = t * t * (3 - 2 * t);
		}
		return interpolate(from, to, t);
	}

	/** Moves p by dist along angle. */
	static void polar(Vector2 p, float dist, float angle) {
		p.x += (float) Math.cos(angle * Constants.DEG_TO_RAD) * dist;
		p.y += (float) Math.sin(angle * Constants.DEG_TO_RAD) * dist;
	}

	/** Whether two circles overlap. */
	static boolean withinRadius(float x1, float y1, float r1, float x2, float y2, float r2) {
		return distance(x1, y1, x2, y2) < r1 + r2;
	}

	/**
	 * Whether the circle (px, py, pr) touches the capsule of radius r around the segment from
	 * (ax, ay) to (bx, by), both relative to the origin (ox, oy).
	 */
	static boolean collides(float ox, float oy, float ax, float ay, float bx, float by, float r, float px, float py, float pr) {
		float x1 = ox + ax, y1 = oy + ay;
		float dx = bx - ax, dy = by - ay;
		float len2 = dx * dx + dy * dy;
		float t = 0;
		if (len2 > 0) {
			t = ((px - x1) * dx + (py - y1) * dy) / len2;
			if (t < 0) {
				t = 0;
			} else if (t > 1) {
				t = 1;
			}
		}
		return distance(x1 + dx * t, y1 + dy * t, px, py) < r + pr;
	}

	/** Sets intersection to 1 when the segments (x1, y1)-(x2, y2) and (x3, y3)-(x4, y4) cross, else 0. */
	static void intersect(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		intersection = 0;
		float d = (x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3);
		if (d == 0) {
			return;
		}
		float t = ((x3 - x1) * (y4 - y3) - (y3 - y1) * (x4 - x3)) / d;
		float u = ((x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1)) / d;
		if (t >= 0 && t <= 1 && u >= 0 && u <= 1) {
			intersection = 1;
		}
	}

	/** Whether the circle (cx, cy, r) touches the rectangle left..right, top..bottom. */
	static boolean rectHitsCircle(float left, float top, float right, float bottom, float cx, float cy, float r) {
		float nx = cx < left ? left : (cx > right ? right : cx);
		float ny = cy < top ? top : (cy > bottom ? bottom : cy);
		return distance(nx, ny, cx, cy) < r;
	}
}
