package com.zalnolia.game;

import java.util.Arrays;

/**
 * The stage objects' driver: the fish, the jelly, the creatures that leap out of the water (FallingObject), the walkers
 * and vehicles on the ground (GroundTraffic), the ground props (GroundProp), the ring of flying columns (Pipe,
 * GameData.pipes), the diamond rain (FallingItemPool) and the background (ScrollingBanner, the ScrollingSprite grids,
 * RainField). GameApp calls create, title, startStage, update and draw; its playSound hands over the loop sounds.
 */
class StageObjects {
	// The loops' channels: a vehicle's 6000/6001 on 25, the channel GroundTraffic sets their rate on; the columns' hum 1004
	// on 24 (game.playSound's one-shots take 0..15).
	static final int VEHICLE = 25, HUM = 24;
	static FallingItemPool diamonds;
	static ScrollingBanner banner;
	static final CollidingBall ball = new CollidingBall().getSelf();
	static Texture jellySprite;

	// The create step, after the pools are filled; the game starts on the title.
	static void create() {
		// laneIndexes: slot i walks depth lane i % 4 (limitX staggers by i % 4).
		for (int i = 0; i < 16; i++) GameData.laneIndexes[i] = i % 4;
		for (FallingObject o : GameData.fallingObjects) o.reset();
		diamonds = new FallingItemPool().reset();
		ball.radius1 = ball.radius2 = 15;
		ball.mass1 = ball.mass2 = 1;
		banner = new ScrollingBanner().self();
		banner.reset();
		// The banner fades with game.fadeAlpha, which nothing else sets; it is shown in full.
		GameData.game.fadeAlpha = 1;
		// The jelly's own image.
		jellySprite = Renderer.loadImage(GameData.imageFolder + "jellySprite.png", ImageFlags.defaultFlags);
		title();
	}

	// The title (game state 10): no stage (0, as at launch, so the columns' stage cycle for types 10..13 stops), no mode
	// (type 0, so their standard cycle of mode 30 stops too) and the camera at 0, where the title's scene is (fish and
	// jelly wander by spawn type 10, walkers come in and stop left of x 480, creatures leap out of the water by x 0, the
	// sparkle grids lie at x -135..215); no columns, diamonds or loops.
	static void title() {
		GameData.game.stage = 0;
		GameData.game.type = 0;
		GameData.cameraX = 0;
		// The player waits on the title above its panel, in the middle, and the fish swim round it there.
		GameData.player.x = GameData.player.screenX = 270;
		GameData.player.y = 250;
		for (Fish f : GameData.fish) f.spawn(10);
		GameData.jelly.spawn(10);
		for (Pipe p : GameData.pipes) p.reset();
		diamonds.reset();
		begin();
	}

	// A stage starts, after GameApp's camera and lanes: fish wait for the player's lane and the jelly for a free lane
	// (spawn type 1); the slot grid starts again at segment 0 and onStageStart places the props in stage 10 (in the later
	// stages each is placed again with the type it has); the columns' counters start at 0 and the ring is placed in slot
	// order (in mode 30 it waits for update to place it in turn). Each stage starts a diamond rain.
	static void startStage() {
		int stage = GameData.game.stage;
		for (Fish f : GameData.fish) f.spawn(1);
		GameData.jelly.spawn(1);
		GameData.segmentIndex = 0;
		Arrays.fill(GameData.slotTypes, 0);
		for (GroundProp o : GameData.groundProps) {
			if (stage != 10) o.spawn(o.type);
			o.onStageStart(stage);
		}
		Spawns.spawned = 0;
		Spawns.respawns = 0;
		for (Pipe p : GameData.pipes) {
			p.reset();
			if (GameData.game.type != 30) p.respawn();
		}
		diamonds.spawn(999);
		begin();
	}

	// Title and stage: the walkers come in again (mode 10: no vehicle, so no vehicle loop); the rain fields start.
	static void begin() {
		GameApp g = GameData.game;
		MonkeyBridge.stopChannel(VEHICLE);
		MonkeyBridge.stopChannel(HUM);
		g.loopVehicleAbout = g.loop6000Playing = g.loop6001Playing = g.humPlaying = false;
		for (int i = 0; i < 16; i++) GameData.groundTraffic[i].spawn(i, 10, GameData.laneIndexes[i]);
		for (int i = 0; i < GameData.rainFields.length; i++) placeRain(i);
	}

	// Field i stands at anchor i, which comes in 810..2430 ahead of the camera and goes round again once 540 behind it;
	// each time the field starts afresh in one of its modes 50..52.
	static void placeRain(int i) {
		RainAnchor a = GameData.emitters[i];
		a.worldX = GameData.cameraX + 810 + RandomUtil.rnd(1620);
		a.screenX = a.worldX - GameData.cameraX;
		GameData.rainFields[i].start(50 + (int) RandomUtil.rnd(3), i);
	}

	// game.playSound's loops: each plays looped on its channel and sets its playing flag (GroundTraffic and Pipe play
	// them while the flag is down); a vehicle loop lowers the other one's flag, whose sound it replaces on the channel.
	// Every other sound answers false.
	static boolean loop(int id, float volume) {
		if (id != 6000 && id != 6001 && id != 1004) return false;
		int channel = id == 1004 ? HUM : VEHICLE;
		MonkeyBridge.setChannelVolume(channel, volume);
		MonkeyBridge.playSound(id, channel, 1);
		GameApp g = GameData.game;
		if (id == 1004) g.humPlaying = true;
		else {
			g.loop6000Playing = id == 6000;
			g.loop6001Playing = id == 6001;
		}
		return true;
	}

	// Each frame but while paused, after the lanes and the player have moved. The columns' update and updateStage only
	// lower nearestDistance, so it starts at 9999; a column a rush has destroyed (inactive; updateStage does not test
	// active) stays where it was, unseen, until it is past updateStage's left line, where the ring places it again.
	// Then the loops: the vehicle's at its volume (vehicleVolume) while a
	// vehicle is about, stopped once none is; the hum (after ParticleEffect's sound volume) at humVolume,
	// fading out over the 400 units from the nearest column.
	static void update() {
		GameApp g = GameData.game;
		GameData.jelly.update();
		for (Fish f : GameData.fish) f.update();
		for (FallingObject o : GameData.fallingObjects) o.update();
		for (GroundTraffic o : GameData.groundTraffic) o.update();
		for (GroundProp o : GameData.groundProps) o.updatePosition();
		g.nearestDistance = 9999;
		// In mode 30 the column whose turn it is (nextSlot, which spawn moves on) is placed ahead once it is gone,
		// upright or lying at random (as respawn picks them for types 11..13), 232 long (respawn's tier 200 with its caps).
		Pipe next = GameData.pipes[GameData.nextSlot];
		if (g.type == 30 && !next.active) next.spawn((int) RandomUtil.rnd(2), 232);
		for (Pipe p : GameData.pipes) {
			if (g.type == 30 || g.stage < 10 || g.stage > 13) {
				if (p.active) p.update();
			} else if (p.active) {
				p.updateStage();
			} else if (p.x - GameData.cameraX + p.offsetX <= -533.333f) {
				p.respawn();
			}
		}
		if (diamonds.active) {
			int caught = g.caughtCount;
			diamonds.update();
			// A catch sends five diamonds flying from the player to the count at the top (GameApp.onRender draws it at 270, 40).
			if (g.caughtCount > caught) {
				g.sparkle.start(GameData.player.screenX, GameData.player.y, 270, 40);
			}
			collide();
		}
		banner.update();
		for (int i = 0; i < GameData.rainFields.length; i++) {
			RainAnchor a = GameData.emitters[i];
			a.screenX = a.worldX - GameData.cameraX;
			if (a.screenX < -540) placeRain(i);
		}
		for (RainField r : GameData.rainFields) r.update();
		if (g.loopVehicleAbout) {
			MonkeyBridge.setChannelVolume(VEHICLE, g.vehicleVolume);
		} else if (g.loop6000Playing || g.loop6001Playing) {
			MonkeyBridge.stopChannel(VEHICLE);
			g.loop6000Playing = g.loop6001Playing = false;
		}
		if (g.humPlaying) MonkeyBridge.setChannelVolume(HUM, g.humVolume * Math.max(0, 1 - g.nearestDistance * 0.0025f));
	}

	// CollidingBall: falling diamonds are circles of their catch radius 15 and equal mass; two that overlap are pushed
	// apart and bounce off each other.
	static void collide() {
		FallingItemPool d = diamonds;
		for (int i = 0; i < 50; i++) {
			for (int j = i + 1; j < 50; j++) {
				if (!d.alive[i] || d.settled[i] || !d.alive[j] || d.settled[j]) continue;
				ball.x1 = d.x[i];
				ball.y1 = d.y[i];
				ball.vx1 = d.vx[i];
				ball.vy1 = d.vy[i];
				ball.x2 = d.x[j];
				ball.y2 = d.y[j];
				ball.vx2 = d.vx[j];
				ball.vy2 = d.vy[j];
				ball.resolveCollision();
				if (!ball.collided) continue;
				d.x[i] = ball.x1;
				d.y[i] = ball.y1;
				d.vx[i] = ball.vx1;
				d.vy[i] = ball.vy1;
				d.x[j] = ball.x2;
				d.y[j] = ball.y2;
				d.vx[j] = ball.vx2;
				d.vy[j] = ball.vy2;
			}
		}
	}

	// Render, back to front, before the sprite effects, enemies and player: the background (banner, sparkle grids,
	// rain); the shadow pass in black (the props' and walkers' flattened shadows at 0.2, own value after
	// drawPlatformShadows'; the columns' floor shadows at their own alpha; the fish's shadows at 0.2, each clipped to
	// its lane, the clip cleared after); then the bodies. Colour, alpha and blend are set back at the end.
	static void draw() {
		banner.draw();
		for (ScrollingSprite s : GameData.scrollingSprites) s.render(1);
		for (ScrollingSprite s : GameData.scrollingSprites2) s.render(1);
		for (RainField r : GameData.rainFields) r.render();
		Renderer.setColor(0, 0, 0);
		Renderer.setAlpha(0.2f);
		for (GroundProp o : GameData.groundProps) o.drawFull();
		for (GroundTraffic o : GameData.groundTraffic) o.draw();
		for (Pipe p : GameData.pipes) if (p.active && !p.hidden) p.drawFloorShadows();
		Renderer.setAlpha(0.2f);
		for (Fish f : GameData.fish) f.drawShadow();
		Renderer.clearClip();
		Renderer.setColor(255, 255, 255);
		Renderer.setAlpha(1);
		for (GroundProp o : GameData.groundProps) o.drawLite();
		for (GroundTraffic o : GameData.groundTraffic) o.drawAnimated();
		for (FallingObject o : GameData.fallingObjects) o.render();
		Renderer.setAlpha(1);
		for (Fish f : GameData.fish) f.draw();
		Jelly j = GameData.jelly;
		if (j.jellyState != 2) Renderer.drawImage(jellySprite, j.jellyX - GameData.cameraX, j.jellyY);
		int stage = GameData.game.stage;
		for (Pipe p : GameData.pipes) {
			if (!p.active) continue;
			if (stage >= 10 && stage <= 13 && GameData.game.type != 30) p.renderStage();
			else p.render();
		}
		if (diamonds.active) diamonds.draw();
		Renderer.setAlpha(1);
		Renderer.setBlend(0);
	}
}
