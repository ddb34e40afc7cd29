// Stand-in for Play Games services' GamesMetadata API (obfuscated g in package d).
package com.google.android.gms.games.d;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Game;

public class g {
	static final Game game = new Game();

	// a: getCurrentGame
	public static Game a(GoogleApiClient client) {
		return game;
	}
}
