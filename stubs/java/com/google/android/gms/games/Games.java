// Stand-in for Play Games services' Games entry class: the API objects the bridge calls.
// Tests may assign fresh objects to h and i to start from empty achievements and scores.
package com.google.android.gms.games;

import com.google.android.gms.games.a.Achievements;

public final class Games {
	// h: Games.Achievements, the achievements API
	public static Achievements h = new Achievements();
	// i: Games.Leaderboards, the leaderboards API
	public static Leaderboards i = new Leaderboards();
}
