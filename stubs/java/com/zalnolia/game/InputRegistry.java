// Stand-in for Monkey's mojo input module (bb_input).
package com.zalnolia.game;

class InputRegistry {
	static InputHandler device;

	static void register(InputHandler handler) { device = handler; }
}
