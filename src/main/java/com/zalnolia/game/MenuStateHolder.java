/*
 * Returns the value of state's node; state starts null, so it must be set before current runs.
 */
package com.zalnolia.game;

class MenuStateHolder {
	MenuSource state = null;

	public final MenuState current () {
		return this.state.getNode().getValue();
	}
}
