// Stand-in for Monkey's game delegate base (BBGameDelegate), base of GameScreen. BBGame starts it, runs updateGame then
// renderGame each frame, suspends and resumes it with the activity, and hands it key and touch events.
package com.zalnolia.game;

class Screen {
	public void startGame() {}

	public void suspendGame() {}

	public void resumeGame() {}

	public void updateGame() {}

	public void renderGame() {}

	public void discardGraphics() {}

	public void keyEvent(int type, int code) {}

	public void mouseEvent(int type, int button, float x, float y) {}

	public void touchEvent(int type, int finger, float x, float y) {}

	public void motionEvent(int type, int data, float x, float y, float z) {}
}
