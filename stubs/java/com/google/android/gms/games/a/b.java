// Stand-in for Play Games services' AchievementBuffer (obfuscated b in package a).
package com.google.android.gms.games.a;

import java.util.List;

public class b {
	final List<a> items;

	b(List<a> items) {
		this.items = items;
	}

	// b: getCount
	public int b() {
		return items.size();
	}

	// a: get
	public a a(int index) {
		return items.get(index);
	}

	// c: close
	public void c() {
	}
}
