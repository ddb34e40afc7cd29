package com.zalnolia.game;

/**
 * An enemy, one slot of the 192 in GameData.enemies. x is the world x and screenX the
 * screen x (x - cameraX, kept by place once the frame's camera has moved); y is the same in both. Other
 * files set state: 20 entering (hidden for delay frames), 1 orbiting, 3 spinning, 5 attacking (fires at the
 * player), 6 scattering.
 * Type 0 marks an empty slot. Hits cost hp; at 0 the game object removes the enemy.
 */
class Sprite {
	boolean active = false;
	/** This slot's index in GameData.enemies. */
	int index = 0;
	int type = 0;
	/** 1 is removed outright by a hit; 2..4 take hits. */
	int category = 0;
	int state = 0;
	int delay = 0;
	int hp = 0;
	float x = 0.0f;
	float y = 0.0f;
	float screenX = 0.0f;
	/** Per-frame velocity, added to x and y each update. */
	float velX = 0.0f;
	float velY = 0.0f;
	/** Direction from the formation's centre, in degrees; the draw rotation is taken from it. */
	float baseAngle = 0.0f;
	float spin = 0.0f;
	/** Hit flash, 1 on a hit and fading to 0. */
	float flash = 0.0f;
	/** Set by lightning: 0 none, 1 linked to another enemy, 2 arcing to the player. */
	int shockState = 0;
	/** Trails are spawned from the enemy only while this is set. */
	boolean flagged = false;
	/** Frames until the next shot in state 5. */
	int fireTimer = 0;
	/** Three screen points (x, y pairs) around the enemy where lightning attaches. */
	float[] anchorPoints = new float[6];

	/** Takes the next pool slot; the pool's creator sets GameData.nextEnemyIndex back to 0 after the loop. */
	public final Sprite acquire() {
		this.index = GameData.nextEnemyIndex;
		GameData.nextEnemyIndex++;
		return this;
	}

	/** Starts an enemy of the given type in this slot and advances GameData.nextEnemyIndex (wraps at 192). */
	public final void init(int type, float x, float y, float velX, float velY, int delay) {
		this.active = true;
		this.type = type;
		this.category = 2;
		this.state = 1;
		this.delay = delay;
		this.hp = 3;
		this.x = x;
		this.y = y;
		this.screenX = x - GameData.cameraX;
		this.velX = velX;
		this.velY = velY;
		this.baseAngle = 0.0f;
		this.spin = 0.0f;
		this.flash = 0.0f;
		this.shockState = 0;
		this.flagged = false;
		this.fireTimer = 30 + (int) RandomUtil.rnd(60.0f);
		GameData.nextEnemyIndex++;
		if (GameData.nextEnemyIndex == 192) {
			GameData.nextEnemyIndex = 0;
		}
	}

	/**
	 * RushBeam's hit (state 3, delay 0). The player's lightning reaches the enemy the rush hits
	 * (LightningArc.spawnTracker, player to enemy).
	 */
	public final void setState(int state, int delay) {
		this.state = state;
		this.delay = delay;
		GameData.lightnings[GameData.arcCounter].spawnTracker(this.index);
	}

	/**
	 * A hit of the given strength (1 or 2); the second argument is always 0 and unused. An enemy destroyed scores where it
	 * was: ScorePopup kind 903, +30, chained while the combo is on. It bursts there into coins, thrown on with its own
	 * velocity.
	 */
	public final void hit(int strength, int unused) {
		this.hp -= strength;
		this.flash = 1.0f;
		if (this.hp <= 0) {
			GameData.game.removeSprite(this.index);
			// A GlowPulse where it was.
			GameData.glowPulses[GameData.pulseIndex].spawn(this.x, this.y, true);
			GameData.game.scorePopups[GameData.game.scorePopupIndex].start(903, this.x, this.y, false, 1);
			GameData.sparkBursts[GameData.sparkIndex].spawn(this.x, this.y, this.velX, this.velY, false);
		}
	}

	public final void update() {
		if (!this.active) {
			return;
		}
		switch (this.state) {
		case 20:
			if (this.delay > 0) {
				this.delay--;
			} else {
				this.state = 1;
			}
			break;
		case 3:
			this.spin += 12.0f;
			break;
		case 5:
			this.fireTimer--;
			if (this.fireTimer <= 0) {
				this.fireTimer = 60;
				float heading = Geometry.angle(this.screenX, this.y, GameData.player.screenX, GameData.player.y);
				GameData.bullets[GameData.nextBulletIndex].launch(this.screenX, this.y, heading);
			}
			break;
		case 6:
			// Drifts outward, away from the formation's centre.
			this.x += (float) Math.cos(this.baseAngle * Constants.DEG_TO_RAD) * 2.0f;
			this.y += (float) Math.sin(this.baseAngle * Constants.DEG_TO_RAD) * 2.0f;
			break;
		default:
			break;
		}
		this.x += this.velX;
		this.y += this.velY;
		if (this.flash > 0.0f) {
			this.flash -= 0.1f;
		}
		// Gone past the left edge (where the last frame placed it), the floor or the top: removed.
		if (this.screenX < GameData.viewLeft - 300.0f || this.y > 900.0f || this.y < -300.0f) {
			GameData.game.removeSprite(this.index);
		}
	}

	/** The screen places, screenX and the anchors, by this frame's camera (GameApp.scroll, once the camera has moved). */
	public final void place() {
		this.screenX = this.x - GameData.cameraX;
		for (int i = 0; i < 3; i++) {
			float a = (this.baseAngle + this.spin + i * 120.0f) * Constants.DEG_TO_RAD;
			this.anchorPoints[i * 2] = this.screenX + (float) Math.cos(a) * 16.0f;
			this.anchorPoints[i * 2 + 1] = this.y + (float) Math.sin(a) * 16.0f;
		}
	}

	public final void draw() {
		if (!this.active || (this.state == 20 && this.delay > 0)) {
			return;
		}
		float rotation = -(this.baseAngle + this.spin);
		Renderer.setAlpha(1.0f);
		Renderer.drawImage(GameData.enemyTexture, this.screenX, this.y, rotation, 1.0f, 1.0f);
		if (this.flash > 0.0f) {
			Renderer.setBlend(1);
			Renderer.setAlpha(this.flash);
			Renderer.drawImage(GameData.enemyTexture, this.screenX, this.y, rotation, 1.0f, 1.0f);
			Renderer.setBlend(0);
			Renderer.setAlpha(1.0f);
		}
	}
}
