/*
 * Declares FloatObject's value entry, typed by floatType as it stands at build time.
 */
package com.zalnolia.game;

class FloatValueField extends EntryBase {

	public final FloatValueField buildValueField() {
		super.configure("value", 0, MonkeyTypes.floatType);
		return this;
	}

}
