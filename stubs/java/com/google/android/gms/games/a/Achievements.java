// Stand-in for Play Games services' Achievements API (Games.h): achievements kept in memory, and the screen's intent.
// An id the game names for the first time is made on the spot: incremental when incremented or given steps,
// standard otherwise, revealed until unlocked.
package com.google.android.gms.games.a;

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

	/** The achievements by id, in the order they were first named. */
	public final Map<String, a> achievements = new LinkedHashMap<>();
	/** Status code of the next loads; a test sets a nonzero code to make them fail. */
	public int loadStatus = 0;

	a get(String id, int type) {
		return achievements.computeIfAbsent(id, k -> new a(k, type, a.REVEALED, 0));
	}

	// a(client, forceReload): load; the result holds a copy of every achievement
	public PendingResult<e> a(GoogleApiClient client, boolean forceReload) {
		List<a> copy = new ArrayList<>();
		for (a x : achievements.values()) copy.add(new a(x.id, x.type, x.state, x.steps));
		return new PendingResult<>(new e(new Status(loadStatus), new b(copy)));
	}

	// c(client, id): unlock
	public void c(GoogleApiClient client, String id) {
		get(id, a.STANDARD).state = a.UNLOCKED;
	}

	// a(client, id): reveal (a hidden one becomes revealed)
	public void a(GoogleApiClient client, String id) {
		a x = get(id, a.STANDARD);
		if (x.state == a.HIDDEN) x.state = a.REVEALED;
	}

	// a(client, id, steps): increment
	public void a(GoogleApiClient client, String id, int steps) {
		get(id, a.INCREMENTAL).steps += steps;
	}

	// c(client, id, steps): setSteps (the count never goes down)
	public void c(GoogleApiClient client, String id, int steps) {
		a x = get(id, a.INCREMENTAL);
		x.steps = Math.max(x.steps, steps);
	}

	// a(client): getAchievementsIntent
	public Intent a(GoogleApiClient client) {
		return new Intent(SHOW_ACHIEVEMENTS);
	}
}
