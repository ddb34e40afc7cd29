/*
 * Holds two ints; set assigns both and returns this so calls can chain.
 */
package com.zalnolia.game;

class IntPair {
    int x = 0;
    int y = 0;

    public final IntPair set(final int newX, final int newY) {
        this.x = newX;
        this.y = newY;
        return this;
    }

    public final IntPair getSelf() {
        return this;
    }
}
