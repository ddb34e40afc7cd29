/*
 * Animates one background spark in one of two styles, chosen by GameGlobals.game.stage. On stage
 * 13 it is a horizontal streak with up to two trailing tails that slides sideways; on any other
 * stage it falls diagonally while drifting with the scroll speed. update moves the spark and calls
 * respawn once it leaves its bounds, and respawn rolls fresh speeds and positions. draw renders
 * the spark with an alpha tied to its speed and restores alpha 1 afterwards.
 */
package com.zalnolia.game;

class Spark {
	float speed = 0.0F;
	float x = 0.0F;
	float sideSpeed = 0.0F;
	int tailCount = 0;
	float tailLength = 0.0F;
	float tailX = 0.0F;
	float tail2Length = 0.0F;
	float tail2X = 0.0F;
	float y = 0.0F;
	int direction = 0;
	float alpha = 0.0F;
	float tailY = 0.0F;
	float tailAlpha = 0.0F;
	float tail2Y = 0.0F;
	float tail2Alpha = 0.0F;

	public final void respawn () {
		if(GameGlobals.game.stage != 13) {
			this.speed = RandomUtil.rnd(0.25F, 0.6F);
			// For example, a speed of 0.5 gives a sideSpeed of 0.41235, and alpha (the draw
			// alpha) becomes 0.25.
			this.sideSpeed = this.speed * 0.8247F;
			// In layoutMode 1 sparks start just beyond viewRight and close to the top. In the
			// other layout they start anywhere across the width, plus half a margin on each side,
			// and up to 400 units higher.
			if(GameGlobals.layoutMode == 1) {
				this.x = GameGlobals.viewRight + RandomUtil.rnd(GameGlobals.edgeMargin * 0.5F, GameGlobals.edgeMargin * 2.0F);
				this.y = RandomUtil.rnd(-10.0F, -40.0F);
			}else {
				this.x = RandomUtil.rnd(-GameGlobals.edgeMargin * 0.5F, GameGlobals.viewRight + GameGlobals.edgeMargin * 0.5F);
				this.y = RandomUtil.rnd(-10.0F, -400.0F);
			}

			this.direction = (int)RandomUtil.rnd(2.0F);
			this.alpha = this.speed * 0.5F;
		}else {
			// On stage 13 speed is 0, so the spark does not fall and all of its motion comes from
			// sideSpeed.
			this.speed = 0.0F;
			this.sideSpeed = RandomUtil.rnd(0.5F, 1.0F);
			this.direction = (int)RandomUtil.rnd(2.0F);
			if(this.direction == 1) {
				this.x = GameGlobals.viewLeft - RandomUtil.rnd(GameGlobals.edgeMargin * 0.25F, GameGlobals.edgeMargin);
			}else {
				this.x = GameGlobals.viewRight + RandomUtil.rnd(GameGlobals.edgeMargin * 0.25F, GameGlobals.edgeMargin);
			}

			this.y = RandomUtil.rnd(10.0F, 600.0F);
			this.alpha = this.sideSpeed * 0.5F;
			// tailCount is 0, 1 or 2, and each tail's length is the previous length plus 0.25 to
			// 0.5, capped at 1. For example, sideSpeed 0.8 plus 0.3 gives 1.1, which is clamped to
			// 1.0, so tailAlpha is 0.5.
			this.tailCount = (int)RandomUtil.rnd(3.0F);
			if(this.tailCount > 0) {
				this.tailLength = this.sideSpeed + RandomUtil.rnd(0.25F, 0.5F);
				if(this.tailLength > 1.0F) {
					this.tailLength = 1.0F;
				}

				// A spark with direction 0 moves left, so its tail is placed 5 to 25 units to the
				// right, behind the head; direction 1 mirrors this.
				if(this.direction == 0) {
					this.tailX = this.x + RandomUtil.rnd(5.0F, 25.0F);
				}else {
					this.tailX = this.x - RandomUtil.rnd(5.0F, 25.0F);
				}

				this.tailY = this.y - RandomUtil.rnd(5.0F, 25.0F);
				this.tailAlpha = this.tailLength * 0.5F;
			}

			if(this.tailCount > 1) {
				this.tail2Length = this.tailLength + RandomUtil.rnd(0.25F, 0.5F);
				if(this.tail2Length > 1.0F) {
					this.tail2Length = 1.0F;
				}

				if(this.direction == 0) {
					this.tail2X = this.tailX + RandomUtil.rnd(5.0F, 25.0F);
				}else {
					this.tail2X = this.tailX - RandomUtil.rnd(5.0F, 25.0F);
				}

				this.tail2Y = this.tailY - RandomUtil.rnd(5.0F, 25.0F);
				this.tail2Alpha = this.tail2Length * 0.5F;
			}
		}

	}

	public final Spark getSelf () {
		return this;
	}

	public final void update () {
		if(GameGlobals.game.stage != 13) {
			// The horizontal drift combines scrolling, scaled by speed, with a sideways step of
			// sideSpeed.
			this.x -= this.speed * GameGlobals.scrollSpeed * 0.5F;
			if(this.direction == 1) {
				this.x += this.sideSpeed;
			}else {
				this.x -= this.sideSpeed;
			}

			this.y += this.speed;
			// The spark restarts when it is more than one margin past the left edge, more than
			// three margins past the right edge, or below 1258.
			if(this.x < GameGlobals.viewLeft - GameGlobals.edgeMargin || this.x > GameGlobals.viewRight + GameGlobals.edgeMargin * 3.0F || this.y > 1258.0F) {
				this.respawn();
			}
		}else {
			// On stage 13 the scroll drift uses sideSpeed and a quarter of scrollSpeed instead of
			// half.
			this.x -= this.sideSpeed * GameGlobals.scrollSpeed * 0.25F;
			if(this.direction == 1) {
				this.x += this.sideSpeed;
			}else {
				this.x -= this.sideSpeed;
			}

			if(this.x < GameGlobals.viewLeft - GameGlobals.edgeMargin * 3.0F || this.x > GameGlobals.viewRight + GameGlobals.edgeMargin * 3.0F || this.y > 746.0F) {
				this.respawn();
			}

			// The tails move after a possible respawn, so they carry on from the freshly rolled
			// positions.
			if(this.tailCount > 0) {
				// Each tail moves by its own length in place of sideSpeed, so a longer tail
				// travels faster than a shorter one.
				this.tailX -= this.tailLength * GameGlobals.scrollSpeed * 0.125F;
				if(this.direction == 1) {
					this.tailX += this.tailLength;
				}else {
					this.tailX -= this.tailLength;
				}
			}

			if(this.tailCount > 1) {
				this.tail2X -= this.tail2Length * GameGlobals.scrollSpeed * 0.125F;
				if(this.direction == 1) {
					this.tail2X += this.tail2Length;
				}else {
					this.tail2X -= this.tail2Length;
				}
			}
		}

	}

	public final void draw () {
		Gfx.setAlpha(this.alpha);
		if(GameGlobals.game.stage != 13) {
			// Culling checks only the edge the spark enters from: a leftward spark is drawn once x
			// - 5 is inside viewRight, and a rightward one once x + 5 is past viewLeft.
			if(this.direction == 0) {
				if(this.x - 5.0F < GameGlobals.viewRight) {
					Gfx.drawImage(GameGlobals.sparkImage, this.x, this.y, -37.11F, this.speed * 2.0F, 1.0F);
				}
			}else if(this.x + 5.0F > GameGlobals.viewLeft) {
				Gfx.drawImage(GameGlobals.sparkImage, this.x, this.y, 37.11F, this.speed * 2.0F, 1.0F);
			}
		}else if(this.direction == 0) {
			if(this.x - 5.0F < GameGlobals.viewRight) {
				Gfx.drawImage(GameGlobals.sparkImage, this.x, this.y, -90.0F, this.sideSpeed * 0.75F, this.sideSpeed * 0.5F);
			}

			if(this.tailCount > 0) {
				Gfx.setAlpha(this.tailAlpha);
				if(this.tailX - 5.0F < GameGlobals.viewRight) {
					Gfx.drawImage(GameGlobals.sparkImage, this.tailX, this.tailY, -90.0F, this.tailLength * 0.75F, this.tailLength * 0.5F);
				}
			}

			if(this.tailCount > 1) {
				Gfx.setAlpha(this.tail2Alpha);
				if(this.tail2X - 5.0F < GameGlobals.viewRight) {
					Gfx.drawImage(GameGlobals.sparkImage, this.tail2X, this.tail2Y, -90.0F, this.tail2Length * 0.75F, this.tail2Length * 0.5F);
				}
			}
		}else {
			if(this.x + 5.0F > GameGlobals.viewLeft) {
				Gfx.drawImage(GameGlobals.sparkImage, this.x, this.y, 90.0F, this.sideSpeed * 0.75F, this.sideSpeed * 0.5F);
			}

			if(this.tailCount > 0) {
				Gfx.setAlpha(this.tailAlpha);
				if(this.tailX + 5.0F > GameGlobals.viewLeft) {
					Gfx.drawImage(GameGlobals.sparkImage, this.tailX, this.tailY, 90.0F, this.tailLength * 0.75F, this.tailLength * 0.5F);
				}
			}

			if(this.tailCount > 1) {
				Gfx.setAlpha(this.tail2Alpha);
				if(this.tail2X + 5.0F > GameGlobals.viewLeft) {
					Gfx.drawImage(GameGlobals.sparkImage, this.tail2X, this.tail2Y, 90.0F, this.tail2Length * 0.75F, this.tail2Length * 0.5F);
				}
			}
		}

		// Resets the alpha so that later drawing is not faded by this spark's last setAlpha.
		Gfx.setAlpha(1.0F);
	}
}
