package com.zalnolia.game;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Game;

class GameResultListener implements ResultCallback<com.google.android.gms.games.a.e> {
	final PlayGamesBridge owner;

	GameResultListener (PlayGamesBridge owner) {
		this.owner = owner;
	}

	/**
	 * On a nonzero result.a().i(), only result.d() runs and loaded keeps its old value. Otherwise
	 * parseAchievements runs before loaded becomes true.
	 */
	@Override
	public void onResult (com.google.android.gms.games.a.e result) {
		if(result.a().i() != 0) {
			result.d();
		}else {
			Game game = com.google.android.gms.games.d.g.a(this.owner.helper.getApiClient());
			this.owner.parseAchievements(result, game);
			this.owner.loaded = true;
		}
	}
}
