/*
 * Describes a field named type of string type.
 */
package com.zalnolia.game;

class TypeField extends EntryBase  {
	public final TypeField build() {
		super.configure("type",2,MonkeyTypes.stringType);
		return this;
	}
}
