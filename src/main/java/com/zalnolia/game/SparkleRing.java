/*
 * Twelve spinning sparkles drawn at the position of Globals.targets[slot]. start seeds them and
 * raises the shared Globals.sparkleCount, capped at 2. update spins and grows each sparkle and
 * reseeds it once its phase reaches 2, and render makes each one rise and fall in opacity over its
 * phase. Once fading is set, frame counts to 90, the ring's alpha falls from 0.5 to 0, and active
 * is cleared.
 */
package com.zalnolia.game;

class SparkleRing {
	boolean active;
	boolean fading;
	int slot;
	int frame;
	float alpha;
	float[] sizes;
	float[] widths;
	float[] phases;
	float[] growths;
	float[] angles;
	float[] spins;

	public SparkleRing() {
		this.active = false;
		this.fading = false;
		this.slot = 0;
		this.frame = 0;
		this.alpha = 0.0f;
		this.sizes = new float[12];
		this.widths = new float[12];
		this.phases = new float[12];
		this.growths = new float[12];
		this.angles = new float[12];
		this.spins = new float[12];
	}

	public final SparkleRing acquire() {
		return this;
	}

	public final void start(int index) {
		Globals.sparkleCount++;
		if (Globals.sparkleCount > 2) {
			Globals.sparkleCount = 2;
		}

		this.slot = index;
		this.active = true;
		this.fading = false;
		this.frame = 0;
		this.alpha = 0.0f;

		for (int i = 0; i <= 11; i++) {
			this.sizes[i] = RandomUtil.rnd(0.125f, 0.25f);
			this.widths[i] = RandomUtil.rnd(0.5f, 1.0f);
			this.phases[i] = 0.0f;
			this.growths[i] = RandomUtil.rnd(0.025f, 0.05f);
			this.angles[i] = RandomUtil.rnd(360.0f);
			this.spins[i] = RandomUtil.rnd(0.25f, 0.5f);
			if ((int) RandomUtil.rnd(2.0f) == 0) {
				this.spins[i] = -this.spins[i];
			}
		}
	}

	public final void update() {
		if (this.fading) {
			this.frame++;
			if (this.frame == 90) {
				this.active = false;
			}
		}

		// Stays 0.5 until fading starts; frame 45 gives 0.25.
		this.alpha = (1.0f - this.frame / 90.0f) * 0.5f;

		for (int i = 0; i <= 11; i++) {
			this.angles[i] += this.spins[i];
			this.sizes[i] += 0.0125f;
			if (this.phases[i] < 2.0f) {
				// At growth 0.04 a sparkle reaches phase 2 and is reseeded after 50 updates.
				this.phases[i] += this.growths[i];
				if (this.phases[i] > 2.0f) {
					this.phases[i] = 2.0f;
				}
			} else {
				this.sizes[i] = RandomUtil.rnd(0.125f, 0.25f);
				this.widths[i] = RandomUtil.rnd(0.5f, 1.0f);
				this.phases[i] = 0.0f;
				this.growths[i] = RandomUtil.rnd(0.025f, 0.05f);
				this.angles[i] = RandomUtil.rnd(360.0f);
				this.spins[i] = RandomUtil.rnd(0.25f, 0.5f);
				if ((int) RandomUtil.rnd(2.0f) == 0) {
					this.spins[i] = -this.spins[i];
				}
			}
		}
	}

	public final void render() {
		for (int i = 0; i <= 11; i++) {
			float pulse = this.phases[i];
			// Phase 0 to 1 brightens and 1 to 2 dims back, e.g. 1.5 gives 0.5.
			if (pulse > 1.0f) {
				pulse = 2.0f - pulse;
			}

			Renderer.setAlpha(pulse * this.alpha);
			// Both sizes shrink with alpha as the ring fades; the target position is used without
			// a camera offset.
			Renderer.drawImage(Globals.sparkleTexture, Globals.targets[this.slot].x, Globals.targets[this.slot].y, this.angles[i], this.widths[i] * this.alpha, this.sizes[i] * this.alpha);
		}
	}
}
