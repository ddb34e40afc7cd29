package com.zalnolia.game;

/**
 * One named frame of a SpritePack: its rectangle on the sheet and its handle, from a line
 * "name x y width height handleX handleY a b" of the pack's text.
 */
class SpriteFrame {
	Graphics sheet = null;
	int x = 0;
	int y = 0;
	int width = 0;
	int height = 0;
	int handleX = 0;
	int handleY = 0;
	// The line's last two numbers; nothing reads them.
	int extraA = 0;
	int extraB = 0;

	public final SpriteFrame init(Graphics sheet, int x, int y, int width, int height, int handleX, int handleY, int extraA, int extraB) {
		this.sheet = sheet;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.handleX = handleX;
		this.handleY = handleY;
		this.extraA = extraA;
		this.extraB = extraB;
		return this;
	}
}
