/*
 * Adds a chainable putEntry that forwards a name and Attributes to the inherited initialize.
 */
package com.zalnolia.game;

class NamedEntry extends BaseEntry {
	public final NamedEntry putEntry(String name, Attributes value) {
		super.initialize(name, value);
		return this;
	}
}
