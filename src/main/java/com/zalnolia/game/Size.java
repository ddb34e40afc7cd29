/*
 * Holds an int width and height, set together through a chainable setSize.
 */
package com.zalnolia.game;

class Size {
	int width = 0;
	int height = 0;

	public final Size setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public final Size self() { return this; }
}
