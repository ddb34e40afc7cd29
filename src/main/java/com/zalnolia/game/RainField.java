/*
 * A particle effect tied to one entry of Globals.emitters. start seeds 24 particles around the
 * emitter's world x. update moves them by mode and respawns each one whose speed has run out, and
 * render draws a pulsing ripple at the ground line and then the particles that still have speed.
 * Mode 50 drifts particles sideways, 51 moves them up and 52 moves them down; any other mode
 * leaves them still. While paused no particles respawn and life counts down from 60, fading the
 * whole effect and deactivating it at zero. Because update re-reads the emitter each frame, index
 * must name a valid emitter while the field is active.
 */
package com.zalnolia.game;

class RainField {
	float originX;
	boolean active;
	int mode;
	int index;
	float worldX;
	float groundY;
	boolean paused;
	/**
	 * Counts down only while paused; render scales every alpha by life / 60.
	 */
	int life;
	float[] xs;
	float[] ys;
	float[] speeds;
	float[] ages;
	/**
	 * timer advances 0.075 per update and drives the moving ripple; strength is the pulse height,
	 * which decays and restarts.
	 */
	float timer;
	float strength;
	/**
	 * Sideways direction per particle for mode 50: 0 moves left, anything else right. start does
	 * not set it, so earlier values remain until each particle respawns.
	 */
	int[] directions;

	public RainField() {
		this.originX = 0.0f;
		this.active = false;
		this.mode = 0;
		this.index = 0;
		this.worldX = 0.0f;
		this.groundY = 0.0f;
		this.paused = false;
		this.life = 0;
		this.xs = new float[24];
		this.ys = new float[24];
		this.speeds = new float[24];
		this.ages = new float[24];
		this.timer = 0.0f;
		this.strength = 0.0f;
		this.directions = new int[24];
	}

	public final void start(int mode, int emitterIndex) {
		this.active = true;
		this.mode = mode;
		this.index = emitterIndex;
		// worldX takes the emitter's worldX and is used as the world x for respawned particles.
		// originX is the screen x used for the ripple.
		this.worldX = Globals.emitters[emitterIndex].worldX;
		this.originX = Globals.emitters[emitterIndex].screenX;
		// Ground line for the ripple; particle heights are seeded between 100 and 32 above it,
		// i.e. 100 to 806.
		this.groundY = 838.0f;
		this.paused = false;
		this.life = 60;
		for (int i = 0; i < 24; i++) {
			this.xs[i] = RandomUtil.rnd(this.worldX - 64.0f, this.worldX + 64.0f);
			this.ys[i] = RandomUtil.rnd(100.0f, this.groundY - 32.0f);
			this.speeds[i] = RandomUtil.rnd(0.5f);
			this.ages[i] = 0.0f;
		}

		this.timer = 0.0f;
		// The first pulse starts at 0.1; later restarts in update use 0.2.
		this.strength = 0.1f;
	}

	public final void reset() {
		this.active = false;
		this.mode = 0;
		// Index 99 and x of -1000 go with active being false, which makes update and render skip
		// the field.
		this.index = 99;
		this.worldX = -1000.0f;
		this.originX = -1000.0f;
		this.paused = false;
		this.life = 60;
		this.timer = 0.0f;
		this.strength = 0.0f;
	}

	public final RainField acquire() {
		return this;
	}

	public final void update() {
		if (this.active) {
			this.worldX = Globals.emitters[this.index].worldX;
			this.originX = Globals.emitters[this.index].screenX;
			// Unpaused, life stays as it is, so this path deactivates the field only after 60
			// paused updates from 60.
			if (this.paused) {
				this.life--;
			}

			if (this.life == 0) {
				this.active = false;
			} else {
				this.timer += 0.075f;
				// A spent pulse restarts at 0.2 with timer cleared; decaying 0.005 per update,
				// each pulse lasts about 40 updates, by which time timer is near 3.0. While paused
				// it only decays.
				if (this.strength <= 0.0f && !this.paused) {
					this.strength = 0.2f;
					this.timer = 0.0f;
				} else {
					this.strength -= 0.005f;
					if (this.strength < 0.0f) {
						this.strength = 0.0f;
					}
				}

				int i = this.mode;
				if (i == 50) {
					for (int j = 0; j < 24; j++) {
						if (this.directions[j] == 0) {
							this.xs[j] -= this.speeds[j] * 1.5f;
						} else {
							this.xs[j] += this.speeds[j] * 1.5f;
						}

						this.ages[j] += 0.025f;
						// A particle respawns only once its speed is used up and the field is not
						// paused, so pausing lets particles die without replacements.
						if (this.speeds[j] <= 0.0f && !this.paused) {
							float offset = RandomUtil.rnd(-64.0f, 64.0f);
							this.xs[j] = this.worldX + offset;
							this.ys[j] = RandomUtil.rnd(100.0f, this.groundY - 32.0f);
							float ratio = this.ys[j] / this.groundY;
							float spread = Easing.abs(offset);
							if (spread > 32.0f) {
								spread = 32.0f;
							}

							// Speed is height ratio minus spread / 64, with spread |offset| capped
							// at 32, then clamped to 0.2..1. Example: y 419 gives ratio 0.5 and
							// offset -16 takes off 0.25, so speed 0.25; offset 40 takes off 0.5,
							// giving 0, clamped to 0.2.
							float speedValue = ratio - spread * (float) 0.015625;
							if (speedValue < 0.2f) {
								speedValue = 0.2f;
							} else if (speedValue > 1.0f) {
								speedValue = 1.0f;
							}

							this.speeds[j] = speedValue;
							this.directions[j] = (int) RandomUtil.rnd(2.0f);
							this.ages[j] = 0.0f;
						} else if (this.speeds[j] > 0.1f) {
							this.speeds[j] -= 0.02f;
						} else {
							this.speeds[j] -= 0.01f;
						}
					}
				} else if (i == 51) {
					for (int j = 0; j < 24; j++) {
						this.ys[j] -= this.speeds[j] * 3.0f;
						this.ages[j] += 0.025f;
						if (this.speeds[j] <= 0.0f && !this.paused) {
							float offset = RandomUtil.rnd(-64.0f, 64.0f);
							this.xs[j] = this.worldX + offset;
							this.ys[j] = RandomUtil.rnd(100.0f, this.groundY - 32.0f);
							float ratio = this.ys[j] / this.groundY;
							float spread = Easing.abs(offset);
							if (spread > 32.0f) {
								spread = 32.0f;
							}

							float speedValue = ratio - spread * (float) 0.015625;
							if (speedValue < 0.2f) {
								speedValue = 0.2f;
							} else if (speedValue > 1.0f) {
								speedValue = 1.0f;
							}

							this.speeds[j] = speedValue;
							this.ages[j] = 0.0f;
						} else if (this.speeds[j] > 0.1f) {
							this.speeds[j] -= 0.02f;
						} else {
							this.speeds[j] -= 0.01f;
						}
					}
				} else if (i == 52) {
					for (int j = 0; j < 24; j++) {
						this.ys[j] += this.speeds[j] * 3.0f;
						this.ages[j] += 0.025f;
						if (this.speeds[j] <= 0.0f && !this.paused) {
							float offset = RandomUtil.rnd(-64.0f, 64.0f);
							this.xs[j] = this.worldX + offset;
							// Downward mode respawns no lower than 120 above the ground, leaving
							// room to fall.
							this.ys[j] = RandomUtil.rnd(100.0f, this.groundY - 120.0f);
							float ratio = this.ys[j] / this.groundY;
							float spread = Easing.abs(offset);
							if (spread > 32.0f) {
								spread = 32.0f;
							}

							float speedValue = ratio - spread * (float) 0.015625;
							if (speedValue < 0.2f) {
								speedValue = 0.2f;
							} else if (speedValue > 1.0f) {
								speedValue = 1.0f;
							}

							this.speeds[j] = speedValue;
							this.ages[j] = 0.0f;
						} else if (this.speeds[j] > 0.1f) {
							this.speeds[j] -= 0.02f;
						} else {
							this.speeds[j] -= 0.01f;
						}
					}
				}
			}
		}
	}

	public final void render() {
		// Culled only on the right, with a 200-pixel margin.
		if (this.active && this.originX < Globals.viewRight + 200.0f) {
			float fade = this.life / 60.0f;
			Renderer.setBlend(1);
			float t = this.timer;
			// Timer capped at 1, times strength: timer 0.5 and strength 0.19 give 0.095.
			float pulse = (t > 1.0f ? 1.0f : t) * this.strength;
			// The still ripple gets 0.2 - pulse and the moving one gets pulse, both times fade;
			// with pulse 0.095 that is 0.105 and 0.095.
			Renderer.setAlpha((0.2f - pulse) * fade);
			Renderer.drawImage(Globals.rippleTexture, this.originX + 42.0f, this.groundY, 20.0f, 1.5f);
			Renderer.setAlpha(pulse * fade);
			// Moves right 5 and its third size argument grows 2.5 per unit of timer, e.g. timer
			// 0.5 gives +2.5 and 21.25.
			Renderer.drawImage(Globals.rippleTexture, this.originX + 42.0f + this.timer * 5.0f, this.groundY, 20.0f + this.timer * 2.5f, 1.5f);
			int i = this.mode;
			if (i == 50) {
				for (int j = 0; j < 24; j++) {
					if (this.speeds[j] > 0.0f) {
						float clamped = this.ages[j];
						if (clamped > 1.0f) {
							clamped = 1.0f;
						}

						// Age capped at 1 times speed, so particles fade in and dim as they slow.
						Renderer.setAlpha(clamped * this.speeds[j]);
						if (this.directions[j] == 0) {
							Renderer.drawImage(Globals.particleTexture, this.xs[j] - Globals.cameraX, this.ys[j], 90.0f, 1.0f, this.ages[j] + 0.25f);
						} else {
							Renderer.drawImage(Globals.particleTexture, this.xs[j] - Globals.cameraX, this.ys[j], -90.0f, 1.0f, this.ages[j] + 0.25f);
						}
					}
				}
			} else if (i == 51) {
				for (int j = 0; j < 24; j++) {
					if (this.speeds[j] > 0.0f) {
						float clamped = this.ages[j];
						if (clamped > 1.0f) {
							clamped = 1.0f;
						}

						Renderer.setAlpha(clamped * this.speeds[j]);
						Renderer.drawImage(Globals.particleTexture, this.xs[j] - Globals.cameraX, this.ys[j], 1.0f, 0.5f + this.ages[j]);
					}
				}
			} else if (i == 52) {
				for (int j = 0; j < 24; j++) {
					if (this.speeds[j] > 0.0f) {
						float clamped = this.ages[j];
						if (clamped > 1.0f) {
							clamped = 1.0f;
						}

						Renderer.setAlpha(clamped * this.speeds[j]);
						// Same as mode 51 except the last argument is negated.
						Renderer.drawImage(Globals.particleTexture, this.xs[j] - Globals.cameraX, this.ys[j], 1.0f, -0.5f - this.ages[j]);
					}
				}
			}

			// Restores full alpha and blend mode 0 for later drawing.
			Renderer.setAlpha(1.0f);
			Renderer.setBlend(0);
		}
	}
}
