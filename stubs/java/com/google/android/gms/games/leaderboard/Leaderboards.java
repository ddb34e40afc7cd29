// Stand-in for Play Games services' Leaderboards API (Games.Leaderboards): submitted scores kept per board, and the screens' intents.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
	public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	/** Every score submitted, in order, per leaderboard id. */
	public final Map<String, List<Integer>> scores = new HashMap<>();

	public void submitScore(GoogleApiClient client, String leaderboardId, int score) {
		scores.computeIfAbsent(leaderboardId, k -> new ArrayList<>()).add(score);
	}

	// The screen of one board.
	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent(SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent(SHOW_ALL_LEADERBOARDS);
	}
}
