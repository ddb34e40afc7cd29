// Stand-in for Monkey's mojo app module globals and functions (bb_app).
package com.zalnolia.game;

class GameScreenManager {
	static App app; // the current App
	static GameScreen delegate;
	static BBGame game;
	static int devWidth, devHeight;
	static Size[] displayModes = new Size[0];
	static Size desktopMode;
	static int updateRate;

	static int deviceWidth() { return devWidth; }

	static int deviceHeight() { return devHeight; }

	// ValidateDeviceWindow: takes the game's size; with notify set, a changed size reaches App.onResize.
	static void refreshScreenSize(boolean notify) {
		if (game.width == devWidth && game.height == devHeight) return;
		devWidth = game.width;
		devHeight = game.height;
		if (notify) app.onResize();
	}

	// EnumDisplayModes: the one mode there is, the device size.
	static void buildViewports() {
		desktopMode = new Size().setSize(game.width, game.height);
		displayModes = new Size[] { desktopMode };
	}

	static String loadText(String path) { return game.LoadString(path); }

	static void setUpdateRate(int hz) {
		updateRate = hz;
		game.SetUpdateRate(hz);
	}
}
