// Stand-in for Monkey's mojo input module (bb_input, GameData `ci`).
package com.zalnolia.game;

class InputRegistry {
	static InputHandler device;

	static void register(InputHandler handler) { device = handler; }
}
