package com.zalnolia.game;

/**
 * The player (GameData.player; the files also reach it as GameState/Game/Globals/GameGlobals.player, GameData.hook and
 * GameState.hero). It holds what the other files read and write; its own per-frame update comes with the stage flow.
 * x is the world x (the screen x plus the camera), screenX the screen x, y is shared by both (there is no vertical camera).
 */
class Player {
	float x, y, screenX;
	float velX, velY;
	// Degrees; tilt adds to it where the body is tested (Tether).
	float angle, tilt;
	// -1 or 1 where Tether multiplies by it; Hopper tests it against 40.
	int direction;
	float scale = 1;
	float speed;
	int speedLevel;
	// 0 on a lane, 1 airborne; other values are the action states the files test (5..9, 17, 18, 20, 30, 40).
	int state;
	int laneIndex;
	int action;
	int moveState;
	int animState, animTimer, frame;
	int sizeMode, sizeTimer;
	float power;
	int level;
	int barrierCount;
	float chargeLevel;
	// Speed taken from the lane the player rides when the lane starts to sink (Hazard).
	float launchSpeed;
	float radius;
	// [0] is the y of the frame before.
	float[] yHistory = new float[1];
	int lives;
	int invincibleTimer;
	int cooldown;
	int index;
	int typeIndex;
	int lightningState;
	int passCount;
	boolean released, ejected, stunned, grounded, invulnerable;
	boolean flagA, flagB;
	boolean tipHit, obstacleHitAwarded;
	// Two capsules relative to (x, y) or (screenX, y): ends A and B and a radius.
	float segAx, segAy, segBx, segBy, segRadius;
	float altSegAx, altSegAy, altSegBx, altSegBy, altSegRadius;

	// An obstacle hit the player: callers test lives > 0 and invincibleTimer == 0 first.
	void onHit() {
		lives--;
	}

	// The player got past an obstacle.
	void onPass() {
		passCount++;
	}
}
