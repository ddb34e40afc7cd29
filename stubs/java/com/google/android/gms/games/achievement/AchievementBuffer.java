// Stand-in for Play Games services' AchievementBuffer.
package com.google.android.gms.games.achievement;

import java.util.List;

public class AchievementBuffer {
	final List<Achievement> items;

	AchievementBuffer(List<Achievement> items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Achievement get(int index) {
		return items.get(index);
	}

	/**
	 * This close does nothing, while the real buffer's close releases the data it holds.
	 */
	public void close() {
	}
}
