package com.zalnolia.game;

/**
 * Built inside buildMembers(), after declare() has set MonkeyTypes.stringType.
 */
class StringValueField extends EntryBase  {
	public final StringValueField build() {
		super.configure("value",0,MonkeyTypes.stringType);
		return this;
	}
}
