package com.zalnolia.game;

import java.util.Arrays;

/**
 * The main game object (GameData.game): the App the engine drives. The other files reach its members as
 * GameData/GameState/Game/Globals.game.
 */
class GameApp extends App {
	// Graphics quality: 0 not chosen yet, 1 high, 2 low (GameData.setupScreen picks it and saves it). Saved setting.
	int quality;
	// GameData.setupScreen: one left of the view's left edge and five right of its right edge.
	float leftLimit, rightLimit;
	// GameData.drawTitleScreen counts it down from 30.
	int titleCountdown;

	// Stage id 10..13.
	int stage;
	int difficulty;
	int nextScene;
	int stageMode;
	// The mode (TrailRenderer.advance's stage types): 0, or 30 in the round after stage 13 (playStep).
	int type;
	int playMode;
	int busy, holding, heldIndex, specialCooldown;
	int freezeTimer;
	int hopsLeft;
	int orbCount;
	// The orbs drawn around the player, one per orbCount (up to 3).
	OrbitingShield orbs = new OrbitingShield().self();
	int bombs;
	int effectQuality;
	boolean soundEnabled = true;
	boolean effectsEnabled = true;
	boolean scanning;
	int pausedState;

	int score;
	boolean comboActive;
	int comboCount;
	int caughtCount, caughtTotal;
	ScorePopup[] scorePopups = new ScorePopup[10];
	int scorePopupIndex;
	float titleScale = 1, valueScale = 1, textScale = 1;

	// GroundTraffic: a vehicle is about, its loop sounds 6000/6001 are playing, and the loop's volume.
	boolean loopVehicleAbout;
	boolean loop6000Playing, loop6001Playing;
	float vehicleVolume;
	// Pipe: the hum 1004 is playing and its volume; the nearest column this frame; hits and the hit's cause.
	boolean humPlaying;
	float humVolume;
	float nearestDistance;
	int nearestSlot;
	int hitCause, hitCount;
	int goalStage10, goalStage11, goalStage12, goalStage13;

	boolean[] unlocked = new boolean[11];
	// ParticleEffect steps frameIndex through frameTimes and wraps it at 9999.
	int frameIndex;
	int[] frameTimes = new int[9999];
	float scrollOffset;

	float fadeAlpha;
	float fadeAmount;
	float shakeOffset;
	Texture[] bannerImages = new Texture[3];
	float driftAccel1, driftAccel2, driftAccel3, driftAccel4, driftAccel5;
	float gravity1, gravity2, gravity3, gravity4, gravity5;

	// The last pickup (SpriteEffect type 500).
	boolean collectComplete;
	boolean[] collectFlags = new boolean[4];
	int collectType, collectTimer;
	float collectX, collectY, collectDrawX, collectDrawY;
	Texture[] collectSprites = new Texture[4];

	int nextChannel;

	// The five sparkles that fly from a point to another (SparkleEffect: GameData has no field for it; screen space).
	SparkleEffect sparkle = new SparkleEffect().getSelf();
	// Pickup slot i is of the kind PICKUPS[i % 8], the kinds SpriteEffect.spawn places.
	static final int[] PICKUPS = { 101, 104, 110, 120, 130, 140, 160, 500 };

	GameApp() {
		String state = BBGame.Game().LoadState();
		if (!state.isEmpty()) quality = Integer.parseInt(state.trim());
	}

	void saveSettings() {
		BBGame.Game().SaveState(Integer.toString(quality));
	}

	// Plays sound id at volume, each call on the next of 16 channels; the loops go to their own (StageObjects.loop).
	void playSound(int id, float volume) {
		if (StageObjects.loop(id, volume)) return;
		MonkeyBridge.setChannelVolume(nextChannel, volume);
		MonkeyBridge.playSound(id, nextChannel, 0);
		nextChannel = (nextChannel + 1) % 16;
	}

	// Frees an enemy's slot: type 0 is an empty slot, of no category (RushBeam, which tests no active, passes it by) and
	// in no state (a tether on it ends).
	void removeSprite(int index) {
		GameData.enemies[index].active = false;
		GameData.enemies[index].type = 0;
		GameData.enemies[index].category = 0;
		GameData.enemies[index].state = 0;
	}

	// The stage flow in GameData.gameState: 10 attract (the title; the create step starts there) until a touch starts the
	// game at stage 10; 1 playing; 2 paused by back (onBackRequest), when nothing moves. A stage ends when nextScene turns
	// 8 (the Hopper has spent the stage's hops) and the next stage starts; after stage 13 the stages run once more from
	// 10 in mode (type) 30, where the columns run their standard cycle; after that round's stage 13, or when the player
	// has no lives left and has fallen out of view, the game ends: back to 10. A game starts with 3 lives and 3 orbs, a
	// stage with 20 hops.
	void startGame() {
		stage = 10;
		score = 0;
		// caughtCount is the game's catches (caughtTotal all of them).
		caughtCount = 0;
		GameData.player.lives = 3;
		orbCount = 3;
		startStage();
	}

	// A stage starts: camera, hops and the ring of lanes from the start (lane 0 at x 45), the player on lane 0, the
	// Hopper at rest and the orbs at the player. The stage objects (StageObjects) start here too.
	void startStage() {
		GameData.gameState = 1;
		GameData.alpha = 1;
		GameData.cameraX = 0;
		GameData.scrollSpeed = GameData.player.speed;
		hopsLeft = 20;
		GameData.lanes[5].baseX = 45 - 180 - GameData.laneWidth;
		for (Hazard l : GameData.lanes) l.respawn(true);
		GameData.player.start(GameData.lanes[0]);
		GameData.hopper.reset();
		orbs.spawn(99);
		StageObjects.startStage();
		clearEnemies();
		// The stage's pickups are placed as it starts, one per slot, in its segment's band of tiles 1..19
		// (540..10800 on) at heights 300..700, which the player reaches from the lanes.
		for (SpriteEffect s : GameData.spriteEffects) s.spawn(PICKUPS[s.slot % 8], 1, 19, 300, 700);
	}

	// A stage starts, and the game ends, without enemies: the formation and the bullets reset, every enemy slot freed.
	void clearEnemies() {
		GameData.formation.reset();
		for (Bullet b : GameData.bullets) b.reset();
		for (int i = 0; i < GameData.enemies.length; i++) removeSprite(i);
	}

	// The enemies' part of a playing frame, after the formation's update:
	// - once none of the last formation's members is left, the stage spawns the next ring (type 3) on its segment's
	//   50-unit grid, 1620..2160 ahead of the camera, as GroundProp places its obstacles;
	// - while two neighbours of the ring are both in state 3 (full spin, or hit by a rush; Tether needs 3 at both ends),
	//   a tether holds them, started on the cursor's slot when that one is free, unless both are at or left of
	//   viewLeft (where Tether.update would end it at once);
	// - the combo runs while the Hopper spins (state 2; its kills chain +30, Double! +60, Triple! +90) and starts over
	//   at the next spin.
	void enemyStep() {
		EnemyFormation f = GameData.formation;
		boolean left = false;
		for (int slot : f.slots) left |= slot != 9999 && GameData.enemies[slot].active;
		if (!left) f.spawn(3, (GameData.cameraX - GameData.segmentIndex * 11200 + 1620 + RandomUtil.rnd(540)) / 50);
		for (int i = 0; i < 6 && f.active; i++) {
			int a = f.slots[i], b = f.slots[(i + 1) % 6];
			if (a == 9999 || b == 9999 || !GameData.enemies[a].active || !GameData.enemies[b].active
					|| GameData.enemies[a].state != 3 || GameData.enemies[b].state != 3
					|| GameData.enemies[a].screenX <= GameData.viewLeft && GameData.enemies[b].screenX <= GameData.viewLeft) continue;
			boolean held = false;
			for (Tether t : GameData.tethers) held |= t.active && t.firstIndex == a && t.secondIndex == b;
			if (!held && !GameData.tethers[GameData.tetherIndex].active) GameData.tethers[GameData.tetherIndex].start(a, b);
		}
		comboActive = GameData.hopper.state == 2;
		if (!comboActive) comboCount = 0;
	}

	// Playing, after the player's step: the camera runs on at the player's speed but keeps the player in view:
	// it waits while the player is 45 from the screen's left edge and catches up with a player more than 495 on, and
	// scrollSpeed is how far it moved; the player and the enemies are placed on the screen by it. segmentIndex counts
	// its 11200-unit segments (GroundProp's slot grid is per segment, so it is cleared at each new one); a lane 540
	// behind the camera goes round to the front.
	void scroll() {
		Player p = GameData.player;
		float camera = Math.max(Math.min(GameData.cameraX + p.speed, Math.max(GameData.cameraX, p.x - 45)), p.x - 495);
		GameData.scrollSpeed = camera - GameData.cameraX;
		GameData.cameraX = camera;
		p.screenX = p.x - camera;
		for (Sprite e : GameData.enemies) if (e.active) e.place();
		int segment = (int) (GameData.cameraX / 11200);
		if (segment != GameData.segmentIndex) Arrays.fill(GameData.slotTypes, 0);
		GameData.segmentIndex = segment;
		for (Hazard l : GameData.lanes) if (l.baseX - GameData.cameraX < -540) l.respawn(false);
	}

	// Playing, after the lanes have moved: the player, the camera, its companions and the ends of the stage and the game.
	void playStep() {
		if (specialCooldown > 0) specialCooldown--;
		Player p = GameData.player;
		p.update();
		scroll();
		GameData.hopper.update(p.screenX, p.y, p.angle);
		pickups();
		orbs.update();
		// The first round's stage 13 leads to the round in mode 30, the type whose action state (17, advance)
		// only the columns' standard cycle (Pipe.render) tests.
		if (nextScene == 8 && stage == 13 && type == 0) {
			stage = 9;
			type = 30;
		}
		if (nextScene == 8 && stage < 13) {
			nextScene = 0;
			stage++;
			startStage();
		} else if (nextScene == 8 || p.lives <= 0 && p.y > 960) {
			nextScene = 0;
			GameData.gameState = 10;
			GameData.alpha = 0;
			clearEnemies();
			StageObjects.title();
		}
	}

	// A pickup: a sprite effect in play that the player's body touches, tested as FallingItemPool.checkCatch tests a
	// diamond with halfSize as the effect's radius, is triggered. An orb (type 140) picked up with fewer than 3 orbs is
	// one regained: orbCount is raised first, as the shield's spawn of one orb expects, and the orb flies in.
	void pickups() {
		Player p = GameData.player;
		for (SpriteEffect s : GameData.spriteEffects) {
			if (s.state != 1 || !Geometry.collides(p.x, p.y, p.segAx, p.segAy, p.segBx, p.segBy, p.segRadius, s.posX, s.posY,
					s.halfSize) && !Geometry.collides(p.x, p.y, p.altSegAx, p.altSegAy, p.altSegBx, p.altSegBy, p.altSegRadius,
					s.posX, s.posY, s.halfSize)) continue;
			s.trigger();
			if (s.type == 140 && orbCount < 3) {
				orbCount++;
				orbs.spawn(orbCount - 1);
			}
		}
	}

	// A tether between two enemies touched the player: its lightning reaches the player from the end the tether's link
	// shocks (LightningArc types 1 and 2, enemy to player, kept while that enemy spins shocked) and crackles round the
	// player (types 10 and 11, which release player.lightningState at their end), then the hit. The types differ only in
	// their length: the long ones (1, 10) when the hit costs a life, the short ones (2, 11) when an orb takes it.
	void hitTether(int first, int second) {
		boolean orb = orbCount > 0;
		GameData.lightnings[GameData.arcCounter].spawnSpecial(orb ? 2 : 1, first, 0, 0, 0, 0);
		GameData.player.lightningState = 1;
		GameData.lightnings[GameData.arcCounter].spawnSpecial(orb ? 11 : 10, 9999, 0, 0, 0, 0);
		GameData.player.onHit();
	}

	// TrailRenderer.fire's burst at x, y: the effect of that kind (EffectDispatcher; fire's kind 1 is the six-spark
	// splash, WaveSparks, or on stage 12 SixSparkBurst), with no angle.
	void spawnBurst(float x, float y, int kind) {
		GameData.effects.emitEffect(kind, x, y, 0);
	}

	// Create: screen, buffers, render-target images, the loaded images, fonts and string table, then every pool
	// GameData sizes, with its cursor set back to 0.
	@Override
	public int onCreate() {
		GameScreenManager.setUpdateRate(60);
		GameData.setupScreen();
		GameData.initBuffers();
		GameData.initTextures();
		GameData.loadImages();
		GameData.font = new BitmapFont().loadFontPair("fonts/font.fnt", "fonts/font.png", "", "", 0);
		Localizer.instance = new Localizer().init();
		Arrays.setAll(GameData.sparks, i -> new Spark().getSelf());
		// A new spark stands still at 0, 0 unseen until respawn places it (the view is set up by now).
		for (Spark s : GameData.sparks) s.respawn();
		Arrays.setAll(GameData.lightnings, i -> new LightningArc().getSelf());
		Arrays.setAll(GameData.tethers, i -> new Tether().acquire());
		Arrays.setAll(GameData.popupIcons, i -> new PopupIcon().acquire());
		Arrays.setAll(GameData.splashes, i -> new WaveSparks().acquire());
		Arrays.setAll(GameData.ripples, i -> new TrailSpark().acquire());
		Arrays.setAll(GameData.altSplashes, i -> new SixSparkBurst().allocate());
		Arrays.setAll(GameData.altTrails, i -> new TripleSparkBurst().allocate());
		Arrays.setAll(GameData.particleEmitters, i -> new ParticleEmitter().allocate());
		Arrays.setAll(GameData.trailEmitters, i -> new TrailEmitter().allocate());
		Arrays.setAll(GameData.sparkBursts, i -> new SparkBurst().acquire());
		Arrays.setAll(GameData.glowPulses, i -> new GlowPulse().acquire());
		for (ParticleEffect[] pool : new ParticleEffect[][] { GameData.particlesM, GameData.waveParticles,
				GameData.rippleParticles, GameData.sixSparks, GameData.tripleSparks, GameData.particlesR,
				GameData.particles, GameData.trailParticles, GameData.sparkParticles, GameData.particlesV,
				GameData.particlesW, GameData.particlesX, GameData.projectileParticles, GameData.steamParticles }) {
			Arrays.setAll(pool, i -> new ParticleEffect().self());
		}
		Arrays.setAll(GameData.enemies, i -> new Sprite().acquire());
		Arrays.setAll(GameData.emitters, i -> new RainAnchor());
		Arrays.setAll(GameData.rainFields, i -> new RainField().acquire());
		Arrays.setAll(GameData.lanes, i -> new Hazard().self());
		for (int i = 0; i < GameData.lanes.length; i++) GameData.lanes[i].lane = i;
		Arrays.setAll(GameData.sparkleRings, i -> new SparkleRing().acquire());
		Arrays.setAll(GameData.bullets, i -> new Bullet().acquire());
		Arrays.setAll(GameData.fish, i -> new Fish().self());
		Arrays.setAll(GameData.fallingObjects, i -> new FallingObject().getSelf());
		Arrays.setAll(GameData.groundTraffic, i -> new GroundTraffic().self());
		Arrays.setAll(GameData.spriteEffects, i -> new SpriteEffect().self());
		Arrays.setAll(GameData.spriteEffectsDV, i -> new SpriteEffect().self());
		for (int i = 0; i < GameData.spriteEffects.length; i++) GameData.spriteEffects[i].slot = i;
		Arrays.setAll(GameData.pipes, i -> new Pipe().claimSlot());
		Arrays.setAll(GameData.groundProps, i -> new GroundProp().getSelf());
		Arrays.setAll(GameData.rushBeams, i -> new RushBeam().allocate());
		Arrays.setAll(GameData.scrollingSprites, i -> new ScrollingSprite().allocate());
		GameData.spriteIndex = 0;
		Arrays.setAll(GameData.scrollingSprites2, i -> new ScrollingSprite().allocate());
		for (Slot[] pool : new Slot[][] { GameData.emitterArr, GameData.ringsA, GameData.steamBursts, GameData.etDY,
				GameData.boxesDJ, GameData.boxesDK, GameData.boxesDM, GameData.boxesDN, GameData.boxesDO,
				GameData.boxesDP, GameData.boxesDR, GameData.boxesDS }) {
			Arrays.setAll(pool, i -> new Slot().self());
		}
		Arrays.setAll(GameData.hazards, i -> new LaneHazard());
		Arrays.setAll(GameData.gauges, i -> new Gauge());
		Arrays.setAll(GameData.achievements, i -> new Achievement(i));
		Arrays.setAll(GameData.actors, i -> new Actor());
		Arrays.setAll(GameData.targets, i -> new Target());
		Arrays.setAll(GameData.hudSlots, i -> new HudSlot());
		Arrays.setAll(GameData.items, i -> new HeldItem());
		Arrays.setAll(GameData.attachments, i -> new Attachment());
		Arrays.setAll(GameData.characters, i -> new CharacterSlot());
		Arrays.setAll(scorePopups, i -> new ScorePopup().acquire());
		GameData.iconIndex = 0;
		GameData.splashIndex = 0;
		GameData.rippleIndex = 0;
		GameData.altSplashIndex = 0;
		GameData.tripleSparkIndex = 0;
		GameData.emitterIndex = 0;
		GameData.trailIndex = 0;
		GameData.sparkIndex = 0;
		GameData.pulseIndex = 0;
		GameData.nextEnemyIndex = 0;
		GameData.nextBulletIndex = 0;
		GameData.nextSlot = 0;
		GameData.rushIndex = 0;
		GameData.spriteIndex = 0;
		scorePopupIndex = 0;
		GameData.gameState = 10;
		StageObjects.create();
		return 0;
	}

	// Update, every frame but while paused: the frame counter, then each pool (members of classes that don't test active
	// themselves only while active), with the player, the camera and the stage flow after the lanes.
	@Override
	public int onUpdate() {
		if (GameData.gameState == 2) return 0;
		GameData.frameCount++;
		for (Sprite e : GameData.enemies) e.update();
		for (Bullet b : GameData.bullets) if (b.active) b.update();
		GameData.formation.update();
		if (GameData.gameState == 1) enemyStep();
		for (Hazard l : GameData.lanes) l.update();
		if (GameData.gameState == 1) playStep();
		else if (GameData.gameState == 10 && InputRegistry.device.touchHits[0] > 0) startGame();
		StageObjects.update();
		for (SpriteEffect s : GameData.spriteEffects) s.update();
		for (SpriteEffect s : GameData.spriteEffectsDV) s.update();
		for (Spark s : GameData.sparks) s.update();
		for (LightningArc a : GameData.lightnings) if (a.active) a.update();
		for (Tether t : GameData.tethers) if (t.active) t.update();
		for (PopupIcon p : GameData.popupIcons) if (p.active) p.tick();
		for (WaveSparks w : GameData.splashes) if (w.active) w.update();
		for (TrailSpark t : GameData.ripples) if (t.active) t.update();
		// The spark bursts' sparks go on after the burst's life (their own comments), so these run every frame.
		for (SixSparkBurst b : GameData.altSplashes) b.update();
		for (TripleSparkBurst b : GameData.altTrails) b.update();
		for (ParticleEmitter p : GameData.particleEmitters) if (p.active) p.update();
		for (TrailEmitter t : GameData.trailEmitters) if (t.active) t.update();
		for (SparkBurst b : GameData.sparkBursts) if (b.active) b.update();
		for (GlowPulse g : GameData.glowPulses) if (g.active) g.update();
		if (GameData.ringFlash.active) GameData.ringFlash.update();
		for (SparkleRing s : GameData.sparkleRings) if (s.active) s.update();
		if (GameData.projectileEmitter.going) GameData.projectileEmitter.update();
		if (GameData.steamEmitter.going) GameData.steamEmitter.update();
		if (sparkle.isActive) sparkle.update();
		for (ScorePopup p : scorePopups) if (p.active) p.update();
		return 0;
	}

	// Render, every frame, back to front, with alpha and blend set back at the end.
	@Override
	public int onRender() {
		StageObjects.draw();
		Renderer.setBlend(1);
		for (SpriteEffect s : GameData.spriteEffects) if (s.state != 0) s.draw(0, 1);
		for (SpriteEffect s : GameData.spriteEffectsDV) if (s.state != 0) s.draw(0, 1);
		Renderer.setBlend(0);
		for (Sprite e : GameData.enemies) e.draw();
		for (Bullet b : GameData.bullets) if (b.active) b.render();
		for (Bullet b : GameData.bullets) if (b.active) b.renderAdditive();
		GameData.player.render();
		GameData.hopper.draw();
		orbs.render(GameData.alpha);
		for (Spark s : GameData.sparks) s.draw();
		for (LightningArc a : GameData.lightnings) if (a.active) a.draw();
		for (Tether t : GameData.tethers) if (t.active) t.render();
		for (WaveSparks w : GameData.splashes) if (w.active) w.draw();
		for (TrailSpark t : GameData.ripples) if (t.active) t.draw();
		for (SixSparkBurst b : GameData.altSplashes) b.render();
		for (TripleSparkBurst b : GameData.altTrails) b.render();
		for (ParticleEmitter p : GameData.particleEmitters) if (p.active) p.render();
		for (TrailEmitter t : GameData.trailEmitters) if (t.active) t.render();
		for (SparkBurst b : GameData.sparkBursts) if (b.active) b.draw();
		for (GlowPulse g : GameData.glowPulses) if (g.active) g.draw();
		if (GameData.ringFlash.active) GameData.ringFlash.draw();
		for (SparkleRing s : GameData.sparkleRings) if (s.active) s.render();
		for (RushBeam r : GameData.rushBeams) r.render();
		if (GameData.projectileEmitter.going) GameData.projectileEmitter.render();
		if (GameData.steamEmitter.going) GameData.steamEmitter.render();
		for (PopupIcon p : GameData.popupIcons) p.render();
		if (sparkle.isActive) sparkle.draw();
		for (ScorePopup p : scorePopups) if (p.active) p.render();
		// drawPopup (a diamond after the last text, state 2: after centred text; 999: turning with the frame counter) joined
		// to the diamond catch (FallingItemPool.checkCatch counts caughtCount): while a game runs (the title's stage is 0),
		// from its first catch on, the count at the top and the diamond after it.
		if (stage != 0 && caughtCount > 0) {
			GameData.font.drawCentered(Integer.toString(caughtCount), 270, 40, 1);
			GameData.drawPopup(270, 40, 1, 2, 1, 1, 999);
		}
		// Attract (game state 10): the title panel over the scene, centred on the screen (panel y - 60 .. y + 150).
		if (GameData.gameState == 10) GameData.drawTitleScreen(270, 435, 1);
		Renderer.setAlpha(1);
		Renderer.setBlend(0);
		return 0;
	}

	// Loading (the device's frame mode 2): only the loading bar, centred on the screen (box y - 20 .. y + 70).
	@Override
	public int onLoading() {
		GameData.drawLoadingBar(270, 455, 1, GameData.frameCount);
		return 0;
	}

	// Back: pause (game state 2), and back again resumes the state it paused.
	@Override
	public int onBackRequest() {
		if (GameData.gameState == 2) {
			GameData.gameState = pausedState;
		} else {
			pausedState = GameData.gameState;
			GameData.gameState = 2;
		}
		return 0;
	}

	// Close: the app ends.
	@Override
	public int onCloseRequest() {
		BBGame.Game().activity.finish();
		return 0;
	}
}
