/*
 * Returns the value of state's node; state starts null, so it must be set before current runs.
 */
package com.zalnolia.game;

class ScoreStateHolder {
	ScoreSource state = null;

	public final ScoreState current () {
		return this.state.getNode().getValue();
	}
}
