/*
 * Describes a field named message of string type.
 */
package com.zalnolia.game;

class MessageField extends EntryBase  {
	public final MessageField build() {
		super.configure("message",2,MonkeyTypes.stringType);
		return this;
	}
}
