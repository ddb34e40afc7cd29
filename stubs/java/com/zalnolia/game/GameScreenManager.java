// Stand-in for Monkey's mojo app module globals and functions (bb_app).
package com.zalnolia.game;

class GameScreenManager {
	static App app;                       // ax.a: the current App
	static GameScreen delegate;                // ax.b
	static BBGame game;                        // ax.c = BBGame.Game()
	static int devWidth, devHeight;            // ax.d, ax.e
	static Size[] displayModes = new Size[0];  // ax.f
	static Size desktopMode;                   // ax.g
	static int updateRate;                     // ax.h

	static int deviceWidth() { return devWidth; }    // ax.a()

	static int deviceHeight() { return devHeight; }  // ax.b()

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
