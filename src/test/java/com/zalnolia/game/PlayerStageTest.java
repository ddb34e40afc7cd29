package com.zalnolia.game;

import static com.zalnolia.game.GameRun.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Issue 5: the player, touch control, camera, lanes, companions and the stage flow, through the running game.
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
	public void aTouchOnTheTitleStartsStage10AndTheCameraScrolls() {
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
		// The camera runs at the player's speed; the standing player falls behind on the screen.
		assertEquals(p.speed, GameData.scrollSpeed, 0);
		float camera = GameData.cameraX;
		int frame = GameData.frameCount;
		frames(10);
		assertEquals(camera + (GameData.frameCount - frame) * GameData.scrollSpeed, GameData.cameraX, 0.01);
		assertEquals(p.x - GameData.cameraX, p.screenX, 0);
		assertTrue(p.screenX < 135);
	}

	@Test
	public void aTouchJumpsThePlayerOffItsLaneOntoTheNextWhichSinksWithIt() {
		touch(270, 700);
		Hazard next = GameData.lanes[1];
		// Touched straight above, the player keeps pace with the camera (scrollSpeed), so it must stay up 50..75 frames
		// (2 * sqrt(h) for a fall of h at gravity 0.5) to come down on lane 1, 360..540 ahead: aim for 62.
		float top = Math.min(p.y, next.y);
		while (2 * Math.sqrt(p.y - top) + 2 * Math.sqrt(next.y - top) < 62) top--;
		float before = p.y;
		touch(p.x - GameData.cameraX, top);
		assertEquals(1, p.state);
		assertTrue(p.y < before);
		framesUntil(() -> p.state == 0, 100);
		assertEquals(0, p.state);
		assertEquals(1, p.laneIndex);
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
		assertTrue(p.y > 960);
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
		for (World.Record r : Renderer.world.draws) {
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
}
