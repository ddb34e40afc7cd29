/*
 * Plain holder for integer x and y plus pivotX, pivotY and span, which both constructors set to
 * zero.
 */
package com.zalnolia.game;

class Point
{
	public int pivotX = 0;
	public int pivotY = 0;
	public int span = 0;
	public int x = 0;
	public int y = 0;

	public Point( int x, int y )
	{
		this.x = x;
		this.y = y;

		pivotX = pivotY = span = 0;
	}

	public Point()
	{
		x = pivotX = y = pivotY = span = 0;
	}

}
