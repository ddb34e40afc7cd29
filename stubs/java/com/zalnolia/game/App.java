// Stand-in for Monkey's mojo App base class (app module), whose methods GameScreen calls.
package com.zalnolia.game;

class App {
	// Monkey's App.New: this App becomes the current one, and its GameScreen delegate is handed to the engine.
	App() {
		GameScreenManager.app = this;
		GameScreenManager.delegate = new GameScreen();
		BBGame.Game().SetDelegate(GameScreenManager.delegate);
	}

	public int onCreate() { return 0; }

	public int onUpdate() { return 0; }

	public int onRender() { return 0; }

	public int onLoading() { return 0; }

	public int onSuspend() { return 0; }

	public int onResume() { return 0; }

	public int onCloseRequest() { return 0; }

	public int onBackRequest() { return 0; }

	public int onResize() { return 0; }
}
