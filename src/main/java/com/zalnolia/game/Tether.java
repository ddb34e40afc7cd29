package com.zalnolia.game;

/**
 * A line between two units, given by index into Globals.enemies. It brightens, fires one to three
 * pulses that can each hit the player, then fades out. Its endpoints come from the units, so they
 * stay in screen coordinates (the enemies' screenX and y).
 */
class Tether {
	boolean active;
	int step;
	int maxSteps;
	int firstIndex;
	int secondIndex;
	float phase;
	float thickness;
	int tick;
	float x1;
	float x2;
	float y1;
	float y2;
	float length;
	float angle;
	float variant;

	public Tether() {
		this.active = false;
		this.step = 0;
		this.maxSteps = 0;
		this.firstIndex = 0;
		this.secondIndex = 0;
		this.phase = 0.0f;
		this.thickness = 0.0f;
		this.tick = 0;
		this.x1 = 0.0f;
		this.x2 = 0.0f;
		this.y1 = 0.0f;
		this.y2 = 0.0f;
		this.length = 0.0f;
		this.angle = 0.0f;
		this.variant = 0.0f;
	}

	public final Tether acquire() {
		return this;
	}

	public final void start(int firstIndex, int secondIndex) {
		this.active = true;
		this.step = 0;
		// The cast truncates, so a draw of 2.7 gives maxSteps 3.
		this.maxSteps = (int) (RandomUtil.rnd(3.0f) + 1.0F);
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
		// The ends that the first update tests: the two units' screen places now.
		this.x1 = Globals.enemies[firstIndex].screenX;
		this.y1 = Globals.enemies[firstIndex].y;
		this.x2 = Globals.enemies[secondIndex].screenX;
		this.y2 = Globals.enemies[secondIndex].y;
		// Shared ring cursor; wrapping at 20 keeps it in 0..19.
		Globals.tetherIndex++;
		if (Globals.tetherIndex == 20) {
			Globals.tetherIndex = 0;
		}

		this.phase = 0.0f;
		this.thickness = 3.5f;
		this.tick = 0;
	}

	public final void update() {
		// If either unit leaves state 3, skip the remaining pulses and go straight to the
		// fade-out.
		if (Globals.enemies[firstIndex].state != 3 || Globals.enemies[secondIndex].state != 3) {
			this.step = this.maxSteps;
		}

		// Phase rises 0.01 per update while pulses remain and falls 0.1 once done, so fading out
		// is ten times faster than building up.
		if (this.step < this.maxSteps) {
			this.phase += 0.01f;
		} else {
			this.phase -= 0.1f;
		}

		// This uses the endpoints stored by start or the previous update. When both are left of viewLeft,
		// the tether ends at once without a fade.
		if (this.x1 > Globals.viewLeft || this.x2 > Globals.viewLeft) {
			// The first pulse needs about 61 updates from phase 0. Resetting to 0.5 makes each
			// later pulse wait about 11 updates.
			if (this.phase > 0.6f && this.step < this.maxSteps) {
				this.step++;
				if (this.step < this.maxSteps) {
					this.phase = 0.5f;
				}

				Globals.lightnings[Globals.arcCounter].spawnLink(this.firstIndex, this.secondIndex);
				Globals.game.playSound(3006, 1.0f);
				if (Globals.player.invincibleTimer == 0) {
					int state = Globals.player.state;
					if (state != 1 && state != 5 && state != 6 && state != 7 && state != 8 && state != 9) {
						// test two segments of the player's body against the tether
						float playerX = Globals.player.x - Globals.cameraX;
						float playerY = Globals.player.y;
						Globals.tempPoint.x = Globals.player.x;
						Globals.tempPoint.y = Globals.player.y;
						Geometry.polar(Globals.tempPoint, -70.0f * Globals.player.direction, -Globals.player.angle - Globals.player.tilt * 6.0f);
						float rearX = Globals.tempPoint.x - Globals.cameraX;
						float rearY = Globals.tempPoint.y;
						// Player points have cameraX subtracted so they share the tether's
						// coordinate space. A nonzero result counts as a hit. The second body
						// segment is tested only on a miss, so hitTether runs at most once per
						// pulse.
						Geometry.intersect(this.x1, this.y1, this.x2, this.y2, rearX, rearY, playerX, playerY);
						if (Geometry.intersection != 0.0f) {
							Globals.game.hitTether(this.firstIndex, this.secondIndex);
						} else {
							Globals.tempPoint.x = Globals.player.x;
							Globals.tempPoint.y = Globals.player.y;
							Geometry.polar(Globals.tempPoint, 55.0f * Globals.player.direction, -Globals.player.angle - Globals.player.tilt * -3.0f);
							float frontX = Globals.tempPoint.x - Globals.cameraX;
							float frontY = Globals.tempPoint.y;
							Geometry.intersect(this.x1, this.y1, this.x2, this.y2, frontX, frontY, playerX, playerY);
							if (Geometry.intersection != 0.0f) {
								Globals.game.hitTether(this.firstIndex, this.secondIndex);
							}
						}
					}
				}
			}
		} else {
			this.active = false;
		}

		// The tether ends once every pulse has fired and phase has fallen back to zero.
		if (this.step == this.maxSteps && this.phase <= 0.0f) {
			this.active = false;
		} else if (this.step < this.maxSteps) {
			// Phase equals 0.01 exactly only on the first update after start, so this sound plays
			// once.
			if (this.phase == 0.01f) {
				Globals.game.playSound(3005, 1.0f);
			}

			this.x1 = Globals.enemies[this.firstIndex].screenX;
			this.y1 = Globals.enemies[this.firstIndex].y;
			this.x2 = Globals.enemies[this.secondIndex].screenX;
			this.y2 = Globals.enemies[this.secondIndex].y;
			this.length = Geometry.distance(this.x1, this.y1, this.x2, this.y2);
			// Units more than 700 apart force step back to 1.
			if (this.length > 700.0f) {
				this.step = 1;
			}

			// Scaled by 1/64, so 320 apart draws at length 5.
			this.length *= (float) 0.015625;
			this.angle = -Geometry.angle(this.x1, this.y1, this.x2, this.y2);
			// A new variant every update makes the line flicker between three textures and four
			// layouts.
			this.variant = RandomUtil.rnd(12.0f);
			this.thickness -= 0.05f;
		}
	}

	public final void render() {
		if (Globals.game.stage == 12) {
			Renderer.setAlpha(this.phase * 0.375f);
		} else {
			Renderer.setAlpha(this.phase * 0.25f);
		}

		// Variants 0-3 draw from the first end, 6-12 from the second with negated length, and 3-6
		// and 9-12 use negated width. Each draws three passes at 100%, 90% and 80% width.
		float half = this.thickness * 0.5f;
		if (this.variant < 6.0f) {
			if (this.variant < 3.0f) {
				Renderer.drawImage(Globals.tetherTextures[(int) this.variant], this.x1, this.y1, this.angle, this.length, half);
				Renderer.drawImage(Globals.tetherTextures[(int) this.variant], this.x1, this.y1, this.angle, this.length, half * 0.9f);
				Renderer.drawImage(Globals.tetherTextures[(int) this.variant], this.x1, this.y1, this.angle, this.length, half * 0.8f);
			} else {
				Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 3.0f)], this.x1, this.y1, this.angle, this.length, -half);
				Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 3.0f)], this.x1, this.y1, this.angle, this.length, -half * 0.9f);
				Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 3.0f)], this.x1, this.y1, this.angle, this.length, -half * 0.8f);
			}
		} else if (this.variant < 9.0f) {
			Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 6.0f)], this.x2, this.y2, this.angle, -this.length, half);
			Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 6.0f)], this.x2, this.y2, this.angle, -this.length, half * 0.9f);
			Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 6.0f)], this.x2, this.y2, this.angle, -this.length, half * 0.8f);
		} else {
			Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 9.0f)], this.x2, this.y2, this.angle, -this.length, -half);
			Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 9.0f)], this.x2, this.y2, this.angle, -this.length, -half * 0.9f);
			Renderer.drawImage(Globals.tetherTextures[(int) (this.variant - 9.0f)], this.x2, this.y2, this.angle, -this.length, -half * 0.8f);
		}
	}
}
