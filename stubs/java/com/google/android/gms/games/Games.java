// Stand-in for Play Games services' Games entry class: the API objects the bridge calls.
// Tests may assign fresh objects to Achievements and Leaderboards to start from empty achievements and scores.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static Achievements Achievements = new Achievements();
	public static Leaderboards Leaderboards = new Leaderboards();
	public static final GamesMetadata GamesMetadata = new GamesMetadata();
}
