// Stand-in for Monkey's game delegate base (BBGameDelegate), base of GameScreen. BBGame calls these for the roles
// GameScreen gives them: init = start, resume then pause = one frame, update = suspend, render = resume,
// onEvent = key, onPointerUp = touch, onPointerDown = mouse, onPointerMove = motion.
package com.zalnolia.game;

class Screen {
	public void init() {}

	public void update() {}

	public void render() {}

	public void resume() {}

	public void pause() {}

	public void dispose() {}

	public void onEvent(int type, int code) {}

	public void onPointerDown(int type, int button, float x, float y) {}

	public void onPointerUp(int type, int finger, float x, float y) {}

	public void onPointerMove(int type, int data, float x, float y, float z) {}
}
