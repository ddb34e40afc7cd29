// Stand-in for Monkey's random module (Seed, Rnd): one LCG on the seed.
package com.zalnolia.game;

class RandomUtil {
	static int seed = 1234;

	// A value in [0, 1).
	static float rnd() {
		seed = seed * 69069 + 1;
		return (seed >>> 8) / 16777216f;
	}

	// A value in [0, range) (or (range, 0] for a negative range).
	static float rnd(float range) { return rnd() * range; }

	// A value between low and high, either way round.
	static float rnd(float low, float high) { return low + rnd(high - low); }
}
