/*
 * Reinitialises the inherited Tile state and links the row to itself both ways.
 */
package com.zalnolia.game;

class ReusableRow extends Tile {
	public final ReusableRow reset() {
		super.init();
		next = this;
		previous = this;
		return this;
	}
}
