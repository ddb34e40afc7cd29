// Stand-in for Monkey's input device (c_InputDevice): keeps touch and key state. Hits count the presses since the
// last frame's end() and are cleared there.
package com.zalnolia.game;

import java.util.Arrays;

class InputHandler {
	float[] touchX = new float[32], touchY = new float[32];
	boolean[] touchDown = new boolean[32];
	int[] touchHits = new int[32];
	boolean[] keyDown = new boolean[512];
	int[] keyHits = new int[512];
	float accelX, accelY, accelZ;

	InputHandler init() { return this; }

	// Events are applied as they arrive, so a frame's begin has nothing to do.
	void begin() {}

	void end() {
		Arrays.fill(touchHits, 0);
		Arrays.fill(keyHits, 0);
	}

	void keyEvent(int type, int code) {
		if (type == BBGame.KEY_DOWN) {
			keyDown[code] = true;
			keyHits[code]++;
		} else if (type == BBGame.KEY_UP) {
			keyDown[code] = false;
		}
	}

	// Mouse events (4 down, 5 up, 6 move) count as touches of finger `button`.
	void mouseEvent(int type, int button, float x, float y) { touchEvent(type + 3, button, x, y); }

	void touchEvent(int type, int finger, float x, float y) {
		touchX[finger] = x;
		touchY[finger] = y;
		if (type == BBGame.TOUCH_DOWN) {
			touchDown[finger] = true;
			touchHits[finger]++;
		} else if (type == BBGame.TOUCH_UP) {
			touchDown[finger] = false;
		}
	}

	void motionEvent(int type, int data, float x, float y, float z) {
		accelX = x;
		accelY = y;
		accelZ = z;
	}
}
