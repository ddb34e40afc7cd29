/*
 * Describes a field named fullType of string type.
 */
package com.zalnolia.game;

class FullTypeField extends EntryBase  {
	public final FullTypeField build() {
		super.configure("fullType",2,MonkeyTypes.stringType);
		return this;
	}
}
