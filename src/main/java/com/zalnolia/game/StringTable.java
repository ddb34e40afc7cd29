/*
 * Reads strings.txt into a map from key to TableEntry text; load must run before contains or get
 * find anything.
 */
package com.zalnolia.game;

import java.util.HashMap;

/**
 * The game's text table, read from strings.txt in the assets: one KEY=text a line.
 */
class StringTable {
	final HashMap<String, TableEntry> entries = new HashMap<>();

	final StringTable load() {
		for (String line : GameScreenManager.loadText("strings.txt").split("\n")) {
			int separator = line.indexOf('=');
			// Lines with no '=' or a leading one are skipped; "TITLE = Go" stores TITLE as Go, and
			// a repeated key keeps its last line.
			if (separator > 0) entries.put(line.substring(0, separator).trim(), new TableEntry(line.substring(separator + 1).trim()));
		}
		return this;
	}

	final boolean contains(String key) {
		return entries.containsKey(key);
	}

	final TableEntry get(String key) {
		// Gives null for an absent key.
		return entries.get(key);
	}
}

class TableEntry {
	final String text;

	TableEntry(String text) {
		this.text = text;
	}

	final String text() {
		return text;
	}
}
