package com.zalnolia.game;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

class GameResultListener implements ResultCallback<Achievements.LoadAchievementsResult> {
	final PlayGamesBridge owner;

	GameResultListener (PlayGamesBridge owner) {
		this.owner = owner;
	}

	/**
	 * On a nonzero status code, only result.release() runs and loaded keeps its old value. Otherwise
	 * parseAchievements runs before loaded becomes true.
	 */
	@Override
	public void onResult (Achievements.LoadAchievementsResult result) {
		if(result.getStatus().getStatusCode() != 0) {
			result.release();
		}else {
			Game game = Games.GamesMetadata.getCurrentGame(this.owner.helper.getApiClient());
			this.owner.parseAchievements(result, game);
			this.owner.loaded = true;
		}
	}
}
