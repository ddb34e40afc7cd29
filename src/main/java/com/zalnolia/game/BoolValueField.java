/*
 * Declares BoolObject's value entry, typed by boolType as it stands at build time.
 */
package com.zalnolia.game;

class BoolValueField extends EntryBase {

	public final BoolValueField buildValueField() {
		super.configure("value", 0, MonkeyTypes.boolType);
		return this;
	}

}
