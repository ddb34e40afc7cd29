/*
 * Read-only accessors for the inherited title, code and text fields.
 */
package com.zalnolia.game;

class ItemInfo extends BaseItem {

	public final ItemInfo self() {
		return this;
	}

	public final String getTitle() {
		return title;
	}

	public final int getCode() {
		return code;
	}

	public final String getText() {
		return text;
	}
}
