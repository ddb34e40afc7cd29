/*
 * Holds a mutable float x, y pair; set and self both return this instance.
 */
package com.zalnolia.game;

class Vector2 {
    float		x = 0, y = 0;

    public final Vector2 set( float x, float y ) {
        this.x = x;
        this.y = y;
        return this;
    }
    public final Vector2 self()
    {
        return this;
    }
}
