package com.zalnolia.game;

import static com.zalnolia.game.GameRun.*;
import static org.junit.Assert.*;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The stage objects (fish, jelly, leaping creatures, walkers and vehicles, props, columns, diamond rain,
// background), through the running game.
@RunWith(RobolectricTestRunner.class)
public class StageObjectsTest {
	private OokujiraActivity activity;
	private Player p;
	private AudioDevice audio;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(OokujiraActivity.class).setup().get();
		p = GameData.player;
		audio = MonkeyBridge.device;
	}

	private static void framesUntil(BooleanSupplier condition, int max) {
		assertTrue(GameRun.framesUntil(condition, max));
	}

	private static void scrollUntil(BooleanSupplier condition, int max) {
		assertTrue(GameRun.scrollUntil(condition, max));
	}

	private void touch(float x, float y) {
		GameRun.touch(activity, x, y);
	}

	// The frame's draws of these images, in draw order.
	private static List<GraphicsDevice.Record> drawn(Texture... images) {
		List<GraphicsDevice.Record> found = new ArrayList<>();
		for (GraphicsDevice.Record r : Renderer.graphics.draws) if (Arrays.asList(images).contains(r.image)) found.add(r);
		return found;
	}

	private int plays(int sound) {
		int n = 0;
		for (AudioDevice.Play play : audio.plays) if (play.sound() == sound) n++;
		return n;
	}

	private static float[] fullScreen() {
		return new float[] {0, 0, Renderer.graphics.width(), Renderer.graphics.height()};
	}

	@Test
	public void fishSitOnThePlayersLaneLeapWhenItJumpsAndCastShadowsClippedToTheLanes() {
		touch(270, 700);
		Hazard lane = GameData.lanes[p.laneIndex];
		for (Fish f : GameData.fish) {
			assertEquals(0, f.fishState);
			assertEquals(lane.y - 1.5f, f.fishY, 0);
			assertTrue(f.fishX >= lane.baseX + 16 && f.fishX <= lane.baseX + 164);
		}
		assertEquals(8, drawn(GameData.fishSprites[5]).size());
		touch(p.x - GameData.cameraX, p.y - 200);
		assertEquals(1, p.state);
		for (Fish f : GameData.fish) {
			assertEquals(1, f.fishState);
			assertTrue(f.velY >= -4 && f.velY <= -1);
		}
		frames(30);
		for (Fish f : GameData.fish) assertTrue(f.fishY < lane.y - 1.5f);
		// The shadow pass: black at 0.2, each shadow clipped to its lane's face; the clip is cleared after the pass.
		framesUntil(() -> drawn(GameData.fishSprites).stream().anyMatch(r -> r.red == 0), 120);
		List<GraphicsDevice.Record> all = Renderer.graphics.draws;
		int last = -1;
		for (int i = 0; i < all.size(); i++) {
			GraphicsDevice.Record r = all.get(i);
			if (!Arrays.asList(GameData.fishSprites).contains(r.image) || r.red != 0) continue;
			last = i;
			assertEquals(0.2f, r.alpha, 0);
			boolean onALane = false;
			for (int k = 0; k < 6; k++) {
				Hazard l = GameData.lanes[k];
				onALane |= Arrays.equals(new float[] {l.relX + GameData.laneOffsets[k], l.y, 180, l.maxTravel - (l.y - l.startY)}, r.scissor);
			}
			assertTrue(onALane);
		}
		assertArrayEquals(fullScreen(), all.get(last + 1).scissor, 0);
		assertEquals(255, all.get(last + 1).red, 0);
	}

	@Test
	public void theJellyWaitsForAFreeLaneAheadSitsOnItAndIsDrawnThere() {
		touch(270, 700);
		Jelly j = GameData.jelly;
		scrollUntil(() -> j.jellyState == 0, 600);
		Hazard lane = GameData.lanes[j.targetLane];
		assertTrue(lane.kind != 10 && lane.kind != 6);
		assertTrue(j.jellyX >= lane.baseX && j.jellyX <= lane.baseX + 180);
		assertTrue(j.jellyX - GameData.cameraX > 540);
		frames(10);
		assertEquals(0, j.jellyState);
		assertEquals(lane.y, j.jellyY, 0);
		List<GraphicsDevice.Record> jelly = drawn(StageObjects.jellySprite);
		assertEquals(1, jelly.size());
		assertEquals(j.jellyX - GameData.cameraX, jelly.get(0).x, 0.001);
		assertEquals(j.jellyY, jelly.get(0).y, 0);
	}

	@Test
	public void onTheTitleACreatureLeapsOutOfTheWaterWithItsSplashAndItsReflectionBelowTheWaterLine() {
		assertEquals(10, GameData.gameState);
		FallingObject[] leaping = new FallingObject[1];
		framesUntil(() -> {
			for (FallingObject o : GameData.fallingObjects) if (o.state != 0 && o.upSplashOn && o.posY < o.baseY) leaping[0] = o;
			return leaping[0] != null;
		}, 1500);
		FallingObject o = leaping[0];
		List<GraphicsDevice.Record> body = drawn(GameData.assets.fallingObject);
		GraphicsDevice.Record above = null, below = null;
		for (GraphicsDevice.Record r : body) {
			if (r.x == o.screenX && r.y == o.posY) above = r;
			if (r.x == o.screenX && r.y == 2 * o.baseY - o.posY) below = r;
		}
		float left = GameData.viewLeft - 2, width = GameData.viewWidth + 4;
		assertArrayEquals(new float[] {left, 0, width, o.baseY}, above.scissor, 0);
		assertEquals(o.scale, above.alpha, 0);
		assertArrayEquals(new float[] {left, o.baseY, width, 960}, below.scissor, 0);
		assertEquals(o.scale * 0.25f, below.alpha, 0);
		assertEquals(-above.scaleY, below.scaleY, 0);
		assertEquals(-above.rotation, below.rotation, 0);
		assertTrue(drawn(GameData.dropSprite).stream().anyMatch(r -> r.alpha == o.upAlpha));
		GraphicsDevice.Record next = Renderer.graphics.draws.get(Renderer.graphics.draws.indexOf(below) + 1);
		assertArrayEquals(fullScreen(), next.scissor, 0);
	}

	private static GroundTraffic vehicle() {
		GroundTraffic v = null;
		int vehicles = 0;
		for (GroundTraffic o : GameData.groundTraffic) {
			if (!o.hasLoop) continue;
			v = o;
			vehicles++;
		}
		assertEquals(1, vehicles);
		return v;
	}

	@Test
	public void aVehiclesLoopPlaysOnItsChannelWithVolumeAndRateAndStopsWhenNoneIsLeft() {
		touch(270, 700);
		p.invincibleTimer = 100000;
		scrollUntil(() -> audio.playing[25], 3000);
		GroundTraffic first = vehicle();
		int kind = first.kind;
		assertEquals(kind == 5 ? 6001 : 6000, audio.sound[25]);
		assertTrue(audio.loop[25]);
		// One vehicle at a time; the loop at its volume and Doppler rate, started once; stopped once none is left.
		for (int i = 0; i < 3000 && GameData.game.loopVehicleAbout; i++) {
			GroundTraffic v = vehicle();
			float progress = Math.max(-1, Math.min(1, (v.x - (GameData.cameraX + 270)) * 0.0025f));
			assertTrue(audio.playing[25]);
			assertEquals(1 - Math.abs(progress), audio.volume[25], 1e-5);
			assertEquals((1 + progress * 0.25f) * (v.kind == 3 ? 0.8f : 1), audio.rate[25], 1e-5);
			if (v == first && v.kind == kind) assertEquals(1, plays(6000) + plays(6001));
			frames(1);
		}
		assertFalse(GameData.game.loopVehicleAbout);
		assertFalse(audio.playing[25]);
	}

	@Test
	public void startingOneVehicleLoopLowersTheOthersFlag() {
		GameData.game.playSound(6000, 1f);
		GameData.game.playSound(6001, 1f);
		assertFalse(GameData.game.loop6000Playing);
		assertTrue(GameData.game.loop6001Playing);
		assertEquals(6001, audio.sound[25]);
	}

	@Test
	public void propsArePlacedOnTheSlotGridAheadAndDrawnShadowFirst() {
		touch(270, 700);
		int placed = 0;
		for (GroundProp o : GameData.groundProps) {
			if (!o.active) continue;
			placed++;
			assertTrue(o.type == 11 || o.type == 12);
			assertEquals(o.type, GameData.slotTypes[(int) (o.worldX / 50)]);
			assertTrue(o.worldX >= 1600);
		}
		assertTrue(placed > 0);
		scrollUntil(() -> drawn(GameData.obstacleImages).stream().anyMatch(r -> r.red == 255), 600);
		boolean bodies = false;
		for (GraphicsDevice.Record r : drawn(GameData.obstacleImages)) {
			if (r.red == 255) bodies = true;
			else assertFalse(bodies);
		}
		// The next stage places each prop again, with the type it has.
		int[] types = new int[24];
		for (int i = 0; i < 24; i++) types[i] = GameData.groundProps[i].type;
		GameData.game.nextScene = 8;
		frames(1);
		assertEquals(11, GameData.game.stage);
		for (int i = 0; i < 24; i++) {
			GroundProp o = GameData.groundProps[i];
			assertEquals(types[i], o.type);
			if (o.active) assertEquals(o.type, GameData.slotTypes[(int) (o.worldX / 50)]);
		}
	}

	@Test
	public void theColumnsRingStartsEachStageAColumnPassedCountsAndOneHitCountsAndTheHumLoopsOnce() {
		touch(270, 700);
		Pipe[] ring = GameData.pipes;
		// Placement 0 only hides slot 0; slots 1..3 follow from x 1000, 400 plus their offset apart.
		assertEquals(4, Spawns.respawns);
		assertEquals(3, Spawns.spawned);
		assertTrue(ring[0].hidden);
		assertEquals(1000 + ring[1].offsetX - GameData.scrollSpeed * 0.075f, ring[1].x, 0.01);
		assertEquals(400 + ring[2].offsetX, ring[2].x - ring[1].x, 0.01);
		assertEquals(400 + ring[3].offsetX, ring[3].x - ring[2].x, 0.01);
		frames(60);
		assertEquals(1, plays(1004));
		assertTrue(audio.playing[24] && audio.loop[24]);
		assertEquals(Math.max(0, 1 - GameData.game.nearestDistance * 0.0025f), audio.volume[24], 1e-5);
		// Passed: the player past a column.
		int passes = p.passCount;
		ring[1].x = p.x - 60;
		frames(1);
		assertTrue(ring[1].passed);
		assertFalse(ring[1].hit);
		assertEquals(passes + 1, p.passCount);
		assertEquals(1, plays(1001));
		// Hit: a column on the player counts the hit; in a stage it costs nothing.
		int lives = p.lives, orbs = GameData.game.orbCount;
		ring[2].x = p.x;
		ring[2].y = p.y;
		frames(1);
		assertTrue(ring[2].hit);
		assertEquals(1, GameData.game.hitCount);
		assertEquals(1, plays(1000));
		assertEquals(lives, p.lives);
		assertEquals(orbs, GameData.game.orbCount);
		// Back on the title after the round in mode 30: no stage, no columns, no hum.
		GameData.game.type = 30;
		GameData.game.stage = 13;
		GameData.game.nextScene = 8;
		frames(2);
		assertEquals(10, GameData.gameState);
		assertEquals(0, GameData.game.stage);
		assertFalse(audio.playing[24]);
		assertTrue(drawn(GameData.pipeSprites).isEmpty());
	}

	@Test
	public void aRushThroughAColumnDestroysItWithBurstsAndABonusAndTheRingPlacesItAgainLater() {
		touch(270, 700);
		Pipe column = GameData.pipes[1];
		column.x = p.x + 200;
		column.y = p.y;
		frames(1);
		int score = GameData.game.score;
		ScorePopup popup = GameData.game.scorePopups[GameData.game.scorePopupIndex];
		GameData.rushBeams[GameData.rushIndex].launch(p.x, p.y, false);
		assertFalse(column.active);
		assertEquals(score + 100, GameData.game.score);
		assertTrue(popup.active);
		assertEquals("+100", popup.suffix);
		assertEquals(1, plays(450));
		int bursts = 0;
		for (SparkBurst b : GameData.sparkBursts) if (b.active) bursts++;
		assertEquals(2, bursts);
		// Gone until it is past the left line; then placed again 400 plus its offset after slot 0.
		float x = column.x;
		frames(1);
		assertEquals(x, column.x, 0);
		scrollUntil(() -> column.active, 600);
		assertFalse(column.hit || column.passed);
		assertEquals(400 + column.offsetX, column.x - GameData.pipes[0].x, 1);
	}

	@Test
	public void aStageRainsDiamondsThePlayerCatchesOneAndTwoThatOverlapBounceApart() {
		touch(270, 700);
		FallingItemPool d = StageObjects.diamonds;
		assertTrue(d.active);
		for (int i = 0; i < 50; i++) assertTrue(d.alive[i]);
		int caught = GameData.game.caughtCount;
		d.x[0] = p.x;
		d.y[0] = p.y;
		d.vx[0] = d.vy[0] = 0;
		// Two far from the rest, 20 apart (radius 15 each), closing at 1 each.
		float x = GameData.cameraX + 3000;
		d.x[1] = x;
		d.x[2] = x + 20;
		d.y[1] = d.y[2] = -2000;
		d.vx[1] = 1;
		d.vx[2] = -1;
		d.vy[1] = d.vy[2] = 0;
		frames(1);
		assertTrue(d.collected[0] && d.settled[0]);
		assertEquals(caught + 1, GameData.game.caughtCount);
		assertEquals(1, plays(2000));
		// After the step they are 18 apart: pushed 9 each way and their speeds exchanged.
		assertEquals(x - 8, d.x[1], 0.01);
		assertEquals(x + 28, d.x[2], 0.01);
		assertEquals(-1, d.vx[1], 1e-4);
		assertEquals(1, d.vx[2], 1e-4);
	}

	@Test
	public void theBackgroundIsDrawnFirstAndARainFieldStandsAtItsAnchor() {
		touch(270, 700);
		List<GraphicsDevice.Record> all = Renderer.graphics.draws;
		// The banner: three images and their mirror, in complementary alphas, sheared by the wave.
		List<GraphicsDevice.Record> banner = drawn(GameData.game.bannerImages);
		assertEquals(6, banner.size());
		assertEquals(0, all.indexOf(banner.get(0)));
		assertEquals(StageObjects.banner.bannerAlpha, banner.get(0).alpha, 1e-6);
		assertEquals(0.375f - StageObjects.banner.bannerAlpha, banner.get(3).alpha, 1e-6);
		assertEquals(StageObjects.banner.waveAmp, banner.get(0).matrix[1], 1e-6);
		assertTrue(all.indexOf(drawn(GameData.sparkTexture).get(0)) < all.indexOf(drawn(GameData.fishSprites[5]).get(0)));
		// An anchor gone round: its field starts afresh around its world x, and is drawn there once on the screen.
		RainAnchor anchor = GameData.emitters[0];
		float first = anchor.worldX;
		scrollUntil(() -> anchor.worldX != first, 1000);
		RainField field = GameData.rainFields[0];
		for (int i = 0; i < 24; i++) assertEquals(anchor.worldX, field.xs[i], 66);
		scrollUntil(() -> anchor.screenX < 400, 600);
		assertTrue(drawn(GameData.rippleTexture).stream().anyMatch(r -> r.x == field.originX + 42 && r.y == 838));
	}

	// The first round's stage 13 leads to the round in mode 30, where the columns run their standard cycle:
	// placed in turn ahead of the view, humming and drawn; a lit one on the player hurts and unlocks achievement 7.
	@Test
	public void inTheRoundInMode30TheColumnsComeInTurnAndALitOneHurtsAndUnlocksItsAchievement() {
		Games.Achievements = new Achievements();
		touch(270, 700);
		int hums = plays(1004);
		GameData.game.stage = 13;
		GameData.game.nextScene = 8;
		frames(1);
		assertEquals(30, GameData.game.type);
		assertEquals(10, GameData.game.stage);
		Pipe[] ring = GameData.pipes;
		assertTrue(ring[0].active && !ring[1].active);
		// One a frame, past the view's right edge, at least 400 after the one before, each drawn with its end at its left.
		frames(3);
		for (int i = 0; i < 4; i++) {
			Pipe c = ring[i];
			assertTrue(c.active);
			assertTrue(c.screenX > GameData.viewRight);
			if (i > 0) assertTrue(c.x - ring[i - 1].x > 399.99f);
			assertTrue(drawn(GameData.pipeSprites[2]).stream().anyMatch(r -> r.x == c.leftScreenX));
		}
		assertEquals(hums + 1, plays(1004));
		// A lit column on the player, who is out of the water and no longer kept from hits.
		Pipe column = ring[0];
		scrollUntil(() -> column.active && column.age > 240, 600);
		column.orientation = 1;
		column.x = p.x;
		column.y = p.y = 500;
		p.velY = 0;
		p.invincibleTimer = 0;
		int orbs = GameData.game.orbCount;
		frames(1);
		// Lying, its lit caps turn with its ends.
		assertTrue(drawn(GameData.pipeSprites[1]).stream().anyMatch(r -> r.x == column.leftScreenX && r.rotation == -90 && r.scaleX == -1));
		assertTrue(drawn(GameData.pipeSprites[1]).stream().anyMatch(r -> r.x == column.rightScreenX && r.rotation == 90));
		assertEquals(2, GameData.game.hitCause);
		assertEquals(1, plays(150));
		assertEquals(orbs - 1, GameData.game.orbCount);
		assertEquals(Achievement.STATE_UNLOCKED, Games.Achievements.achievements.get("7").getState());
	}
}
