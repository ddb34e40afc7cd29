package com.zalnolia.game;

/**
 * The player (GameData.player; the files also reach it as GameState/Game/Globals/GameGlobals.player, GameData.hook and
 * GameState.hero). TrailRenderer is this object (GameData's one instance, made by reset(): state, speed,
 * scale, x, y, angle, tilt, lives, invincibleTimer, released, stunned, chargeLevel, frame; advance() and fire() are the
 * player's), so Player extends it with the members the other files read and write, and its own per-frame update.
 * x is the world x, screenX (TrailRenderer's) the screen x, y is shared by both (there is no vertical camera).
 * state: 0 on a lane, 1 airborne; other values are the action states the files set and test (5..9, 14, 16..18, 20, 30, 40);
 * Hopper's player "action" 14/15 is this state (advance sets 14 only for type 11, which the game never has).
 */
class Player extends TrailRenderer {
	float velX, velY;
	// -1 or 1 where Tether multiplies by it; Hopper tests it against 40.
	int direction = 1;
	int speedLevel;
	int laneIndex;
	int moveState;
	int animState, animTimer;
	int sizeMode, sizeTimer;
	// Orbit radius and barrier reach factor (OrbitingShield, Bullet): 80 per unit. Not TrailRenderer's int power (50),
	// which is another value under the same name.
	float power = 1;
	int level;
	// Speed taken from the lane the player rides when the lane starts to sink (Hazard).
	float launchSpeed;
	// Pipe's contact reach; its stage tests use 20 too.
	float radius = 20;
	// [0] is the y of the frame before.
	float[] yHistory = new float[1];
	int cooldown;
	int index;
	int typeIndex;
	int lightningState;
	int passCount;
	boolean ejected, grounded, invulnerable;
	boolean flagA, flagB;
	boolean tipHit, obstacleHitAwarded;
	// Two capsules relative to (x, y) or (screenX, y): ends A and B and a radius.
	float segAx, segAy, segBx, segBy, segRadius;
	float altSegAx, altSegAy, altSegBx, altSegBy, altSegRadius;

	// A hit (Pipe, a tether; the callers test lives > 0 and invincibleTimer == 0 first). Its cost: the shield's last
	// orb goes first, else a life, and 120 frames without hits follow. Losing the last life ejects the player, which
	// flings the Hopper off (Hopper.update). A lost orb sparkles away where it was; the orb is the ring's target, and the
	// ring fades at once, as what is drawn at a target ends once the target is hit (ParticleEffect type 8).
	void onHit() {
		GameApp g = GameData.game;
		if (g.orbCount > 0) {
			g.orbs.enabled[--g.orbCount] = false;
			GameData.targets[g.orbCount].x = g.orbs.posX[g.orbCount];
			GameData.targets[g.orbCount].y = g.orbs.posY[g.orbCount];
			SparkleRing ring = GameData.sparkleRings[GameData.sparkleCount];
			ring.start(g.orbCount);
			ring.fading = true;
		} else lives--;
		// RingFlash's short flash at the player.
		GameData.ringFlash.spawn(x, y);
		invincibleTimer = 120;
		stunTimer = 30;
		ejected = lives <= 0;
	}

	// A stage starts with the player standing in the middle of the lane (the camera at 0), no hit timer left running.
	void start(Hazard lane) {
		x = screenX = lane.baseX + 90;
		ejected = false;
		invincibleTimer = stunTimer = 0;
		stunned = false;
		land(lane);
	}

	// Stands the player on the lane; a lane not yet counting down or sinking starts its countdown (Hazard.update sinks
	// it at 0; it lasts 60 frames).
	void land(Hazard lane) {
		// The shot's release (advance) holds until the player lands, and the Hopper it flung comes back then.
		if (released) GameData.hopper.reset();
		released = false;
		state = 0;
		laneIndex = lane.lane;
		y = lane.y;
		velX = 0;
		velY = 0;
		if (lane.delay == 0 && !lane.active) lane.delay = 60;
	}

	// On its lane: standing (state 0), or in the action state that a shot from the lane took (advance keeps the state
	// before in previousState; nothing else sets a state above 1), which is no landing.
	boolean onLane() {
		return state == 0 || state > 1 && previousState == 0;
	}

	// The player's own step in a playing frame, after the lanes have moved. The controls: a touch above a player standing
	// on a lane (or swimming) makes it jump, as high as the touch and back to its own height at the touched x, turned
	// toward the touch, and any other touch sends the resting Hopper there, or, with the Hopper out, rushes an airborne
	// player forward at its height (RushBeam: 400..600 on, hitting the enemies on the way), and a touch none of these
	// takes shoots (fire; in mode 0 the shot lets go, advance). The player stands still on its lane (the camera waits for
	// it, GameApp.scroll), sinks with it (launchSpeed, set by Hazard), and falls when the lane has sunk (kind 20) or has
	// gone round to the front of the ring; airborne it falls by gravity and lands on a lane it comes down onto. In the
	// water (835) it floats, a hit every 120 frames, until it jumps out; without lives it sinks out of view.
	void update() {
		yHistory[0] = y;
		if (invincibleTimer > 0) invincibleTimer--;
		if (fireCooldown > 0) fireCooldown--;
		InputHandler input = InputRegistry.device;
		if (input.touchHits[0] > 0 && lives > 0) {
			if ((onLane() || y >= 835) && input.touchY[0] < y) {
				state = 1;
				velY = -(float) Math.sqrt(2 * GameData.gravity * (y - input.touchY[0]));
				// Back at its height after 2 * -velY / gravity frames, where the touch was in the world.
				velX = (input.touchX[0] + GameData.cameraX - x) * GameData.gravity / (-2 * velY);
				// The jump turns the player to face the touch.
				rotate(-Geometry.angle(screenX, y, input.touchX[0], input.touchY[0]));
				// ParticleEmitter's player kind 1001 puffs under the player while it is airborne (state 1), faster the faster
				// it goes, and stops once it is not.
				GameData.particleEmitters[GameData.emitterIndex].activate(1001, false);
				// PopupIcon (the player's image, growing at a world place) at the jump's take-off.
				GameData.popupIcons[GameData.iconIndex].start(speedLevel, x, y, angle, scale);
			} else if (GameData.hopper.state == 0 && !GameData.hopper.launched) {
				GameData.hopper.launch(input.touchX[0], input.touchY[0]);
			} else if (state == 1 && cooldown >= 60) {
				GameData.rushBeams[GameData.rushIndex].launch(x, y, false);
				// TrailEmitter.prime's short streak on the player, led by its velocity, as the rush throws the player forward.
				GameData.trailEmitters[GameData.trailIndex].prime();
			} else {
				// A touch no other control takes is the shot; fire's own guard decides whether it goes.
				fire();
			}
		}
		// RushBeam clears cooldown at each rush, and the next is allowed once it has counted up 60 frames.
		if (cooldown < 60) cooldown++;
		x += velX;
		if (onLane()) {
			Hazard lane = GameData.lanes[laneIndex];
			if (lane.active) y += launchSpeed;
			if (lane.kind == 20 || x < lane.baseX || x > lane.baseX + 180) state = 1;
		} else {
			velY += GameData.gravity;
			y += velY;
			for (Hazard lane : GameData.lanes) {
				if (lives > 0 && velY > 0 && lane.kind != 10 && lane.kind != 20 && x >= lane.baseX && x <= lane.baseX + 180
						&& yHistory[0] <= lane.y && y >= lane.y) land(lane);
			}
		}
		if (lives > 0 && y >= 835) {
			if (invincibleTimer == 0) {
				onHit();
				// SteamEmitter's steam (bubbles, 120 frames) rises where the water hits the player; the hit comes again every 120
				// frames while it floats.
				GameData.steamOrigin.set(x, 835);
				GameData.steamEmitter.start();
			}
			state = 1;
			y = 835;
			velX = 0;
			velY = 0;
		}
		// The player is stunned for the first 30 frames after a hit (EnemyFormation scatters its ring meanwhile).
		if (stunTimer > 0) stunTimer--;
		stunned = stunTimer > 0;
		// The tip Pipe tests: the front end of the body Tether tests, 55 ahead along the angle.
		Geometry.polar(GameData.tipPoint.set(x, y), 55 * direction, -angle);
		// The body's two halves as Tether tests them, 70 back and 55 ahead along the angle, as the capsules Bullet and
		// FallingItemPool test (radius: the body's reach, 20).
		Geometry.polar(GameData.tempPoint.set(0, 0), -70 * direction, -angle - tilt * 6);
		segAx = GameData.tempPoint.x;
		segAy = GameData.tempPoint.y;
		Geometry.polar(GameData.tempPoint.set(0, 0), 55 * direction, -angle + tilt * 3);
		altSegBx = GameData.tempPoint.x;
		altSegBy = GameData.tempPoint.y;
		segRadius = altSegRadius = radius;
		// The trail's slots hold the last eight frames' places, newest in slot 0, with the speed level as the type; it
		// shows while the player is airborne.
		System.arraycopy(trailX, 0, trailX, 1, 7);
		System.arraycopy(trailY, 0, trailY, 1, 7);
		System.arraycopy(trailTypes, 0, trailTypes, 1, 7);
		System.arraycopy(trailAngles, 0, trailAngles, 1, 7);
		trailX[0] = x;
		trailY[0] = y;
		trailTypes[0] = speedLevel;
		trailAngles[0] = angle;
		if (state == 1) trailStrength = 1;
	}

	// The trail (TrailRenderer.draw), then the body: one placeholder image where the player is on the screen.
	void render() {
		draw();
		Renderer.drawImage(GameData.playerSprite, screenX, y, angle, scale, scale);
	}

	// The player got past an obstacle.
	void onPass() {
		passCount++;
	}
}
