// Stand-in for Play Games services' Achievements API (Games.Achievements): achievements kept in memory, and the
// screen's intent. An id the game names for the first time is made on the spot: incremental when incremented or given
// steps, standard otherwise, revealed until unlocked.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievements {
	public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	/** The result of a load: its status and a copy of every achievement. */
	public static class LoadAchievementsResult {
		final Status status;
		final AchievementBuffer buffer;

		LoadAchievementsResult(Status status, AchievementBuffer buffer) {
			this.status = status;
			this.buffer = buffer;
		}

		public Status getStatus() {
			return status;
		}

		public AchievementBuffer getAchievements() {
			return buffer;
		}

		public void release() {
		}
	}

	/** The achievements by id, in the order they were first named. */
	public final Map<String, Achievement> achievements = new LinkedHashMap<>();
	/** Status code of the next loads; a test sets a nonzero code to make them fail. */
	public int loadStatus = 0;

	Achievement get(String id, int type) {
		return achievements.computeIfAbsent(id, k -> new Achievement(k, type, Achievement.STATE_REVEALED, 0));
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		List<Achievement> copy = new ArrayList<>();
		for (Achievement x : achievements.values()) copy.add(new Achievement(x.id, x.type, x.state, x.steps));
		return new PendingResult<>(new LoadAchievementsResult(new Status(loadStatus), new AchievementBuffer(copy)));
	}

	public void unlock(GoogleApiClient client, String id) {
		get(id, Achievement.TYPE_STANDARD).state = Achievement.STATE_UNLOCKED;
	}

	// A hidden one becomes revealed.
	public void reveal(GoogleApiClient client, String id) {
		Achievement x = get(id, Achievement.TYPE_STANDARD);
		if (x.state == Achievement.STATE_HIDDEN) x.state = Achievement.STATE_REVEALED;
	}

	public void increment(GoogleApiClient client, String id, int steps) {
		get(id, Achievement.TYPE_INCREMENTAL).steps += steps;
	}

	// The count never goes down.
	public void setSteps(GoogleApiClient client, String id, int steps) {
		Achievement x = get(id, Achievement.TYPE_INCREMENTAL);
		x.steps = Math.max(x.steps, steps);
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent(SHOW_ACHIEVEMENTS);
	}
}
