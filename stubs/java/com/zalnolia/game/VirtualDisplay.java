// Stand-in for the virtual-display module the game sets up in GameData.setupScreen: a virtual
// screen of width x height units fitted into the device, whole, at one scale.
package com.zalnolia.game;

class VirtualDisplay {
	static float width = 800, height = 480;
	// What the device shows, in virtual units.
	static float visibleWidth, visibleHeight;
	// Device pixels from the device's edge to the virtual screen's edge.
	static float offsetX, offsetY;
	// Device pixels per virtual unit.
	static float scale;
	// True when the virtual width fills the device width (the extra room, if any, is above and below).
	static boolean fitsWidth;
	// Otherwise the extra room on each side, in virtual units.
	static int sideMargin;

	static void setVirtualSize(float w, float h) {
		width = w;
		height = h;
		float deviceWidth = GameScreenManager.deviceWidth();
		float deviceHeight = GameScreenManager.deviceHeight();
		fitsWidth = deviceWidth / w <= deviceHeight / h;
		scale = fitsWidth ? deviceWidth / w : deviceHeight / h;
		visibleWidth = deviceWidth / scale;
		visibleHeight = deviceHeight / scale;
		sideMargin = fitsWidth ? 0 : (int) ((visibleWidth - w) / 2);
		offsetX = (deviceWidth - w * scale) / 2;
		offsetY = (deviceHeight - h * scale) / 2;
	}
}
