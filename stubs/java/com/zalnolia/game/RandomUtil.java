// Stand-in for Monkey's random module (Seed, Rnd): one LCG on the seed, under every name the files call.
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

	static float randomRange(float range) { return rnd(range); }

	static float randomRange(float low, float high) { return rnd(low, high); }

	static float random(float range) { return rnd(range); }

	static float random(float low, float high) { return rnd(low, high); }

	static float randomFloat(float range) { return rnd(range); }

	static float randomFloat(float low, float high) { return rnd(low, high); }

	static float range(float low, float high) { return rnd(low, high); }

	static float between(float low, float high) { return rnd(low, high); }

	static float randomBetween(float low, float high) { return rnd(low, high); }

	static float randomUpTo(float range) { return rnd(range); }

	static float upTo(float range) { return rnd(range); }

	static float next(float range) { return rnd(range); }

	static float nextFloat(float range) { return rnd(range); }
}
