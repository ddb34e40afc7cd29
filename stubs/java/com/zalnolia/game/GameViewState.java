// Stand-in for the bitmap-text style globals of the game's font module that BitmapFont and
// SpriteDrawer read and write. Initial values are the ones GameData.resetGlobals gives them.
package com.zalnolia.game;

class GameViewState {
	// Glyph offset scale (SpriteDrawer.setRegion).
	static float glyphScale = 0;
	// Text scale: 1 on high quality, 0.5 on low.
	static float textScale = 0;
	// 0 left, 1 centre, 2 right.
	static int alignX = 0;
	// 0 bottom, 1 middle, 2 top.
	static int alignY = 0;
	static float textRed = 0;
	static float textGreen = 0;
	static float textBlue = 0;
	static float textAlpha = 1;
	static float shadowRed = 0;
	static float shadowGreen = 0;
	static float shadowBlue = 0;
	static float shadowAlpha = 1;
	// Shadow offset = waveShift * 2 * scale.
	static float waveShift = 0;
	static int letterSpacing = 0;
	// Width of the last text drawn (output).
	static float penAdvance = 0;
}
