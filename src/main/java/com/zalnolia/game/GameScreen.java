package com.zalnolia.game;

class GameScreen extends Screen {
	GraphicsDevice graphics = null;
	AudioDevice audio = null;
	InputHandler input = null;

	public final GameScreen self() { return this; }

	@Override
	public final void startGame() {
		graphics = new GraphicsDevice();
		Renderer.setGraphicsDevice(graphics);

		Renderer.setFont(null, 32);

		audio = new AudioDevice();
		MonkeyBridge.setAudioDevice(audio);

		input = new InputHandler().init();
		InputRegistry.register(input);

		// Keep this order: size refresh, then viewports, then onCreate last, once the graphics, audio and
		// input devices exist.
		GameScreenManager.refreshScreenSize(false);
		GameScreenManager.buildViewports();
		GameScreenManager.app.onCreate();
	}



	@Override
	public final void suspendGame() {
		GameScreenManager.app.onSuspend();
		audio.suspend();
	}

	@Override
	public final void resumeGame() {
		audio.resume();
		GameScreenManager.app.onResume();
	}

	@Override
	public final void updateGame() {
		GameScreenManager.refreshScreenSize(true);
		// onUpdate runs inside the input handler's begin/end pair, after the size refresh.
		input.begin();
		GameScreenManager.app.onUpdate();
		input.end();
	}

	@Override
	public final void renderGame() {
		GameScreenManager.refreshScreenSize(true);
		// Mode 0 skips the Renderer begin/end pair; only mode 2 calls onLoading, any other value
		// onRender.
		int mode = graphics.prepare();
		if (mode != 0) Renderer.begin();
		if (mode == 2) {
			GameScreenManager.app.onLoading();
		} else {
			GameScreenManager.app.onRender();
		}
		if (mode != 0) Renderer.end();
		graphics.finish();
	}

	@Override
	public final void discardGraphics() { graphics.dispose(); }



	@Override
	public final void keyEvent(int type, int value) {
		// The input handler sees every event, including the key-down values routed below.
		input.keyEvent(type, value);

		if (type == BBGame.KEY_DOWN) {
			if (value == BBGame.KEY_CLOSE) {
				GameScreenManager.app.onCloseRequest();
			} else if (value == BBGame.KEY_BACK) {
				GameScreenManager.app.onBackRequest();
			}
		}
	}

	@Override
	public final void mouseEvent(int type, int button, float x, float y) {
		input.mouseEvent(type, button, x, y);
	}

	@Override
	public final void touchEvent(int type, int finger, float x, float y) {
		input.touchEvent(type, finger, x, y);
	}

	@Override
	public final void motionEvent(int type, int index, float x, float y, float value) {
		input.motionEvent(type, index, x, y, value);
	}
}
