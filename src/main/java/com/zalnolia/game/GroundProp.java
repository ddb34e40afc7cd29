/*
 * Places, moves and draws one ground obstacle of type 11 to 16. spawn picks a free 50-unit slot in
 * the shared GameGlobals.slotTypes grid of the current 11200-unit segment and sets worldX from
 * that slot. updatePosition turns worldX into screenX each frame, and once the obstacle is more
 * than 540 units left of the screen it respawns it with a type that depends on the stage. mode,
 * chosen at spawn, sets size, y and the scale used by drawFull and drawLite, and both of them skip
 * inactive or off-view props.
 */
package com.zalnolia.game;

class GroundProp {
	float screenX = 0.0F;
	float worldX = 0.0F;
	float y = 0.0F;
	float size = 0.0F;
	boolean active = false;
	int type = 0;
	int mode = 0;

	public final void spawn (int objType) {
		// Any type outside 11 to 16 returns at once and leaves every field, active included, as it
		// was.
		if(objType != 11 && objType != 12 && objType != 13 && objType != 14 && objType != 15 && objType != 16) {
			return;
		}else {
			// mode is 0 or 1 with even odds: mode 0 is the larger prop at y 848 and mode 1 the
			// smaller at y 792.
			this.mode = (int)RandomUtil.rnd(2.0F);
			if(this.mode == 0) {
				this.size = 30.0F;
				this.y = 848.0F;
			}else {
				this.size = 20.0F;
				this.y = 792.0F;
			}

			// first candidate slot, a random distance ahead of the camera within the current segment
			int i = (int)(float)Math.floor((GameGlobals.cameraX - GameGlobals.segmentIndex * 11200.0F + 1620.0F + RandomUtil.rnd(540.0F)) * 0.02F);
			// The factor 0.02 divides by the 50-unit slot width. For example, with segmentIndex 2
			// and cameraX 23400 the offset into the segment is 1000, so the start is floor((2620
			// plus up to 540) * 0.02), which is slot 52 to 63. A start below 1 is raised to 1.
			if(i < 1) {
				i = 1;
			}

			boolean placed = false;

			// take the first free slot that would not make three of the same type in a row
			while(i <= 223) {
				// The three type clauses reject a free slot that would follow two of objType,
				// precede two of objType, or sit between two of objType. Slots go up to 223
				// because one segment holds 11200 / 50 = 224 slots.
				if(GameGlobals.slotTypes[i] == 0 && (GameGlobals.slotTypes[i - 1] != objType || GameGlobals.slotTypes[i - 2] != objType) && (GameGlobals.slotTypes[i + 1] != objType || GameGlobals.slotTypes[i + 2] != objType) && (GameGlobals.slotTypes[i - 1] != objType || GameGlobals.slotTypes[i + 1] != objType)) {
					this.active = true;
					this.type = objType;
					GameGlobals.slotTypes[i] = this.type;
					// Converts the slot back to world units; slot 52 in segment 2 gives 52 * 50 +
					// 22400 = 25000.
					this.worldX = i * 50.0F + GameGlobals.segmentIndex * 11200.0F;
					this.screenX = this.worldX - GameGlobals.cameraX;
					placed = true;
					break;
				}

				++i;
			}

			if(placed) {
				return;
			}else {
				// With no fitting slot left in the segment the prop is switched off, so both draw
				// methods skip it until a later spawn succeeds.
				this.active = false;
				return;
			}
		}
	}

	/**
	 * Only stage 10 respawns the obstacle, as type 11 or 12. Then each of the six lanes switches
	 * off the props near it (Hazard.clearNearby).
	 */
	public final void onStageStart (int stage) {
		if(stage == 10) {
			int typePick = (int)RandomUtil.rnd(2.0F);
			if(typePick == 0) {
				this.spawn(11);
			}else if(typePick == 1) {
				this.spawn(12);
			}
		}

		GameGlobals.lanes[0].clearNearby(false);
		GameGlobals.lanes[1].clearNearby(false);
		GameGlobals.lanes[2].clearNearby(false);
		GameGlobals.lanes[3].clearNearby(false);
		GameGlobals.lanes[4].clearNearby(false);
		GameGlobals.lanes[5].clearNearby(false);
	}

	public final GroundProp getSelf () {
		return this;
	}

	public final void updatePosition () {
		if(this.mode == 0) {
			// The mode 0 prop passes 1.08 to adjustX and the mode 1 prop passes 0.85, against the
			// same camera offset.
			this.screenX = GameGlobals.adjustX(this.worldX - GameGlobals.cameraX, 1.08F);
		}else {
			this.screenX = GameGlobals.adjustX(this.worldX - GameGlobals.cameraX, 0.85F);
		}

		int type = this.type;
		// Respawn happens only for types 11 to 16 and only once screenX is below -540, so a prop
		// that never spawned, still type 0, is not respawned here.
		if((type == 11 || type == 12 || type == 13 || type == 14 || type == 15 || type == 16) && this.screenX < -540.0F) {
				int typeIndex = 0;
				// Only stages 10 to 13 use a table, keyed by segmentIndex % 5. Any other stage
				// leaves typeIndex 0 and always respawns type 11. For example, stage 10 in segment 7
				// uses row 2 and picks from 0 to 3, which gives types 11 to 14.
				int progress = GameGlobals.game.stage;
				if(progress == 10) {
					progress = GameGlobals.segmentIndex % 5;
					if(progress == 0) {
						typeIndex = (int)RandomUtil.rnd(2.0F);
					}else if(progress == 1) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 2.0F);
					}else if(progress == 2) {
						typeIndex = (int)RandomUtil.rnd(4.0F);
					}else if(progress == 3) {
						typeIndex = (int)(RandomUtil.rnd(4.0F) + 2.0F);
					}else if(progress == 4) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 4.0F);
					}
				}else if(progress == 11) {
					progress = GameGlobals.segmentIndex % 5;
					if(progress == 0) {
						// Stages 11, 12 and 13 share one table. In row 0 a draw of 2 becomes 4 and
						// a draw of 3 becomes 5, so the row yields types 11, 12, 15 or 16 with
						// equal odds.
						typeIndex = (int)RandomUtil.rnd(4.0F);
						if(typeIndex == 2) {
							typeIndex = 4;
						}else if(typeIndex == 3) {
							typeIndex = 5;
						}
					}else if(progress == 1) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 4.0F);
					}else if(progress == 2) {
						typeIndex = (int)(RandomUtil.rnd(4.0F) + 2.0F);
					}else if(progress == 3) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 2.0F);
					}else if(progress == 4) {
						typeIndex = (int)RandomUtil.rnd(4.0F);
					}
				}else if(progress == 12) {
					progress = GameGlobals.segmentIndex % 5;
					if(progress == 0) {
						typeIndex = (int)RandomUtil.rnd(4.0F);
						if(typeIndex == 2) {
							typeIndex = 4;
						}else if(typeIndex == 3) {
							typeIndex = 5;
						}
					}else if(progress == 1) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 4.0F);
					}else if(progress == 2) {
						typeIndex = (int)(RandomUtil.rnd(4.0F) + 2.0F);
					}else if(progress == 3) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 2.0F);
					}else if(progress == 4) {
						typeIndex = (int)RandomUtil.rnd(4.0F);
					}
				}else if(progress == 13) {
					progress = GameGlobals.segmentIndex % 5;
					if(progress == 0) {
						typeIndex = (int)RandomUtil.rnd(4.0F);
						if(typeIndex == 2) {
							typeIndex = 4;
						}else if(typeIndex == 3) {
							typeIndex = 5;
						}
					}else if(progress == 1) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 4.0F);
					}else if(progress == 2) {
						typeIndex = (int)(RandomUtil.rnd(4.0F) + 2.0F);
					}else if(progress == 3) {
						typeIndex = (int)(RandomUtil.rnd(2.0F) + 2.0F);
					}else if(progress == 4) {
						typeIndex = (int)RandomUtil.rnd(4.0F);
					}
				}

				// typeIndex 0 to 5 maps to types 11 to 16, and spawn may still find no slot and
				// leave the prop inactive.
				if(typeIndex == 0) {
					this.spawn(11);
				}else if(typeIndex == 1) {
					this.spawn(12);
				}else if(typeIndex == 2) {
					this.spawn(13);
				}else if(typeIndex == 3) {
					this.spawn(14);
				}else if(typeIndex == 4) {
					this.spawn(15);
				}else if(typeIndex == 5) {
					this.spawn(16);
				}
		}

	}

	public final void drawFull () {
		// Draws only when screenX - 60 is left of viewRight and screenX + size is right of
		// viewLeft.
		if(this.active && this.screenX - 60.0F < GameGlobals.viewRight && this.screenX + this.size > GameGlobals.viewLeft) {
			if(this.mode == 0) {
				int type = this.type;
				if(type == 11) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[0], this.screenX, this.y, 0.95F, 0.2375F, -135.0F, 1.0F);
				}else if(type == 12) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[1], this.screenX, this.y, 0.95F, 0.2375F, -135.0F, 1.0F);
				}else if(type == 13) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[2], this.screenX, this.y, 0.95F, 0.2375F, -135.0F, 1.0F);
				}else if(type == 14) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[3], this.screenX, this.y, 0.95F, 0.2375F, -135.0F, 1.0F);
				}else if(type == 15) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[4], this.screenX, this.y, 0.95F, 0.2375F, -135.0F, 1.0F);
				}else if(type == 16) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[5], this.screenX, this.y, 0.95F, 0.2375F, -135.0F, 1.0F);
				}
			}else {
				int type = this.type;
				if(type == 11) {
					// Mode 1 passes exactly three quarters of the mode 0 scale arguments: 0.95 *
					// 0.75 = 0.7125 and 0.2375 * 0.75 = 0.178125.
					GameGlobals.drawSprite(GameGlobals.obstacleImages[0], this.screenX, this.y, 0.7125F, 0.178125F, -135.0F, 1.0F);
				}else if(type == 12) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[1], this.screenX, this.y, 0.7125F, 0.178125F, -135.0F, 1.0F);
				}else if(type == 13) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[2], this.screenX, this.y, 0.7125F, 0.178125F, -135.0F, 1.0F);
				}else if(type == 14) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[3], this.screenX, this.y, 0.7125F, 0.178125F, -135.0F, 1.0F);
				}else if(type == 15) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[4], this.screenX, this.y, 0.7125F, 0.178125F, -135.0F, 1.0F);
				}else if(type == 16) {
					GameGlobals.drawSprite(GameGlobals.obstacleImages[5], this.screenX, this.y, 0.7125F, 0.178125F, -135.0F, 1.0F);
				}
			}
		}

	}

	public final void drawLite () {
		// Unlike drawFull, the margin on the left side of this culling test is size rather than
		// 60.
		if(this.active && this.screenX - this.size < GameGlobals.viewRight && this.screenX + this.size > GameGlobals.viewLeft) {
			if(this.mode == 0) {
				int type = this.type;
				if(type == 11) {
					Gfx.drawImage(GameGlobals.obstacleImages[0], this.screenX, this.y);
				}else if(type == 12) {
					Gfx.drawImage(GameGlobals.obstacleImages[1], this.screenX, this.y);
				}else if(type == 13) {
					Gfx.drawImage(GameGlobals.obstacleImages[2], this.screenX, this.y);
				}else if(type == 14) {
					Gfx.drawImage(GameGlobals.obstacleImages[3], this.screenX, this.y);
				}else if(type == 15) {
					Gfx.drawImage(GameGlobals.obstacleImages[4], this.screenX, this.y);
				}else if(type == 16) {
					Gfx.drawImage(GameGlobals.obstacleImages[5], this.screenX, this.y);
				}
			}else {
				int type = this.type;
				if(type == 11) {
					// The smaller mode 1 prop is drawn at 0.75 on both axes, the same
					// three-quarter ratio that drawFull uses.
					Gfx.drawImage(GameGlobals.obstacleImages[0], this.screenX, this.y, 0.75F, 0.75F);
				}else if(type == 12) {
					Gfx.drawImage(GameGlobals.obstacleImages[1], this.screenX, this.y, 0.75F, 0.75F);
				}else if(type == 13) {
					Gfx.drawImage(GameGlobals.obstacleImages[2], this.screenX, this.y, 0.75F, 0.75F);
				}else if(type == 14) {
					Gfx.drawImage(GameGlobals.obstacleImages[3], this.screenX, this.y, 0.75F, 0.75F);
				}else if(type == 15) {
					Gfx.drawImage(GameGlobals.obstacleImages[4], this.screenX, this.y, 0.75F, 0.75F);
				}else if(type == 16) {
					Gfx.drawImage(GameGlobals.obstacleImages[5], this.screenX, this.y, 0.75F, 0.75F);
				}
			}
		}

	}
}
