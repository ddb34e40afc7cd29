package com.zalnolia.game;

/** Text look-up: the text of a key in the string table, or the key itself. */
class Text {
	static String get(String key) {
		return Localizer.instance.translate(key);
	}
}
