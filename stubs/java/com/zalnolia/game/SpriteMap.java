// Stand-in for Monkey's StringMap<SpriteFrame> (the sprite names of a SpritePack).
package com.zalnolia.game;

import java.util.TreeMap;

class SpriteMap {
	private final TreeMap<String, SpriteFrame> map = new TreeMap<>();

	SpriteMap init() {
		return this;
	}

	void put(String key, SpriteFrame value) {
		map.put(key, value);
	}

	boolean contains(String key) {
		return map.containsKey(key);
	}

	SpriteFrame get(String key) {
		return map.get(key);
	}
}
