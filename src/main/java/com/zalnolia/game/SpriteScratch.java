package com.zalnolia.game;

/** The frame and image SpritePack.getSprite worked on last (shared by every pack). */
class SpriteScratch {
	static SpriteFrame frame = null;
	static Graphics image = null;
}
