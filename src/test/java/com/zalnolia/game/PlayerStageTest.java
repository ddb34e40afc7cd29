package com.zalnolia.game;

import static com.zalnolia.game.GameRun.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The player, touch control, camera, lanes, companions and the stage flow, through the running game.
@RunWith(RobolectricTestRunner.class)
public class PlayerStageTest {
	private OokujiraActivity activity;
	private Player p;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(OokujiraActivity.class).setup().get();
		p = GameData.player;
	}

	private void touch(float x, float y) {
		GameRun.touch(activity, x, y);
	}

	private void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aTouchOnTheTitleStartsStage10AndTheCameraWaitsForTheStandingPlayer() {
		assertEquals(10, GameData.gameState);
		frames(5);
		assertEquals(0, GameData.cameraX, 0);
		touch(270, 700);
		assertEquals(1, GameData.gameState);
		assertEquals(10, GameData.game.stage);
		assertEquals(3, p.lives);
		assertEquals(20, GameData.game.hopsLeft);
		// The ring of six lanes, 180 + laneWidth apart from lane 0 at 45, and the player standing in lane 0's middle.
		for (int i = 0; i < 6; i++) assertEquals(45 + 450 * i, GameData.lanes[i].baseX, 0);
		assertEquals(0, p.state);
		assertEquals(0, p.laneIndex);
		assertEquals(135, p.x, 0);
		assertEquals(GameData.lanes[0].y, p.y, 0);
		// The camera runs at the player's speed until the standing player is 45 from the left edge, then waits for it.
		float camera = GameData.cameraX;
		frames(10);
		assertEquals(camera + 10 * p.speed, GameData.cameraX, 0.01);
		assertEquals(p.x - GameData.cameraX, p.screenX, 0);
		frames(10);
		assertEquals(45, p.screenX, 0.01);
		assertEquals(0, GameData.scrollSpeed, 0);
	}

	@Test
	public void aTouchJumpsThePlayerOffItsLaneOntoTheNextWhichSinksWithIt() {
		touch(270, 700);
		// With the camera waiting for the player, lane 1's middle is in view; held at the player's height, a touch above
		// it there brings the player down on it where it was touched.
		frames(15);
		Hazard next = GameData.lanes[1];
		next.y = p.y;
		float before = p.y;
		touch(next.baseX + 90 - GameData.cameraX, p.y - 150);
		assertEquals(1, p.state);
		assertTrue(p.y < before);
		framesUntil(() -> p.state == 0, 100);
		assertEquals(0, p.state);
		assertEquals(1, p.laneIndex);
		assertEquals(next.baseX + 90, p.x, 10);
		assertEquals(next.y, p.y, 0);
		assertEquals(60, next.delay, 1);
		// The lane starts sinking after its countdown and the player rides it down.
		float landed = p.y;
		frames(70);
		assertTrue(next.active);
		assertEquals(0, p.state);
		assertEquals(next.y, p.y, 0.01);
		assertTrue(p.y > landed);
	}

	@Test
	public void theWaterCostsAnOrbThenALifeAndTheLastLifeEndsTheGame() {
		touch(270, 700);
		// Left standing, the lane sinks into the water: the hit takes the shield's last orb first.
		framesUntil(() -> GameData.game.orbCount < 3, 300);
		assertEquals(2, GameData.game.orbCount);
		assertFalse(GameData.game.orbs.enabled[2]);
		assertTrue(GameData.game.orbs.enabled[1]);
		assertEquals(3, p.lives);
		assertEquals(835, p.y, 0);
		assertEquals(1, p.state);
		// No second hit while the invincibility lasts.
		frames(60);
		assertEquals(2, GameData.game.orbCount);
		// Without orbs a hit costs a life; the last one ejects the player, the Hopper is flung and the game ends.
		GameData.game.orbCount = 0;
		p.lives = 1;
		framesUntil(() -> p.lives == 0, 200);
		assertEquals(0, p.lives);
		assertTrue(p.ejected);
		frames(2);
		assertTrue(GameData.hopper.launched);
		framesUntil(() -> GameData.gameState == 10, 100);
		assertEquals(10, GameData.gameState);
		// The game's end stops the ring: no formation, enemy or bullet goes on, and the ended game's score stays.
		assertFalse(GameData.formation.active);
		for (Sprite e : GameData.enemies) assertFalse(e.active);
		for (Bullet b : GameData.bullets) assertFalse(b.active);
		int score = GameData.game.score;
		frames(300);
		assertEquals(score, GameData.game.score);
		// On the title the player waits in the middle of the screen, and the fish swim round it in view.
		assertEquals(270, p.screenX, 0);
		for (Fish f : GameData.fish) assertTrue(f.drawX > 0 && f.drawX < 540 && f.fishY > 0 && f.fishY < 960);
		// The last hit's timers end with the game: the next one starts with the player open to hits and not stunned.
		assertTrue(p.invincibleTimer > 0 && p.stunTimer > 0);
		touch(270, 700);
		assertEquals(0, p.invincibleTimer);
		assertEquals(0, p.stunTimer);
		assertFalse(p.stunned);
	}

	@Test
	public void backPausesThePlayAndResumesIt() {
		touch(270, 700);
		frames(3);
		back();
		assertEquals(2, GameData.gameState);
		float camera = GameData.cameraX, y = p.y;
		int frame = GameData.frameCount, delay = GameData.lanes[0].delay;
		frames(10);
		assertEquals(camera, GameData.cameraX, 0);
		assertEquals(frame, GameData.frameCount);
		assertEquals(delay, GameData.lanes[0].delay);
		assertEquals(y, p.y, 0);
		back();
		assertEquals(1, GameData.gameState);
		frames(2);
		assertTrue(GameData.cameraX > camera);
	}

	@Test
	public void aTouchInTheAirSendsTheHopperWhichHitsAnEnemyAndSpendsHops() {
		touch(270, 700);
		touch(p.x - GameData.cameraX, p.y - 200);
		assertEquals(1, p.state);
		touch(400, 300);
		Hopper hopper = GameData.hopper;
		assertEquals(1, hopper.state);
		assertEquals(19, GameData.game.hopsLeft);
		framesUntil(() -> hopper.state == 2, 120);
		assertEquals(2, hopper.state);
		// An enemy where the Hopper spins, kept there on the screen (moving at the camera's speed); the stage's ring of
		// enemies cleared away first.
		for (int i = 0; i < GameData.enemies.length; i++) GameData.game.removeSprite(i);
		Sprite enemy = GameData.enemies[0];
		enemy.init(3, hopper.posX + GameData.cameraX, hopper.posY, GameData.scrollSpeed, 0, 0);
		framesUntil(() -> hopper.state == 3, 130);
		assertEquals(3, hopper.state);
		assertTrue(enemy.hp < 3);
		assertTrue(GameData.game.hopsLeft <= 17);
	}

	@Test
	public void theOrbsCircleThePlayer() {
		touch(270, 700);
		OrbitingShield orbs = GameData.game.orbs;
		for (int i = 0; i < 3; i++) assertTrue(orbs.enabled[i]);
		// Each orb follows its point 80 around the player (power 1), the three 120 degrees apart, turning.
		frames(60);
		float angle = orbs.angle[0];
		for (int i = 0; i < 3; i++) {
			assertEquals(80, Geometry.distance(orbs.anchorX[i], orbs.anchorY[i], p.screenX, p.y), 0.01);
			assertEquals((angle + 120 * i) % 360, orbs.angle[i] % 360, 0.01);
			assertTrue(Geometry.distance(orbs.posX[i], orbs.posY[i], p.screenX, p.y) < 160);
		}
		frames(10);
		assertNotEquals(angle, orbs.angle[0], 1);
		// Drawn where they are.
		int drawn = 0;
		for (GraphicsDevice.Record r : Renderer.graphics.draws) {
			for (int i = 0; i < 3; i++) if (r.image == GameData.shieldTextures[0] && r.x == orbs.posX[i] && r.y == orbs.posY[i]) drawn++;
		}
		assertEquals(3, drawn);
	}

	@Test
	public void spentHopsEndTheStageAndAfterStage13TheGameEnds() {
		touch(270, 700);
		frames(30);
		// The Hopper sets nextScene 8 when the hops are spent.
		GameData.game.nextScene = 8;
		frames(1);
		assertEquals(1, GameData.gameState);
		assertEquals(11, GameData.game.stage);
		assertEquals(20, GameData.game.hopsLeft);
		assertEquals(0, p.laneIndex);
		assertTrue(GameData.cameraX < 10);
		// Stage 13 of the round in mode 30 (the first round's stage 13 leads there).
		GameData.game.type = 30;
		GameData.game.stage = 13;
		GameData.game.nextScene = 8;
		frames(1);
		assertEquals(10, GameData.gameState);
		assertEquals(0, GameData.game.nextScene);
		// On the title again a touch starts a new game.
		touch(270, 700);
		assertEquals(1, GameData.gameState);
		assertEquals(10, GameData.game.stage);
	}

	// Lane-to-lane play by touches alone (each jump from a lane about to reach the water, or from the water, onto the
	// next lane ahead): the player is drawn in view every frame, and the ring that pursues it attacks it, a bullet flying
	// at it and one bursting on it.
	@Test
	public void inLaneToLanePlayThePlayerIsDrawnInViewAndTheRingAttacksIt() {
		touch(270, 700);
		boolean fired = false, hit = false;
		for (int i = 0; i < 3000 && !hit; i++) {
			Hazard next = null;
			for (Hazard l : GameData.lanes) if (l.baseX > p.x && l.kind != 20 && (next == null || l.baseX < next.baseX)) next = l;
			if (p.state == 0 && p.y > 780 || p.y >= 835) {
				// Over the higher of the two by 100, landing where the lane's middle is when it comes down to the lane.
				float g = GameData.gravity, top = Math.min(p.y, next.y) - 100, up = (float) Math.sqrt(2 * (p.y - top) / g);
				float down = (float) Math.sqrt(2 * (next.y - top) / g);
				touch(p.x + (next.baseX + 90 - p.x) * 2 * up / (up + down) - GameData.cameraX, top);
			} else {
				frames(1);
			}
			GraphicsDevice.Record body = null;
			for (GraphicsDevice.Record r : Renderer.graphics.draws) if (r.image == GameData.playerSprite) body = r;
			assertEquals(p.screenX, body.x, 0);
			assertEquals(p.y, body.y, 0);
			assertTrue(body.x >= 0 && body.x <= 540);
			for (Bullet b : GameData.bullets) {
				fired |= b.active && b.state == 1 && b.posX > 0;
				hit |= b.active && b.state == 2 && b.posY < 835;
			}
		}
		assertTrue(fired);
		assertTrue(hit);
	}

	// A touch no other control takes (here one below the standing player, with the Hopper out) is the shot
	// (TrailRenderer.fire): sound 110 and, at effect quality 3, the kind-1 splash at the player and seven type-22 arcs.
	// In mode 30 the shot takes action state 17, which is no landing: the player stays on its lane, released,
	// the Hopper let go, and a touch above jumps.
	@Test
	public void aTouchNoOtherControlTakesShootsASplashAndSevenArcs() {
		touch(270, 700);
		touch(400, 900);
		assertEquals(1, GameData.hopper.state);
		GameData.game.effectQuality = 3;
		GameData.game.type = 30;
		MonkeyBridge.device.plays.clear();
		touch(400, 900);
		assertEquals(17, p.state);
		assertTrue(p.released && GameData.hopper.launched);
		assertEquals(GameData.lanes[p.laneIndex].y, p.y, 0);
		assertTrue(MonkeyBridge.device.plays.stream().anyMatch(play -> play.sound() == 110));
		assertEquals(30, p.fireCooldown);
		int splashes = 0, arcs = 0;
		for (WaveSparks w : GameData.splashes) if (w.active && w.x == p.x) splashes++;
		for (LightningArc a : GameData.lightnings) if (a.active && a.type == 22) arcs++;
		assertEquals(1, splashes);
		assertEquals(7, arcs);
		touch(p.screenX, p.y - 150);
		assertEquals(1, p.state);
	}

	// The shot lets go (advance): on a stage of type 11 the airborne player takes action state 14, and the
	// Hopper, out on its hop, is flung and falls free; no shot goes until the player lands (its lane held up here), which
	// clears the release and brings the Hopper back.
	@Test
	public void theShotLetsGoOfTheHopperUntilThePlayerLands() {
		touch(270, 700);
		GameData.game.type = 11;
		GameData.lanes[p.laneIndex].delay = Integer.MAX_VALUE;
		touch(p.screenX, p.y - 200);
		touch(400, 300);
		Hopper hopper = GameData.hopper;
		assertEquals(1, hopper.state);
		// Airborne with the Hopper out and no rush yet (cooldown under 60): the touch shoots.
		touch(400, 300);
		assertTrue(p.released);
		assertEquals(14, p.state);
		assertTrue(hopper.launched);
		float y = hopper.posY;
		frames(30);
		assertTrue(hopper.posY > y);
		MonkeyBridge.device.plays.clear();
		touch(400, 300);
		assertFalse(MonkeyBridge.device.plays.stream().anyMatch(play -> play.sound() == 110));
		framesUntil(() -> p.state == 0, 100);
		assertFalse(p.released);
		assertFalse(hopper.launched);
		assertEquals(0, hopper.state);
	}

	// The jump turns the player toward the touch (rotate), keeping its whole turns, and it is drawn turned.
	@Test
	public void aJumpTurnsThePlayerTowardTheTouchKeepingItsWholeTurns() {
		touch(270, 700);
		p.angle = 725;
		touch(p.screenX + 100, p.y - 100);
		assertEquals(1, p.state);
		assertEquals(720 + 45, p.angle, 0.01);
		GraphicsDevice.Record body = null;
		for (GraphicsDevice.Record r : Renderer.graphics.draws) if (r.image == GameData.playerSprite) body = r;
		assertEquals(p.angle, body.rotation, 0.01);
	}
}
