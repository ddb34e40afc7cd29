/*
 * Declares IntObject's value entry, typed by intType as it stands at build time.
 */
package com.zalnolia.game;

class IntValueField extends EntryBase {

	public final IntValueField buildValueField() {
		super.configure("value", 0, MonkeyTypes.intType);
		return this;
	}

}
