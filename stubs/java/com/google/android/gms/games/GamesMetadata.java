// Stand-in for Play Games services' GamesMetadata API (Games.GamesMetadata).
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class GamesMetadata {
	static final Game game = new Game();

	public Game getCurrentGame(GoogleApiClient client) {
		return game;
	}
}
