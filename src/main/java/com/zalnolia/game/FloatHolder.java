/*
 * Holds one mutable float with chainable setters, conversion, string form and three-way
 * comparison.
 */
package com.zalnolia.game;

class FloatHolder {
	float value = 0;

	public final FloatHolder setValue(int value) {
		this.value = value;
		return this;
	}

	public final FloatHolder setValue(float value) {
		this.value = value;
		return this;
	}

	/**
	 * The cast truncates toward zero, so -2.7 gives -2.
	 */
	public final int intValue() { return (int) value; }

	public final float floatValue() { return value; }

	public final String asString() { return String.valueOf(value); }

	public final boolean equalsValue(FloatHolder obj) { return this.value == obj.value; }

	public final int compareValue(FloatHolder obj) { return value < obj.value ? -1 : value > obj.value ? 1 : 0; }

	public final FloatHolder self() { return this; }
}
