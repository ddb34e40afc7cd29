package com.zalnolia.game;

class GameScreen extends Screen {
	World world = null;
	Hud hud = null;
	InputHandler renderer = null;

	public final GameScreen self() { return this; }

	@Override
	public final void init() {
		world = new World();
		Renderer.setWorld(world);

		Renderer.setTexture((Texture) null, 32);

		hud = new Hud();
		MonkeyBridge.setEngine(hud);

		renderer = new InputHandler().init();
		InputRegistry.register(renderer);

		// Keep this order: size refresh, then viewports, then onCreate last, once world, HUD and
		// input handler exist.
		GameScreenManager.refreshScreenSize(false);
		GameScreenManager.buildViewports();
		GameScreenManager.renderer.onCreate();
	}



	@Override
	public final void update() {
		GameScreenManager.renderer.onUpdate();
		hud.update();
	}

	@Override
	public final void render() {
		hud.render();
		GameScreenManager.renderer.onRender();
	}

	@Override
	public final void resume() {
		GameScreenManager.refreshScreenSize(true);
		// onResume runs inside the input handler's begin/end pair, after the size refresh.
		renderer.begin();
		GameScreenManager.renderer.onResume();
		renderer.end();
	}

	@Override
	public final void pause() {
		GameScreenManager.refreshScreenSize(true);
		// Mode 0 skips the Renderer begin/end pair; only mode 2 calls onPause, any other value
		// onPauseIdle.
		int mode = world.prepare();
		if (mode != 0) Renderer.begin();
		if (mode == 2) {
			GameScreenManager.renderer.onPause();
		} else {
			GameScreenManager.renderer.onPauseIdle();
		}
		if (mode != 0) Renderer.end();
		world.finish();
	}

	@Override
	public final void dispose() { world.dispose(); }



	@Override
	public final void onEvent(int type, int value) {
		// The input handler sees every event, including the type 1 values routed below.
		renderer.onEvent(type, value);

		if (type == 1) {
			if (value == 432) {
				GameScreenManager.renderer.onCloseRequest();
			} else if (value == 416) {
				GameScreenManager.renderer.onBackRequest();
			}
		}
	}

	@Override
	public final void onPointerDown(int button, int type, float x, float y) {
		renderer.onPointerDown(button, type, x, y);
	}

	@Override
	public final void onPointerUp(int button, int type, float x, float y) {
		renderer.onPointerUp(button, type, x, y);
	}

	@Override
	public final void onPointerMove(int type, int index, float x, float y, float value) {
		renderer.onPointerMove(type, index, x, y, value);
	}
}
