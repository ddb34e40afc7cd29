/*
 * Turns an effect code plus a position and rotation into one particle burst, reading the shared
 * GameData state for the stage, the player's scale, speed, angle and type index, the characters
 * array and the camera. Each call writes into the pool slot that the shared index fields select at
 * that moment (altSplashIndex, tripleSparkIndex, splashIndex, rippleIndex). The method reads those
 * indices but never changes them.
 */
package com.zalnolia.game;

class EffectDispatcher {
	public final EffectDispatcher self() { return this; }

	/**
	 * Dispatches on eff; values not listed spawn nothing. Stage 12 draws from the alt pools, every
	 * other stage from splashes and ripples.
	 */
	public final void emitEffect(int eff, float x, float y, float rotation) {
		if (GameData.game.stage == 12) {
			if (eff == 100) {
				// sizeTier is 2, 4 or 6 when the player's scale is below, equal to or above 1. The
				// size passed is scale squared times the tier, so scale 0.5 gives 0.25 * 2 = 0.5
				// and scale 2 gives 4 * 6 = 24.
				float sizeTier;
				if (GameData.player.scale < 1.0F) {
					sizeTier = 2.0F;
				} else if (GameData.player.scale > 1.0F) {
					sizeTier = 6.0F;
				} else {
					sizeTier = 4.0F;
				}
				// In stage 12 the player character's mode decides whether 0.75 of the player's
				// speed is carried. Other stages test its visible flag instead.
				if (GameData.characters[GameData.player.typeIndex].mode == 0) {
					GameData.altSplashes[GameData.altSplashIndex].burst(x, y, GameData.player.scale * GameData.player.scale * sizeTier, 0.0F, GameData.player.speed * 0.75F, true);
				} else {
					GameData.altSplashes[GameData.altSplashIndex].burst(x, y, GameData.player.scale * GameData.player.scale * sizeTier, 0.0F, 0.0F, true);
				}
			} else if (eff == 101) {
				// Effect 101 exists only in stage 12; other stages ignore it.
				GameData.altSplashes[GameData.altSplashIndex].burst(GameData.characters[GameData.player.typeIndex].x + 180.0F, GameData.characters[GameData.player.typeIndex].y, 0.0F, 0.0F, GameData.characters[GameData.player.typeIndex].velocity, true);
			} else if (eff == 0 || eff == 200 || eff == 300) {
				// Effects 0, 200 and 300 pass the tier itself, not multiplied by the scale
				// squared.
				float sizeTier = GameData.player.scale < 1.0F ? 2.0F : GameData.player.scale > 1.0F ? 6.0F : 4.0F;
				GameData.altSplashes[GameData.altSplashIndex].burst(x, y, sizeTier, rotation, 0.0F, false);
			} else if (eff == 400) {
				float sizeTier = GameData.player.scale < 1.0F ? 2.0F : GameData.player.scale > 1.0F ? 6.0F : 4.0F;
				// Effect 400 here passes the player's angle in place of the rotation argument.
				GameData.altSplashes[GameData.altSplashIndex].burst(x, y, GameData.player.scale * GameData.player.scale * sizeTier, GameData.player.angle, GameData.player.speed, false);
			} else if (eff == 500) {
				float sizeTier = GameData.player.scale < 1.0F ? 2.0F : GameData.player.scale > 1.0F ? 6.0F : 4.0F;
				GameData.altSplashes[GameData.altSplashIndex].burst(x, y, GameData.player.scale * GameData.player.scale * sizeTier, rotation, 0.0F, false);
			} else if (eff == 2 || eff == 3 || eff == 4) {
				// In this stage effects 2 to 4 pass the negated rotation in the slot where other
				// branches pass a size. Effect 1 halves it, so rotation 10 gives -5.
				GameData.altSplashes[GameData.altSplashIndex].burst(x, y, -rotation, 0.0F, 0.0F, false);
			} else if (eff == 1) {
				GameData.altSplashes[GameData.altSplashIndex].burst(x, y, -rotation * 0.5F, 0.0F, 0.0F, false);
			} else if (eff == 77) {
				GameData.altTrails[GameData.tripleSparkIndex].burst(x, y, -rotation);
			} else if (eff == 21) {
				float aboveFloor = 835.0F - (GameData.camera.scrollY + y);
				// Spawns only when aboveFloor is under 200, which includes every negative aboveFloor.
				if (aboveFloor < 200.0F) {
					// The spark sits on the 835 line rather than at y, jittered up to 20 to either
					// side, with the camera's velocity as its third argument.
					GameData.altTrails[GameData.tripleSparkIndex].burst(x + MathUtil.rnd(-20.0F, 20.0F), 835.0F, GameData.camera.velocity);
				}
			}
		} else {
			if (eff == 100) {
				float sizeTier;
				if (GameData.player.scale < 1.0F) {
					sizeTier = 2.0F;
				} else if (GameData.player.scale > 1.0F) {
					sizeTier = 6.0F;
				} else {
					sizeTier = 4.0F;
				}
				// The two spawns differ only in passing 0.75 of the player's speed or 0. A random
				// value between 2 and 4 fills the fourth argument on each call.
				if (GameData.characters[GameData.player.typeIndex].visible) {
					GameData.splashes[GameData.splashIndex].spawn(x, y, GameData.player.scale * GameData.player.scale * sizeTier, MathUtil.rnd(2.0F, 4.0F), GameData.player.speed * 0.75F, 0.25F * GameData.player.scale, 10, 0.5F);
				} else {
					GameData.splashes[GameData.splashIndex].spawn(x, y, GameData.player.scale * GameData.player.scale * sizeTier, MathUtil.rnd(2.0F, 4.0F), 0.0F, 0.25F * GameData.player.scale, 10, 0.5F);
				}
			} else if (eff == 0 || eff == 200 || eff == 300) {
				float sizeTier = GameData.player.scale < 1.0F ? 2.0F : GameData.player.scale > 1.0F ? 6.0F : 4.0F;
				GameData.splashes[GameData.splashIndex].spawn(x, y, sizeTier, rotation, 0.0F, 0.25F * GameData.player.scale, 10, 1.0F);
			} else if (eff == 400) {
				float sizeTier;
				if (GameData.player.scale < 1.0F) {
					sizeTier = 2.0F;
				} else if (GameData.player.scale > 1.0F) {
					sizeTier = 6.0F;
				} else {
					sizeTier = 4.0F;
				}
				// Stage 13 drops the player's speed from this splash.
				if (GameData.game.stage != 13) {
					// Here the player's type index is passed where the other branches pass 10.
					GameData.splashes[GameData.splashIndex].spawn(x, y, GameData.player.scale * GameData.player.scale * sizeTier, rotation, GameData.player.speed, 0.25F * GameData.player.scale, GameData.player.typeIndex, 1.0F);
				} else {
					GameData.splashes[GameData.splashIndex].spawn(x, y, GameData.player.scale * GameData.player.scale * sizeTier, rotation, 0.0F, 0.25F * GameData.player.scale, GameData.player.typeIndex, 1.0F);
				}
			} else if (eff == 500) {
				float sizeTier = GameData.player.scale < 1.0F ? 2.0F : GameData.player.scale > 1.0F ? 6.0F : 4.0F;
				GameData.splashes[GameData.splashIndex].spawn(x, y, GameData.player.scale * GameData.player.scale * sizeTier, rotation, 0.0F, 0.25F * GameData.player.scale, 10, 1.0F);
			} else if (eff == 2 || eff == 3 || eff == 4) {
				// Outside stage 12, effects 2 to 4 and 1 use the fixed sizes 4 and 6 and pass the
				// rotation on, halved for effect 1.
				GameData.splashes[GameData.splashIndex].spawn(x, y, 4.0F, rotation, 0.0F, 0.25F, 10, 1.0F);
			} else if (eff == 1) {
				GameData.splashes[GameData.splashIndex].spawn(x, y, 6.0F, rotation * 0.5F, 0.0F, 0.25F, 10, 1.0F);
			} else if (eff == 77) {
				// Outside stage 12, effect 77 becomes a ripple instead of a spark trail.
				GameData.ripples[GameData.rippleIndex].spawn(x, y);
			} else if (eff == 21) {
				float aboveFloor = 835.0F - (GameData.camera.scrollY + y);
				if (aboveFloor < 200.0F) {
					// proximity shrinks linearly: aboveFloor 0 gives proximity 1 and size 24, aboveFloor 150 gives size 6, raised
					// to 8 by the floor below; negative aboveFloor gives proximity above 1.
					float proximity = 1.0F - aboveFloor * 0.005F;
					float size = 24.0F * proximity;
					// angVar is a tenth of the camera's velocity, so velocity 30 gives 3.
					float angVar = GameData.camera.velocity * 0.10F;
					float dX = -72.0F;
					if (size < 8.0F) size = 8.0F;
					// x shifts left by 72 times proximity, which is 72 at the floor line and 18 at
					// aboveFloor 150 (proximity 0.25). The last argument is 0.75 scaled by
					// proximity.
					GameData.splashes[GameData.splashIndex].spawn(x + dX * proximity, 835.0F, size, angVar, 0.0F, 2.0F * proximity, 10, proximity * 0.75F);
				}
			}
		}
	}
}
