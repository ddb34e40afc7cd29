package com.zalnolia.game;

class MathUtil {
	static int max(int a, int b) {
		return a > b ? a : b;
	}
}
