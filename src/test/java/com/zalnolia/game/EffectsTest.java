package com.zalnolia.game;

import static com.zalnolia.game.GameRun.*;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The particle and sprite effects, through the running game: started by the event that starts them (or, where
// no file starts one, by its own entry), then run and drawn each frame until they end.
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	private OokujiraActivity activity;
	private Player p;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(OokujiraActivity.class).setup().get();
		p = GameData.player;
	}

	private static void framesUntil(BooleanSupplier condition, int max) {
		assertTrue(GameRun.framesUntil(condition, max));
	}

	// A game started from the title (its first playing frame spawns the ring), the camera and the player's lane held still.
	private void play() {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 270, 700, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 270, 700, 0));
		frames(2);
		GameData.cameraX = p.x - 45;
		GameData.lanes[p.laneIndex].delay = Integer.MAX_VALUE;
	}

	// This frame's draws of image (or of frames grabbed from it) at x, y; any position when x is NaN.
	private static int draws(Texture image, float x, float y) {
		int n = 0;
		for (GraphicsDevice.Record r : Renderer.graphics.draws) {
			if (r.image != null && r.image.path.equals(image.path) && (Float.isNaN(x) || r.x == x && r.y == y)) n++;
		}
		return n;
	}

	private static boolean anyActive(ParticleEffect[] pool, int from, int count) {
		for (int i = from; i < from + count; i++) if (pool[i].active) return true;
		return false;
	}

	// The ring spinning low over the water, by the player, at the point where it sends its effect 21.
	private void spinLow(EnemyFormation f) {
		f.phase = 2;
		f.timer = 0;
		f.direction = 0;
		f.angularSpeed = 3;
		f.centerX = p.x + 200;
		f.centerY = 700;
		f.radius = 60;
	}

	@Test
	public void aRingSpinningLowSplashesTheWaterAndInStage12BurstsHearts() {
		play();
		EnemyFormation f = GameData.formation;
		spinLow(f);
		frames(1);
		// Splash (WaveSparks group 0): six type-3 particles on the water line, drawn, moving, gone with the group.
		WaveSparks splash = GameData.splashes[0];
		assertTrue(splash.active);
		assertEquals(1, GameData.splashIndex);
		ParticleEffect drop = GameData.waveParticles[0];
		assertEquals(3, drop.type);
		assertTrue(anyActive(GameData.waveParticles, 0, 6));
		assertEquals(6, draws(GameData.spriteSpark, Float.NaN, 0));
		float x = drop.x, y = drop.y;
		frames(1);
		assertTrue(drop.x != x && drop.y != y);
		framesUntil(() -> !splash.active, 60);
		assertFalse(anyActive(GameData.waveParticles, 0, 6));
		// Stage 12 takes the other pool: three hearts (TripleSparkBurst) on the water line that rise, land and fade.
		GameData.game.stage = 12;
		spinLow(f);
		frames(1);
		TripleSparkBurst hearts = GameData.altTrails[0];
		assertTrue(hearts.tripleSparkActive);
		assertEquals(9, GameData.tripleSparks[0].type);
		assertTrue(anyActive(GameData.tripleSparks, 0, 3));
		frames(5);
		assertEquals(3, draws(GameData.spriteHeart, Float.NaN, 0));
		assertTrue(GameData.tripleSparks[0].y < 835);
		framesUntil(() -> !anyActive(GameData.tripleSparks, 0, 3), 180);
	}

	@Test
	public void aRushThroughAColumnBurstsGlowsAtItsEndsThatFadeAndEnd() {
		play();
		Pipe column = GameData.pipes[1];
		column.x = p.x + 200;
		column.y = p.y;
		frames(1);
		GameData.rushBeams[GameData.rushIndex].launch(p.x, p.y, false);
		frames(1);
		SparkBurst left = GameData.sparkBursts[0], right = GameData.sparkBursts[1];
		assertTrue(left.active && right.active);
		assertEquals(2, GameData.sparkIndex);
		// Small bursts: a core and three outer glows each, six rays each, no coins.
		assertEquals(8, draws(GameData.glowTexture, Float.NaN, 0));
		assertEquals(1, draws(GameData.glowTexture, left.xs[0] - GameData.cameraX, left.ys[0]));
		assertFalse(anyActive(GameData.sparkParticles, 0, 12));
		frames(70);
		assertEquals(0, draws(GameData.glowTexture, Float.NaN, 0));
		left.age = right.age = 478;
		frames(2);
		assertFalse(left.active || right.active);
	}

	@Test
	public void theFourSparksArePlacedAtTheStartFallAndComeBackOnceOutOfView() {
		for (Spark s : GameData.sparks) {
			assertTrue(s.speed >= 0.25f && s.speed <= 0.6f);
			assertEquals(s.speed * 0.5f, s.alpha, 0);
		}
		Spark s = GameData.sparks[0];
		float y = s.y;
		frames(1);
		assertEquals(y + s.speed, s.y, 0.001);
		assertTrue(draws(GameData.sparkImage, s.x, s.y) > 0 || s.x - 5 >= GameData.viewRight);
		// Below the view it comes back above it (Rnd(-10, -400): the low bound above the high one).
		s.y = 1300;
		frames(1);
		assertTrue(s.y >= -400 && s.y <= -10);
	}

	@Test
	public void theDispatchersOtherCodesBurstSixHeartsInStage12AndItRejectsCodeOneOhOneElsewhere() {
		play();
		// Effect 101 exists only in stage 12: elsewhere no pool moves.
		GameData.effects.emitEffect(101, p.x, 700, 3);
		assertEquals(0, GameData.splashIndex + GameData.rippleIndex + GameData.altSplashIndex + GameData.tripleSparkIndex);
		for (WaveSparks w : GameData.splashes) assertFalse(w.active);
		for (TrailSpark t : GameData.ripples) assertFalse(t.active);
		// Stage 12, effect 2 (sent by no file): a row of six hearts 3 apart from SixSparkBurst 0, which rise and end.
		GameData.game.stage = 12;
		GameData.effects.emitEffect(2, p.x, 700, -3);
		assertEquals(1, GameData.altSplashIndex);
		assertTrue(GameData.altSplashes[0].sixSparkActive);
		for (int i = 0; i < 6; i++) assertEquals(p.x + 3 * i, GameData.sixSparks[i].x, 0.001);
		frames(5);
		assertEquals(6, draws(GameData.spriteHeart, Float.NaN, 0));
		framesUntil(() -> !anyActive(GameData.sixSparks, 0, 6), 180);
	}

	@Test
	public void thirteenSplashesWrapTheCursorSoTheThirteenthReusesGroupZero() {
		play();
		for (int i = 0; i < 12; i++) GameData.effects.emitEffect(21, p.x, 700, 3);
		assertEquals(0, GameData.splashIndex);
		for (WaveSparks w : GameData.splashes) assertTrue(w.active);
		frames(1);
		GameData.effects.emitEffect(21, p.x, 700, 3);
		assertEquals(1, GameData.splashIndex);
		assertEquals(0, GameData.waveParticles[0].age);
		assertEquals(1, GameData.waveParticles[6].age);
		assertEquals(60, GameData.splashes[0].life);
	}

	// Effects started in play, each by its event.

	@Test
	public void aJumpPuffsUnderThePlayerWhileItIsAirborneAndStopsOnceItLands() {
		play();
		touch(activity, p.screenX, p.y - 150);
		ParticleEmitter puffs = GameData.particleEmitters[GameData.emitterIndex];
		assertTrue(puffs.active);
		assertEquals(1001, puffs.target);
		// The first puff under the player, rising at 0.25..0.75 (randomRange(-0.25, -0.75)), drawn.
		ParticleEffect puff = GameData.particles[puffs.particleStartIndex];
		assertEquals(4, puff.type);
		assertEquals(p.y + 20, puff.y, 0);
		assertTrue(puff.vy <= -0.25f && puff.vy >= -0.75f);
		assertEquals(1, draws(GameData.spriteBurst, puff.x - GameData.cameraX, puff.y));
		framesUntil(() -> p.state == 0, 100);
		framesUntil(() -> !puffs.active, 200);
		assertFalse(anyActive(GameData.particles, puffs.particleStartIndex, 32));
	}

	@Test
	public void aRushStreaksFromThePlayerForAFewFrames() {
		play();
		// A rush is allowed 60 frames after the stage's start; the Hopper sent off (a touch below), a jump, then a touch
		// in the air rushes.
		frames(60);
		touch(activity, p.screenX + 100, p.y + 100);
		touch(activity, p.screenX, p.y - 150);
		touch(activity, p.screenX + 100, p.y);
		TrailEmitter streaks = GameData.trailEmitters[0];
		assertTrue(streaks.active);
		assertEquals(9999, streaks.target);
		ParticleEffect streak = GameData.trailParticles[streaks.particleStartIndex];
		assertEquals(222, streak.type);
		assertTrue(streak.active);
		assertEquals(1, draws(GameData.spriteFlash, streak.x - GameData.cameraX, streak.y));
		framesUntil(() -> !streaks.active, 100);
	}

	@Test
	public void theHoppersSpinSendsHeartsRoundThePlayerForItsLength() {
		play();
		touch(activity, p.screenX + 150, p.y + 100);
		Hopper hopper = GameData.hopper;
		ProjectileEmitter hearts = GameData.projectileEmitter;
		framesUntil(() -> hearts.active, 120);
		assertEquals(2, hopper.state);
		assertEquals(1, hopper.frame);
		frames(10);
		assertTrue(anyActive(GameData.projectileParticles, 0, 64));
		assertTrue(draws(GameData.spriteHeart, Float.NaN, 0) > 0);
		// Its 120 frames end with the spin, its hearts fall and fade.
		framesUntil(() -> hopper.state == 3, 120);
		assertFalse(hearts.active);
		framesUntil(() -> !hearts.going, 200);
	}

	@Test
	public void aKillGlowsWhereTheEnemyWas() {
		play();
		// An enemy where the Hopper will spin, sent there by a touch below the player.
		float tx = p.screenX + 150, ty = p.y + 100;
		Sprite enemy = GameData.enemies[GameData.nextEnemyIndex];
		enemy.init(3, tx + GameData.cameraX, ty, 0, 0, 0);
		touch(activity, tx, ty);
		framesUntil(() -> !enemy.active, 300);
		GlowPulse glow = GameData.glowPulses[0];
		assertTrue(glow.active);
		assertEquals(enemy.x, glow.x, 0);
		assertEquals(enemy.y, glow.y, 0);
		assertEquals(3, draws(GameData.pulseTexture, glow.x - GameData.cameraX, glow.y));
		framesUntil(() -> !glow.active, 60);
	}

	@Test
	public void theWatersHitFlashesAtThePlayerAndSteamRisesWhereItFloats() {
		play();
		// A jump to the gap after its lane: the player comes down into the water.
		touch(activity, p.screenX + 180, p.y - 100);
		framesUntil(() -> p.y >= 835, 200);
		RingFlash flash = GameData.ringFlash;
		assertTrue(flash.active);
		assertEquals(p.x, flash.x, 0);
		assertEquals(5, draws(GameData.sparkTexture, flash.x - GameData.cameraX, flash.y));
		SteamEmitter steam = GameData.steamEmitter;
		assertTrue(steam.active);
		ParticleEffect bubble = GameData.steamParticles[0];
		assertEquals(12, bubble.type);
		assertEquals(p.x, bubble.x, 0);
		assertEquals(835, bubble.y, 0);
		assertEquals(1, draws(GameData.spriteBubbles[bubble.phase], p.x - GameData.cameraX, 835));
		framesUntil(() -> !flash.active, 26);
		// Kept from further hits, the steam stops after its 120 frames and ends once its bubbles are gone.
		p.invincibleTimer = Integer.MAX_VALUE;
		framesUntil(() -> !steam.going, 400);
	}

	// The pickups, a regained orb, the sparkles of a lost orb and of a catch, and an enemy's coins, each started
	// by its event in play.

	// The player falls into the water: a hit.
	private void fallIntoTheWater() {
		p.state = 1;
		p.y = 834;
		p.velY = 1;
		frames(1);
	}

	@Test
	public void aStagePlacesItsPickupsAndOneThePlayerTouchesPlaysItsSoundAndEnds() {
		play();
		// Placed as the stage started, each slot's kind in the band 540..10800 on, at heights 300..700 (bobbing since).
		for (SpriteEffect s : GameData.spriteEffects) {
			assertEquals(GameApp.PICKUPS[s.slot % 8], s.type);
			assertEquals(1, s.state);
			assertTrue(s.posX >= 540 && s.posX <= 10800 && s.posY > 299 && s.posY < 701);
		}
		SpriteEffect swirl = GameData.spriteEffects[0];
		swirl.posX = p.x;
		swirl.posY = p.y;
		frames(1);
		assertEquals(2, swirl.state);
		assertTrue(MonkeyBridge.device.plays.stream().anyMatch(play -> play.sound() == 500));
		assertEquals(2, draws(GameData.swirlSprite, swirl.screenX, swirl.posY));
		framesUntil(() -> swirl.state == 0, 61);
		frames(1);
		assertEquals(0, draws(GameData.swirlSprite, swirl.screenX, swirl.posY));
	}

	@Test
	public void anOrbPickedUpAfterAHitFliesInToTheShield() {
		play();
		OrbitingShield orbs = GameData.game.orbs;
		fallIntoTheWater();
		assertEquals(2, GameData.game.orbCount);
		SpriteEffect orb = GameData.spriteEffects[5];
		assertEquals(140, orb.type);
		orb.posX = p.x;
		orb.posY = p.y;
		frames(1);
		assertEquals(2, orb.state);
		assertTrue(MonkeyBridge.device.plays.stream().anyMatch(play -> play.sound() == 505));
		assertEquals(3, GameData.game.orbCount);
		assertTrue(orbs.enabled[2]);
		// It comes in from off the screen to its orbit round the player.
		assertEquals(-1500, orbs.posX[2], 0);
		framesUntil(() -> Geometry.distance(orbs.posX[2], orbs.posY[2], p.screenX, p.y) < 100, 100);
	}

	@Test
	public void aHitThatCostsAnOrbSparklesWhereTheOrbWasAndFades() {
		play();
		OrbitingShield orbs = GameData.game.orbs;
		float x = orbs.posX[2], y = orbs.posY[2];
		fallIntoTheWater();
		assertFalse(orbs.enabled[2]);
		SparkleRing ring = GameData.sparkleRings[0];
		assertTrue(ring.active && ring.fading);
		assertEquals(12, draws(GameData.sparkleTexture, x, y));
		framesUntil(() -> !ring.active, 90);
		frames(1);
		assertEquals(0, draws(GameData.sparkleTexture, Float.NaN, 0));
	}

	@Test
	public void aCaughtDiamondSendsFiveSparklesFromThePlayerToTheCount() {
		play();
		FallingItemPool d = StageObjects.diamonds;
		// One diamond at the player, the others far off, so that none other is caught meanwhile.
		for (int i = 1; i < 50; i++) d.x[i] = p.x + 5000;
		d.x[0] = p.x;
		d.y[0] = p.y;
		d.vx[0] = d.vy[0] = 0;
		frames(1);
		assertTrue(d.collected[0]);
		SparkleEffect sparkle = GameData.game.sparkle;
		assertTrue(sparkle.isActive);
		assertEquals(p.screenX, sparkle.startX, 0);
		assertEquals(p.y, sparkle.startY, 0);
		assertEquals(1, draws(GameData.itemTextures[0], sparkle.xPositions[0], sparkle.yPositions[0]));
		// Each ends its flight at the count at the top (270, 40), give or take its last step (progress steps by 0.03 past 1).
		framesUntil(() -> sparkle.progress[4] >= 1, 70);
		for (int i = 0; i < 5; i++) {
			assertEquals(0, Geometry.distance(sparkle.xPositions[i], sparkle.yPositions[i], 270, 40), 40);
		}
	}

	@Test
	public void anEnemyKilledBurstsIntoCoinsThatBounceRipplingAndFade() {
		play();
		SparkBurst burst = GameData.sparkBursts[GameData.sparkIndex];
		// An enemy where the Hopper, sent by a touch below the player, spins.
		float tx = p.screenX + 150, ty = p.y + 200;
		Sprite e = GameData.enemies[GameData.nextEnemyIndex];
		e.init(3, tx + GameData.cameraX, ty, 0, 0, 0);
		touch(activity, tx, ty);
		framesUntil(() -> !e.active, 300);
		assertTrue(burst.active);
		assertEquals(e.x, burst.xs[0], 0);
		assertEquals(e.y, burst.ys[0], 0);
		assertEquals(77, GameData.sparkParticles[8 * burst.slot].type);
		assertTrue(anyActive(GameData.sparkParticles, 8 * burst.slot, 8));
		frames(1);
		assertTrue(draws(GameData.spriteCoins[0], Float.NaN, 0) + draws(GameData.spriteCoins[1], Float.NaN, 0) > 0);
		framesUntil(() -> anyActive(GameData.rippleParticles, 0, 20), 120);
		framesUntil(() -> !anyActive(GameData.sparkParticles, 8 * burst.slot, 8), 480);
	}
}
