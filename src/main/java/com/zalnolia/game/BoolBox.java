/*
 * Wraps one mutable boolean; setValue returns the box for chaining, and sameAs compares the values
 * of two boxes.
 */
package com.zalnolia.game;

class BoolBox
{
	boolean value = false;

	public final BoolBox setValue( boolean value )
	{
		this.value = value;
		return this;
	}

	public final boolean getValue()
	{
		return this.value;
	}

	public final boolean sameAs( BoolBox box )
	{
		return this.value == box.value;
	}

	public final BoolBox self()
	{
		return this;
	}

}
