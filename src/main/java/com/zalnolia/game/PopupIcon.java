/*
 * Pooled fading icons. acquire parks an instance off-screen and gives it a slot number from the
 * shared counter Globals.iconIndex. start places it at a world position with a kind and a colour
 * mode, tick ages it each frame, and render draws it while it is active. Over its 60-frame life
 * the icon grows while its opacity falls from a low start toward nothing. colorMode picks the
 * normal, bright or dim texture set, and kind picks the texture within that set. Every instance
 * shares Globals.iconIndex, and both acquire and start advance it.
 */
package com.zalnolia.game;

class PopupIcon {
	boolean active;
	float x;
	float y;
	int slot;
	int kind;
	/**
	 * Frames since start; tick deactivates the icon when this reaches exactly 60, and render
	 * derives alpha and scale from it.
	 */
	int age;
	float rotation;
	/**
	 * Compared against 1.0: exactly 1.0 selects the normal textures, above it the bright set,
	 * below it the dim set.
	 */
	float colorMode;
	/**
	 * alpha and scale are recomputed from age on every render, so values written elsewhere are
	 * overwritten before use.
	 */
	float alpha;
	float scale;

	public PopupIcon() {
		this.active = false;
		this.x = 0.0f;
		this.y = 0.0f;
		this.slot = 0;
		this.kind = 0;
		this.age = 0;
		this.rotation = 0.0f;
		this.colorMode = 0.0f;
		this.alpha = 0.0f;
		this.scale = 0.0f;
	}

	public final PopupIcon acquire() {
		this.active = false;
		// Parks the icon far off-screen at -2500 until start gives it a real position.
		this.x = -2500.0f;
		this.y = -2500.0f;
		// The slot is read before the shared counter is incremented, so successive acquire calls
		// hand out consecutive numbers starting from the counter's current value.
		this.slot = Globals.iconIndex;
		Globals.iconIndex++;
		return this;
	}

	/**
	 * Starts the icon at world position (x, y) with the given kind, rotation and colorMode.
	 */
	public final void start(int kind, float x, float y, float rotation, float colorMode) {
		// Advances the shared counter and wraps it to 0 on reaching 3, so from a start below 3 it
		// cycles 0, 1, 2; this icon's own slot is not touched.
		Globals.iconIndex++;
		if (Globals.iconIndex == 3) {
			Globals.iconIndex = 0;
		}

		this.active = true;
		this.kind = kind;
		// Resetting age restarts the fade and growth from their first-frame values.
		this.age = 0;
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		this.colorMode = colorMode;
	}

	public final void tick() {
		// Only the exact value 60 clears active; age keeps counting if tick is called afterwards,
		// and only start resets it.
		this.age++;
		if (this.age == 60) {
			this.active = false;
		}
	}

	public final void render() {
		if (this.active) {
			// Ramps 0.0166 per frame, e.g. age 30 gives 0.498; age 60 gives 0.996, so the clamp
			// only bites past that.
			this.alpha = 0.0166f * this.age;
			if (this.alpha > 1.0f) {
				this.alpha = 1.0f;
			}

			// Opacity runs opposite to alpha: 0.1 at age 0, falling toward zero; age 30 gives 0.1
			// - 0.0498 = 0.0502.
			Renderer.setAlpha(0.1f - this.alpha * 0.1f);
			// Scale grows from 0.9 at age 0; age 30 gives 0.498 * 1.2 + 0.9, about 1.50.
			this.scale = this.alpha * 1.2f + 0.9f;
			if (this.colorMode == 1.0f) {
				// Kind 0 uses the single texture, kinds 1 to 6 index the array at kind - 1, kinds
				// -1 to -5 index the negative array at -kind - 1, and any other kind draws
				// nothing. Only x is shifted by cameraX; y is used as given.
				int kind = this.kind;
				if (kind == 0) {
					Renderer.drawImage(Globals.iconTexture, this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 1) {
					Renderer.drawImage(Globals.iconTextures[0], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 2) {
					Renderer.drawImage(Globals.iconTextures[1], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 3) {
					Renderer.drawImage(Globals.iconTextures[2], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 4) {
					Renderer.drawImage(Globals.iconTextures[3], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 5) {
					Renderer.drawImage(Globals.iconTextures[4], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 6) {
					Renderer.drawImage(Globals.iconTextures[5], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -1) {
					Renderer.drawImage(Globals.negativeIconTextures[0], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -2) {
					Renderer.drawImage(Globals.negativeIconTextures[1], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -3) {
					Renderer.drawImage(Globals.negativeIconTextures[2], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -4) {
					Renderer.drawImage(Globals.negativeIconTextures[3], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -5) {
					Renderer.drawImage(Globals.negativeIconTextures[4], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				}
			} else if (this.colorMode > 1.0f) {
				int kind = this.kind;
				if (kind == 0) {
					Renderer.drawImage(Globals.brightIconTexture, this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 1) {
					Renderer.drawImage(Globals.brightIconTextures[0], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 2) {
					Renderer.drawImage(Globals.brightIconTextures[1], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 3) {
					Renderer.drawImage(Globals.brightIconTextures[2], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 4) {
					Renderer.drawImage(Globals.brightIconTextures[3], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 5) {
					Renderer.drawImage(Globals.brightIconTextures[4], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 6) {
					Renderer.drawImage(Globals.brightIconTextures[5], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -1) {
					Renderer.drawImage(Globals.brightNegativeIconTextures[0], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -2) {
					Renderer.drawImage(Globals.brightNegativeIconTextures[1], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -3) {
					Renderer.drawImage(Globals.brightNegativeIconTextures[2], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -4) {
					Renderer.drawImage(Globals.brightNegativeIconTextures[3], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -5) {
					Renderer.drawImage(Globals.brightNegativeIconTextures[4], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				}
			} else if (this.colorMode < 1.0f) {
				int kind = this.kind;
				if (kind == 0) {
					Renderer.drawImage(Globals.dimIconTexture, this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 1) {
					Renderer.drawImage(Globals.dimIconTextures[0], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 2) {
					Renderer.drawImage(Globals.dimIconTextures[1], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 3) {
					Renderer.drawImage(Globals.dimIconTextures[2], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 4) {
					Renderer.drawImage(Globals.dimIconTextures[3], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 5) {
					Renderer.drawImage(Globals.dimIconTextures[4], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == 6) {
					Renderer.drawImage(Globals.dimIconTextures[5], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -1) {
					Renderer.drawImage(Globals.dimNegativeIconTextures[0], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -2) {
					Renderer.drawImage(Globals.dimNegativeIconTextures[1], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -3) {
					Renderer.drawImage(Globals.dimNegativeIconTextures[2], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -4) {
					Renderer.drawImage(Globals.dimNegativeIconTextures[3], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				} else if (kind == -5) {
					Renderer.drawImage(Globals.dimNegativeIconTextures[4], this.x - Globals.cameraX, this.y, this.rotation, this.scale, this.scale);
				}
			}
		}
	}
}
