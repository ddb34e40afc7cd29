package com.zalnolia.game;

class MathUtil extends RandomUtil {
	static int max(int a, int b) {
		return a > b ? a : b;
	}
}
