/*
 * Reinitialises the inherited Node state and links it to itself both ways.
 */
package com.zalnolia.game;

class ReusableTile extends Node {
	public final ReusableTile reset() {
		super.init();
		next = this;
		previous = this;
		return this;
	}
}
