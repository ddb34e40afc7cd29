// Stand-in for Play Games services' Achievements.LoadAchievementsResult (obfuscated e in package a).
package com.google.android.gms.games.a;

import com.google.android.gms.common.api.Status;

public class e {
	final Status status;
	final b buffer;

	e(Status status, b buffer) {
		this.status = status;
		this.buffer = buffer;
	}

	// a: getStatus
	public Status a() {
		return status;
	}

	// b: getAchievements
	public b b() {
		return buffer;
	}

	// d: release
	public void d() {
	}
}
