package com.zalnolia.game;

import static com.zalnolia.game.GameRun.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The enemies, their formation, bullets, lightning and the rush, score and combo, through the running game.
@RunWith(RobolectricTestRunner.class)
public class EnemiesTest {
	private OokujiraActivity activity;
	private Player p;
	private EnemyFormation f;

	// A game started from the title; its first playing frame spawns the ring.
	@Before
	public void start() {
		activity = Robolectric.buildActivity(OokujiraActivity.class).setup().get();
		p = GameData.player;
		f = GameData.formation;
		touch(270, 700);
		frames(1);
	}

	private void touch(float x, float y) {
		GameRun.touch(activity, x, y);
	}

	// The camera held (it waits for a player 45 from the left edge) and the player's lane held up at 430, so what follows
	// stays in view round the standing player.
	private void holdStill() {
		GameData.cameraX = p.x - 45;
		Hazard lane = GameData.lanes[p.laneIndex];
		lane.delay = Integer.MAX_VALUE;
		lane.y = p.y = 430;
	}

	// The ring moved, members and all, to x, y.
	private void moveRing(float x, float y) {
		for (int i = 0; i < 6; i++) {
			member(i).x += x - f.centerX;
			member(i).y += y - f.centerY;
		}
		f.centerX = x;
		f.centerY = y;
	}

	private static Sprite member(int i) {
		return GameData.enemies[GameData.formation.slots[i]];
	}

	private static Bullet activeBullet() {
		for (Bullet b : GameData.bullets) if (b.active) return b;
		return null;
	}

	private static ScorePopup popup(String text) {
		for (ScorePopup s : GameData.game.scorePopups) if (s.active && s.text.equals(text)) return s;
		return null;
	}

	// This frame's draws of the image named name, or of the kind name.
	private static int draws(String name) {
		int n = 0;
		for (GraphicsDevice.Record r : Renderer.graphics.draws) if (r.image != null ? r.image.path.contains(name) : r.kind.equals(name)) n++;
		return n;
	}

	private static boolean played(int sound) {
		for (AudioDevice.Play play : MonkeyBridge.device.plays) if (play.sound() == sound) return true;
		return false;
	}

	private static Sprite enemyAt(float x, float y) {
		Sprite e = GameData.enemies[GameData.nextEnemyIndex];
		e.init(3, x, y, 0, 0, 0);
		return e;
	}

	@Test
	public void aRingOfSixSpawnsAheadPursuesTheStandingPlayerSpinsTetheredAndAttacks() {
		// Six members of kind 3 on a ring of 60 on the segment's grid 1620..2160 ahead, entering 20 frames apart.
		assertTrue(f.active);
		assertTrue(f.centerX - GameData.cameraX >= 1620 - GameData.scrollSpeed && f.centerX - GameData.cameraX <= 2160);
		for (int i = 0; i < 6; i++) {
			assertTrue(member(i).active);
			assertEquals(3, member(i).type);
			assertEquals(20, member(i).state);
			assertEquals(i * 20, member(i).delay);
			assertEquals(60, Geometry.distance(member(i).x, member(i).y, f.centerX, f.centerY), 0.01);
			for (int j = 0; j < i; j++) assertNotEquals(f.slots[j], f.slots[i]);
		}
		frames(1);
		assertEquals(1, draws("enemyTexture"));
		// While the camera runs, drawn where this frame's camera puts it.
		assertEquals(GameData.player.speed, GameData.scrollSpeed, 0.01);
		for (GraphicsDevice.Record r : Renderer.graphics.draws) {
			if (r.image == GameData.enemyTexture) assertEquals(member(0).x - GameData.cameraX, r.x, 0.01);
		}
		// Brought near the player, it pursues; at full spin (state 3) its neighbours are tethered and drawn.
		holdStill();
		moveRing(p.x + 250, p.y - 150);
		framesUntil(() -> member(0).state == 3, 200);
		assertEquals(2, f.phase);
		// Started in that frame, each tether holds from its first update: its ends are its enemies' screen places.
		for (int i = 0; i < 6; i++) {
			boolean held = false;
			for (Tether t : GameData.tethers) held |= t.active && t.firstIndex == f.slots[i] && t.secondIndex == f.slots[(i + 1) % 6];
			assertTrue(held);
		}
		assertTrue(draws("tetherTextures") > 0);
		// A tether starts on a free slot only: with the cursor on a live one, the pair left unheld waits for a free slot.
		Tether[] held = new Tether[6];
		for (Tether t : GameData.tethers) for (int i = 0; i < 6; i++) if (t.active && t.firstIndex == f.slots[i]) held[i] = t;
		held[0].active = false;
		GameData.tetherIndex = java.util.Arrays.asList(GameData.tethers).indexOf(held[1]);
		frames(1);
		assertEquals(f.slots[1], held[1].firstIndex);
		assertFalse(held[0].active);
		// Later in the spin cycle the members attack (state 5): one fires from where it stands toward the player.
		framesUntil(() -> activeBullet() != null, 600);
		Bullet b = activeBullet();
		boolean fromMember = false;
		for (int i = 0; i < 6; i++) {
			fromMember |= member(i).state == 5 && Geometry.distance(b.prevX, b.prevY, member(i).screenX, member(i).y) < 20;
		}
		assertTrue(fromMember);
		assertEquals(Geometry.angle(b.prevX, b.prevY, p.screenX, p.y), Geometry.angle(0, 0, b.velX, b.velY), 0.01);
	}

	// A pair at full spin at or left of viewLeft is not tethered (Tether.update would end it at once, its start
	// sound played); back on the screen, it is.
	@Test
	public void aPairLeftOfTheScreenIsTetheredOnlyOnceBackOnIt() {
		holdStill();
		moveRing(p.x + 250, p.y - 150);
		assertTrue(framesUntil(() -> member(0).state == 3, 200));
		for (Tether t : GameData.tethers) t.active = false;
		moveRing(GameData.cameraX + GameData.viewLeft - 150, p.y - 150);
		for (int i = 0; i < 6; i++) member(i).place();
		MonkeyBridge.device.plays.clear();
		frames(1);
		assertFalse(played(3005));
		moveRing(p.x + 250, p.y - 150);
		for (int i = 0; i < 6; i++) member(i).place();
		frames(1);
		assertTrue(played(3005));
		assertTrue(java.util.Arrays.stream(GameData.tethers).anyMatch(t -> t.active));
	}

	@Test
	public void anAttackingEnemysBulletBurstsOnTheBarrierHalvingTheChargeThenIsSkipped() {
		holdStill();
		// An enemy 100 ahead of the player at its height, attacking and about to fire.
		Sprite e = enemyAt(p.x + 100, p.y);
		e.state = 5;
		e.fireTimer = 1;
		p.chargeLevel = 1;
		frames(1);
		Bullet b = activeBullet();
		assertNotNull(b);
		GameData.game.removeSprite(e.index);
		framesUntil(() -> b.state == 2, 60);
		// Burst on the barrier (the player has its orbs), not on the floor: on the front of the player's body (55 ahead,
		// reach 20), the charge halved, 3101 played.
		assertEquals(2, b.state);
		assertTrue(GameData.game.orbCount > 0);
		assertEquals(55 + 20 + 15, Geometry.distance(b.posX, b.posY, p.screenX, p.y), 4);
		assertEquals(0.5f, p.chargeLevel, 0);
		assertTrue(played(3101));
		assertTrue(draws("bulletTextures") > 0);
		// The burst ends it; inactive, it is neither updated (its timer stays 0) nor drawn.
		framesUntil(() -> !b.active, 40);
		frames(3);
		assertEquals(0, b.timer);
		assertEquals(0, draws("bulletTextures"));
	}

	@Test
	public void aRushHitsTheEnemiesInItsPathAndThePlayersLightningReachesThem() {
		holdStill();
		// A rush is allowed 60 frames after the last (or the stage's start).
		frames(60);
		// The Hopper sent off (a touch below), a jump (a touch above), then airborne a touch rushes.
		touch(p.screenX + 100, p.y + 200);
		assertEquals(1, GameData.hopper.state);
		touch(p.screenX, p.y - 150);
		assertEquals(1, p.state);
		float x = p.x, y = p.y;
		Sprite[] inPath = { enemyAt(x + 100, y), enemyAt(x + 200, y + 50) };
		Sprite above = enemyAt(x + 150, y - 100), removed = enemyAt(x + 150, y);
		GameData.game.removeSprite(removed.index);
		touch(p.screenX + 100, p.y + 100);
		// Another touch rushes again only 60 frames after this one.
		int rush = GameData.rushIndex;
		touch(p.screenX + 100, p.y + 100);
		assertEquals(rush, GameData.rushIndex);
		// Moved on 400..600 at its height; the enemies within 60 of that height hit (state 3), not the one above nor the
		// freed slot.
		assertTrue(p.x >= x + 400 && p.x <= x + 600 + 8);
		for (Sprite e : inPath) assertEquals(3, e.state);
		assertEquals(1, above.state);
		assertEquals(0, removed.state);
		// The player's lightning reaches each one hit, drawn; the beam is drawn.
		for (Sprite e : inPath) {
			boolean reached = false;
			for (LightningArc a : GameData.lightnings) {
				reached |= a.active && a.type == 21 && a.altTargetIndex == e.index && Math.abs(a.x1 - e.screenX) <= 128;
			}
			assertTrue(reached);
		}
		for (LightningArc a : GameData.lightnings) assertFalse(a.active && a.altTargetIndex == removed.index);
		assertTrue(draws("triangle") > 0);
		framesUntil(() -> draws("lightningSprites") > 0, 10);
		assertTrue(draws("lightningSprites") > 0);
	}

	@Test
	public void theHoppersHitsDestroyEnemiesThatScoreInACombo() {
		holdStill();
		int score = GameData.game.score;
		// Two enemies where the Hopper will spin, sent there by a touch below the player.
		float tx = p.screenX + 150, ty = p.y + 200;
		Sprite a = enemyAt(tx + GameData.cameraX - 10, ty);
		Sprite b = enemyAt(tx + GameData.cameraX + 10, ty);
		touch(tx, ty);
		framesUntil(() -> !a.active && !b.active, 300);
		assertFalse(a.active);
		assertFalse(b.active);
		// Each scores where it was, chained while the Hopper spins: +30, then Double! +60; drawn with their text.
		assertEquals(score + 90, GameData.game.score);
		ScorePopup first = popup("+30"), second = popup("Double!");
		assertEquals(a.x, first.x, 0);
		assertEquals("+60", second.suffix);
		assertEquals(b.x, second.x, 0);
		int glyphs = 0;
		for (GraphicsDevice.Record r : Renderer.graphics.draws) {
			if (r.image != null && r.image.path.contains("font") && Math.abs(r.matrix[4] - (second.x - GameData.cameraX)) < 0.01) glyphs++;
		}
		assertEquals("Double!+60".length(), glyphs);
		// The combo starts over at the next spin.
		framesUntil(() -> GameData.hopper.state != 2, 200);
		frames(1);
		assertEquals(0, GameData.game.comboCount);
	}

	@Test
	public void kind904sComboAwardsStartOverAfterTheThird() {
		GameApp g = GameData.game;
		g.comboActive = true;
		int score = g.score;
		for (int i = 0; i < 4; i++) g.scorePopups[g.scorePopupIndex].start(904, 100, 100, false, 1);
		assertEquals(score + 50 + 100 + 150 + 50, g.score);
		assertEquals(1, g.comboCount);
	}

	@Test
	public void aRingThatLosesMoreThanThreeMembersRetreatsWithItsBonus() {
		int score = GameData.game.score;
		for (int i = 0; i < 3; i++) {
			member(i).hit(2, 0);
			member(i).hit(2, 0);
		}
		frames(3);
		assertTrue(f.active);
		Sprite fourth = member(3);
		fourth.hit(2, 0);
		fourth.hit(2, 0);
		framesUntil(() -> !f.active, 3);
		// Retreated: the survivors released, +250 shown at its centre (with +30 for each destroyed member).
		assertFalse(f.active);
		assertTrue(member(4).active && member(5).active);
		assertEquals(score + 4 * 30 + 250, GameData.game.score);
		assertEquals(f.centerX, popup("+250").x, 0);
	}

	@Test
	public void aHitStunsThePlayerAndThePursuingRingScattersUntilItRecovers() {
		holdStill();
		moveRing(p.x + 250, p.y - 150);
		framesUntil(() -> f.phase == 2, 5);
		assertEquals(2, f.phase);
		// A tether's hit: the player stunned while it recovers, the ring drifts and its members scatter (state 6).
		GameData.game.hitTether(f.slots[0], f.slots[1]);
		frames(2);
		assertTrue(p.stunned);
		assertEquals(0, f.phase);
		for (int i = 0; i < 6; i++) assertEquals(6, member(i).state);
		framesUntil(() -> f.phase == 2, 130);
		assertFalse(p.stunned);
		assertEquals(2, f.phase);
	}

	@Test
	public void aRingBackInPursuitAfterAHitSpinsLongEnoughForItsTethersToPulse() {
		holdStill();
		moveRing(p.x + 250, p.y - 150);
		assertTrue(framesUntil(() -> member(0).state == 3, 200));
		// Hit at full spin, the ring scatters while the player is stunned, then spins up again the same way: its full spin
		// then lasts until the swap, long enough for a tether's first pulse (61 updates).
		GameData.game.hitTether(f.slots[0], f.slots[1]);
		MonkeyBridge.device.plays.clear();
		assertTrue(GameRun.framesUntil(() -> played(3006), 200));
	}

	@Test
	public void aMemberKnockedOutOfTheRingIsSprungBackNotEased() {
		Sprite e = member(0);
		e.x = f.centerX + f.radius + 100;
		e.y = f.centerY;
		e.velX = 0;
		frames(1);
		// Past radius + 32 from the centre: its velocity turns toward its place; the 1/12 easing does not move it.
		assertEquals(f.centerX + f.radius + 100, e.x, 0);
		assertEquals(-0.05f, e.velX, 1e-6);
	}

	// The lightning, the ghost and the diamond count joined to their events.

	// Two members of the spinning ring held across the standing player's body (at its x - 30, 100 above and below) each
	// frame, until the tether between them hits it (the crackle round the player then holds lightningState).
	private void tetherHit() {
		for (int i = 0; i < 200 && p.lightningState == 0; i++) {
			for (int k = 0; k < 2; k++) {
				member(k).x = p.x - 30;
				member(k).y = p.y + (k == 0 ? -100 : 100);
				member(k).velX = member(k).velY = 0;
			}
			frames(1);
		}
		assertEquals(1, p.lightningState);
	}

	private static LightningArc arc(int type) {
		for (LightningArc a : GameData.lightnings) if (a.active && a.type == type) return a;
		return null;
	}

	@Test
	public void aTethersHitArcsFromItsShockedEndToThePlayerAndCracklesRoundItShortForAnOrbLongForALife() {
		holdStill();
		moveRing(p.x + 250, p.y - 150);
		// The player stunned (by a hit elsewhere) at the ring's full spin: the ring scatters, then spins up again long
		// enough for its tethers to pulse.
		assertTrue(framesUntil(() -> member(0).state == 3, 200));
		p.stunTimer = 30;
		tetherHit();
		// An orb took it: from the shocked end (shockState 2) to the player, type 2, and the crackle round it, type 11.
		assertEquals(2, GameData.game.orbCount);
		LightningArc fromEnemy = arc(2), crackle = arc(11);
		Sprite end = GameData.enemies[fromEnemy.targetIndex];
		assertEquals(2, end.shockState);
		assertEquals(end.anchorPoints[0], fromEnemy.x0, 0);
		assertEquals(p.screenX, fromEnemy.x1, 32);
		assertEquals(p.screenX, crackle.x0, 32);
		assertEquals(p.y + 8, crackle.y0, 24);
		assertTrue(draws("lightningSprites") > 0);
		// The crackle ends after its 40 ticks and lets go of the player.
		assertTrue(framesUntil(() -> p.lightningState == 0, 40));
		assertNull(arc(11));
		// With no orb left the next hit costs a life: the long ones, types 1 and 10.
		GameData.game.orbCount = 0;
		int lives = p.lives;
		tetherHit();
		assertEquals(lives - 1, p.lives);
		assertNotNull(arc(1));
		assertNotNull(arc(10));
	}

	@Test
	public void aJumpLeavesAFaintGhostOfThePlayerGrowingWhereItTookOff() {
		holdStill();
		float x = p.x, y = p.y;
		touch(p.screenX + 50, p.y - 150);
		assertEquals(1, p.state);
		PopupIcon ghost = null;
		for (PopupIcon i : GameData.popupIcons) if (i.active) ghost = i;
		assertEquals(x, ghost.x, 0);
		assertEquals(y, ghost.y, 0);
		assertEquals(1, draws("iconTexture"));
		// It stays where the player took off, growing and fading, for 60 frames.
		frames(30);
		GraphicsDevice.Record r = null;
		for (GraphicsDevice.Record d : Renderer.graphics.draws) if (d.image != null && d.image.path.contains("iconTexture")) r = d;
		assertEquals(x - GameData.cameraX, r.x, 0);
		assertTrue(r.scaleX > 1.4f && r.alpha < 0.06f);
		framesUntil(() -> draws("iconTexture") == 0, 30);
		assertFalse(ghost.active);
	}

	// This frame's draws at the top's count: the count's glyphs at 270, 40, or drawPopup's diamond after them.
	private static int countDraws(String name) {
		int n = 0;
		float diamondX = 270 + (GameViewState.penAdvance * 0.5f + 20);
		for (GraphicsDevice.Record r : Renderer.graphics.draws) {
			if (r.image == null || !r.image.path.contains(name)) continue;
			if (name.equals("font") ? r.matrix[4] == 270 && r.matrix[5] == 40 : r.x == diamondX && r.y == 52) n++;
		}
		return n;
	}

	@Test
	public void aCaughtDiamondIsCountedAtTheTopWithTheDiamondAfterTheCount() {
		holdStill();
		assertEquals(0, countDraws("itemTextures"));
		// A falling diamond reaches the player's body.
		FallingItemPool d = StageObjects.diamonds;
		d.x[0] = p.x - 30;
		d.y[0] = p.y;
		d.vx[0] = d.vy[0] = 0;
		frames(1);
		assertEquals(1, GameData.game.caughtCount);
		assertTrue(played(2000));
		assertEquals(1, countDraws("font"));
		assertEquals(1, countDraws("itemTextures"));
	}

	@Test
	public void aRushThatDestroysAColumnZapsItWithAnArcFromThePlayer() {
		holdStill();
		frames(60);
		touch(p.screenX + 100, p.y + 200);
		touch(p.screenX, p.y - 150);
		// A column 200 ahead at the player's height.
		Pipe c = GameData.pipes[0];
		c.x = p.x + 200;
		c.y = p.y;
		frames(1);
		float camera = GameData.cameraX;
		touch(p.screenX + 100, p.y + 100);
		// Zapped: destroyed, and an arc from where the rush has taken the player to the column's centre (screen places).
		assertFalse(c.active);
		LightningArc zap = arc(20);
		assertEquals(p.x - camera, zap.x0, 32);
		assertEquals((c.leftX + c.rightX) * 0.5f - camera, zap.x1, 32);
		assertTrue(draws("lightningSprites") > 0);
	}
}
