// Stand-in for Monkey's IntMap<SpriteDrawer> (a BitmapFont's glyphs by character code).
package com.zalnolia.game;

import java.util.HashMap;

class GlyphTable {
	private final HashMap<Integer, SpriteDrawer> map = new HashMap<>();

	GlyphTable init() {
		return this;
	}

	void put(int key, SpriteDrawer value) {
		map.put(key, value);
	}

	SpriteDrawer get(int key) {
		return map.get(key);
	}
}
