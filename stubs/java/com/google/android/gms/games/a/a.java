// Stand-in for Play Games services' Achievement (obfuscated a in package a).
package com.google.android.gms.games.a;

public class a {
	public static final int UNLOCKED = 0, REVEALED = 1, HIDDEN = 2;
	public static final int STANDARD = 0, INCREMENTAL = 1;

	final String id;
	int type;
	int state;
	int steps;

	public a(String id, int type, int state, int steps) {
		this.id = id;
		this.type = type;
		this.state = state;
		this.steps = steps;
	}

	// a: getAchievementId
	public String a() {
		return id;
	}

	// l: getState (0 unlocked, 1 revealed, 2 hidden)
	public int l() {
		return state;
	}

	// b: getType (0 standard, 1 incremental)
	public int b() {
		return type;
	}

	// m: getCurrentSteps
	public int m() {
		return steps;
	}
}
