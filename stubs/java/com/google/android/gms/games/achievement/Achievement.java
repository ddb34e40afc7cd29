// Stand-in for Play Games services' Achievement.
package com.google.android.gms.games.achievement;

/**
 * A plain class holding an achievement's id, type, state and steps, built by its constructor; in
 * Play Games services, Achievement is an interface that the game does not construct.
 */
public class Achievement {
	public static final int STATE_UNLOCKED = 0, STATE_REVEALED = 1, STATE_HIDDEN = 2;
	public static final int TYPE_STANDARD = 0, TYPE_INCREMENTAL = 1;

	final String id;
	int type;
	int state;
	int steps;

	public Achievement(String id, int type, int state, int steps) {
		this.id = id;
		this.type = type;
		this.state = state;
		this.steps = steps;
	}

	public String getAchievementId() {
		return id;
	}

	public int getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	public int getCurrentSteps() {
		return steps;
	}
}
