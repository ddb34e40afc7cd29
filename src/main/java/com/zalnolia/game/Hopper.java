/*
 * Drives a sprite that sits at a home point beside the player, can hop out on a scripted path, and
 * can be flung loose to fall under its own physics. update runs either the not-launched state
 * machine (rest, hop out, 120-frame spin, return) or free flight, and draw renders the sprite and
 * recomputes the home point. The two share state through the fields and GameState. draw writes
 * homeX/homeY and lastHomeX/lastHomeY, which update reads when flinging. update zeroes the offsets
 * that draw's applyDifficulty call refills, so each frame should run update and then draw. launch
 * starts a hop, and reset returns the sprite to rest.
 */
package com.zalnolia.game;

class Hopper {
	boolean launched = false;
	int state = 0; // 0=resting, 1=launching, 2=spinning, 3=returning
	float phase = 0;
	int frame = 0;
	float offsetX = 0;
	float offsetY = 0;
	float spin = 0;
	float baseAngle = 0;
	float targetAngle = 0;
	float targetX = 0;
	float targetY = 0;
	float jumpVelX = 0;
	float jumpVelY = 0;
	float homeX = 0;
	float prevHomeX = 0;
	float homeY = 0;
	float prevHomeY = 0;
	float prevAngle = 0;
	float posX = 0;
	float posY = 0;
	float rotation = 0;
	float velX = 0;
	float velY = 0;
	float angularVel = 0;
	float drawX = 0;
	float drawY = 0;
	/**
	 * These arrays hold the last 16 draw positions and rotations, oldest at index 0. update shifts
	 * them each frame while state isn't 0, and draw reads them for ghosts and glow rings.
	 */
	float[] trailX = new float[16];
	float[] trailY = new float[16];
	float[] trailRotation = new float[16];
	float lastHomeX = 0;
	float lastHomeY = 0;

	public final Hopper self() {
		return this;
	}

	/**
	 * Clears only the state machine, the launch flag, the offsets and spin; positions, velocities,
	 * the home point and the trail keep their values.
	 */
	public final void reset() {
		launched = false;
		state = 0;
		phase = 0;
		frame = 0;
		offsetX = 0;
		offsetY = 0;
		spin = 0;
	}

	/**
	 * Starts a hop toward a target. A flingX of 0 picks a random quadrant target; any other value
	 * uses the given point as it is.
	 */
	public final void launch(float flingX, float flingY) {
		if (flingX == 0) {
			// update's state 1 turns rotation from prevAngle toward this angle.
			targetAngle = baseAngle + 180 + RandomUtil.rnd(180);
			int quadrant = 0;
			// The split at x 270 and y 417.5 makes four regions. If int(rnd(3)) yields 0..2, each
			// branch picks among the three quadrants other than the player's own. For example,
			// left and above gives 1..3, and left and below gives 0, 2 or 3.
			if (GameState.player.screenX < 270) {
				if (GameState.player.y < 417.5) {
					quadrant = (int) (RandomUtil.rnd(3) + 1);
				} else {
					quadrant = (int) RandomUtil.rnd(3);
					if (quadrant > 0) {
						quadrant += 1;
					}
				}
			} else {
				if (GameState.player.y < 417.5) {
					quadrant = (int) RandomUtil.rnd(3);
					if (quadrant > 1) {
						quadrant += 1;
					}
				} else {
					quadrant = (int) RandomUtil.rnd(3);
				}
			}
			// Each target lies 135 across and 208.75 up or down from the split lines, and jumpVel
			// points from it back toward the split. For example, quadrant 0 at (135, 208.75) gets
			// a positive x and y.
			if (quadrant == 0) {
				targetX = 270 - 135;
				targetY = 417.5F - 208.75F;
				jumpVelX = RandomUtil.rnd(0.2F, 0.4F);
				jumpVelY = RandomUtil.rnd(0.2F, 0.4F);
			} else {
				if (quadrant == 1) {
					targetX = 270 - 135;
					targetY = 417.5F + 208.75F;
					jumpVelX = RandomUtil.rnd(0.2F, 0.4F);
					jumpVelY = -RandomUtil.rnd(0.2F, 0.4F);
				} else {
					if (quadrant == 2) {
						targetX = 270 + 135;
						targetY = 417.5F - 208.75F;
						jumpVelX = -RandomUtil.rnd(0.2F, 0.4F);
						jumpVelY = RandomUtil.rnd(0.2F, 0.4F);
					} else {
						if (quadrant == 3) {
							targetX = 270 + 135;
							targetY = 417.5F + 208.75F;
							jumpVelX = -RandomUtil.rnd(0.2F, 0.4F);
							jumpVelY = -RandomUtil.rnd(0.2F, 0.4F);
						}
					}
				}
			}
		} else {
			targetX = flingX;
			targetY = flingY;
		}
		// The current home point and base angle become the start of update's state-1
		// interpolation.
		prevHomeX = homeX;
		prevHomeY = homeY;
		prevAngle = baseAngle;
		state = 1;
		// hopsLeft drops by one only while it is above 1, so a launch never takes it below 1; hits
		// during the spin can.
		if (GameState.game.hopsLeft > 1) {
			GameState.game.hopsLeft -= 1;
		}
	}

	/**
	 * Sets the home-point offsets offsetX/offsetY used by draw, and spin, from speed level and then
	 * difficulty.
	 */
	public final void applyDifficulty() {
		int speedLevel = GameState.player.speedLevel;
		// Level 0 and levels outside -5..6 keep offsetX and offsetY as they were; update zeroes them
		// each frame while not launched.
		if (speedLevel == 0) {
			spin = 0;
		} else {
			if (speedLevel == 1) {
				spin = 5;
				offsetX = 2;
				offsetY = 2;
			} else {
				if (speedLevel == 2) {
					spin = 10;
					offsetX = 4;
					offsetY = 4;
				} else {
					if (speedLevel == 3) {
						spin = 15;
						offsetX = 6;
						offsetY = 6;
					} else {
						if (speedLevel == 4) {
							spin = 20;
							offsetX = 8;
							offsetY = 8;
						} else {
							if (speedLevel == 5) {
								spin = 25;
								offsetX = 10;
								offsetY = 10;
							} else {
								if (speedLevel == 6) {
									spin = 30;
									offsetX = 12;
									offsetY = 12;
								} else {
									if (speedLevel == -1) {
										spin = -4;
										offsetX = 1;
										offsetY = -2;
									} else {
										if (speedLevel == -2) {
											spin = -8;
											offsetX = 2;
											offsetY = -4;
										} else {
											if (speedLevel == -3) {
												spin = -12;
												offsetX = 3;
												offsetY = -6;
											} else {
												if (speedLevel == -4) {
													spin = -16;
													offsetX = 4;
													offsetY = -8;
												} else {
													if (speedLevel == -5) {
														spin = -20;
														offsetX = 5;
														offsetY = -10;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Example, level 2 on difficulty 3: offsetX 4*0.75-4 = -1, offsetY 4*1.6-3 = 3.4, spin 7.5.
		int difficulty = GameState.game.difficulty;
		// Difficulties 1 and 2 add to the table values. For example, level 1 on difficulty 1 ends
		// at offsets 7 and 5 with spin 15.
		if (difficulty == 1) {
			offsetX = offsetX + 5;
			offsetY = offsetY + 3;
			spin = spin + 10;
		} else {
			if (difficulty == 2) {
				offsetX = offsetX + 10;
				offsetY = offsetY - 3;
			} else {
				if (difficulty == 3) {
					// Levels -4 and -5 get fixed values. Other negative levels flip x and scale y
					// by 0.75 with spin unchanged, so level -2 goes from (2, -4) to (-2, -3), then
					// to (-6, -6) after the shift below.
					if (GameState.player.speedLevel < 0) {
						if (GameState.player.speedLevel == -4) {
							offsetX = 0;
							offsetY = -9;
						} else {
							if (GameState.player.speedLevel == -5) {
								offsetX = 1.25F;
								offsetY = -12.5F;
							} else {
								offsetX = offsetX * -1;
								offsetY = offsetY * 0.75F;
							}
						}
					} else {
						offsetX = offsetX * 0.75F;
						offsetY = offsetY * 1.6F;
						spin = spin * 0.75F;
					}
					offsetX = offsetX - 4;
					offsetY = offsetY - 3;
				}
			}
		}
	}

	/**
	 * Moves the sprite once per frame, by its state or, once launched, by free-flight physics.
	 * parentX/parentY is its resting point, and parentRotation becomes baseAngle for draw's home
	 * point.
	 */
	public final void update(float parentX, float parentY, float parentRotation) {
		if (!launched) {
			// Cleared so that draw's applyDifficulty call starts from zero rather than adding the
			// difficulty terms on top of last frame's.
			offsetX = 0;
			offsetY = 0;
			spin = 0;
			int state = this.state;
			if (state == 1) {
				// prevHomeX/Y ease 10% per frame toward the player, and the target drifts by a
				// fifth of the player's velocity, so the hop path follows a moving player.
				prevHomeX = (prevHomeX * 9 + GameState.player.screenX) * 0.1F;
				prevHomeY = (prevHomeY * 9 + GameState.player.y) * 0.1F;
				targetX += GameState.player.velX * 0.2F;
				targetY += GameState.player.velY * 0.2F;
				posX = Geometry.interpolate(prevHomeX, targetX, phase, 0);
				posY = Geometry.interpolate(prevHomeY, targetY, phase, 0);
				rotation = Geometry.interpolate(prevAngle, targetAngle, phase, 0);
				// phase climbs 0.01 per frame, so the hop out lasts about 100 frames, and the spin
				// then starts from zero velocity.
				phase += 0.01F;
				if (phase >= 1) {
					phase = 1;
					this.state = 2;
					velX = 0;
					velY = 0;
				}
			} else {
				if (state == 2) {
					// Velocity grows by jumpVel for frames 0-29, shrinks for 30-89 and grows for
					// 90-119. That is 30 steps up, 60 down and 30 up, so velocity is back to zero
					// at frame 120 and the sprite has swung out and back.
					if (frame < 30) {
						if (frame == 0) {
							GameState.game.playSound(506, 1);
							// The spin's 120 frames are ProjectileEmitter's (ParticleEffect's spinBonus): hearts round the player.
							GameState.projectileEmitter.start();
						}
						velX += jumpVelX;
						velY += jumpVelY;
					} else {
						if (frame >= 30 && frame < 90) {
							if (frame == 60) {
								GameState.game.playSound(507, 1);
							}
							velX -= jumpVelX;
							velY -= jumpVelY;
						} else {
							velX += jumpVelX;
							velY += jumpVelY;
						}
					}
					posX += velX;
					posY += velY;
					// 18 degrees a frame over 120 frames is six full turns.
					rotation = rotation + 18;
					frame += 1;
					if (frame == 120) {
						frame = 0;
						this.state = 3;
						angularVel = 0;
						// Adds only the whole turns of the player's angle change since launch. A
						// change of 400 adds 360, and a change of 200 adds 0.
						targetAngle += GameState.player.angle - prevAngle
								- (GameState.player.angle - prevAngle) % 360.0F;
						rotation = targetAngle;
					}
					drawX = posX;
					drawY = posY;
					// Enemy effects run on odd frames only. radiusFactor rises from 0 to 1 by
					// frame 60 and falls back to 0 by frame 120.
					if (frame % 2 == 1) {
						float radiusFactor = 0;
						if (frame < 60) {
							radiusFactor = frame / 60F;
						} else {
							radiusFactor = 1 - (frame - 60) / 60F;
						}
						int strength = 1;
						// Hits deal 2 in the middle frames 31-89 and 1 near either end.
						if (frame > 30 && frame < 90) {
							strength = 2;
						}
						// scanning stays false for the whole enemy pass and is set back
						// afterwards, also when a break ends the pass early.
						GameState.game.scanning = false;
						int index = 0;
						while (index < 192) {
							if (GameState.enemies[index].active) {
								if (GameState.enemies[index].type != 8 && GameState.enemies[index].type != 0
										&& GameState.enemies[index].type != 99) {
									if (GameState.enemies[index].category == 2
											|| GameState.enemies[index].category == 3
											|| GameState.enemies[index].category == 4) {
										// After frame 60, nearby enemies are hit. Before it they
										// are pushed along Geometry.angle by 1% of their distance
										// times radiusFactor. At frame 31, radiusFactor is about
										// 0.52, so the reach is about 245 and an enemy 100 away is
										// pushed by about 0.52.
										if (frame > 60) {
											if (Geometry.withinRadius(GameState.enemies[index].screenX,
													GameState.enemies[index].y, 15, drawX, drawY,
													40 + 160 * radiusFactor)) {
												GameState.enemies[index].hit(strength, 0);
												// Each hit costs two hops. Reaching zero stops the
												// pass, and the check after the loop then ends the
												// scene.
												GameState.game.hopsLeft -= 2;
												if (GameState.game.hopsLeft < 0) {
													GameState.game.hopsLeft = 0;
													break;
												}
											}
										} else {
											if (frame < 60) {
												if (Geometry.withinRadius(GameState.enemies[index].screenX,
														GameState.enemies[index].y, 15, drawX, drawY,
														80 + 320 * radiusFactor)) {
													float distance = Geometry.distance(GameState.enemies[index].screenX,
															GameState.enemies[index].y, drawX, drawY);
													float normalAngle = Geometry.angle(GameState.enemies[index].screenX,
															GameState.enemies[index].y, drawX, drawY);
													float pushAmount = distance * (0.01F * radiusFactor);
													GameState.enemies[index].velX += (float) Math
															.cos(Constants.DEG_TO_RAD * normalAngle) * pushAmount;
													GameState.enemies[index].velY += pushAmount
															* (float) Math.sin(normalAngle * Constants.DEG_TO_RAD);
												}
											}
										}
									} else {
										if (GameState.enemies[index].category == 1) {
											if (GameState.enemies[index].type != 2) {
												if (Geometry.withinRadius(GameState.enemies[index].screenX,
														GameState.enemies[index].y, 15, drawX, drawY,
														40 + 160 * radiusFactor)) {
													// Category 1 sprites other than type 2 are removed
													// outright, at a cost of one hop each.
													GameState.game.removeSprite(index);
													GameState.game.playSound(2000, 1);
													GameState.game.hopsLeft -= 1;
													if (GameState.game.hopsLeft < 0) {
														GameState.game.hopsLeft = 0;
														break;
													}
												}
											}
										}
									}
								}
							}
							index += 1;
						}
						GameState.game.scanning = true;
						if (GameState.game.hopsLeft == 0) {
							GameState.game.nextScene = 8;
							GameState.game.playSound(7000, 1);
						}
					}
				} else {
					if (state == 3) {
						// phase now falls from 1 to 0 by 0.01 a frame, about 100 frames. Over that
						// time the rotation weight moves from targetAngle back to the player's
						// angle before rest.
						posX = Geometry.interpolate(parentX, targetX, phase, 5);
						posY = Geometry.interpolate(parentY, targetY, phase, 5);
						float parentPhase = 1 - phase;
						float childAngle = targetAngle * phase;
						rotation = parentPhase * GameState.player.angle + childAngle;
						phase -= 0.01F;
						if (phase <= 0) {
							phase = 0;
							this.state = 0;
						}
					} else {
						// At rest the sprite sits on the parent point and turns with the player.
						posX = parentX;
						posY = parentY;
						rotation = GameState.player.angle;
					}
				}
			}
			// The trail records only while a hop is under way; at rest it keeps its last contents.
			if (this.state != 0) {
				int index = 0;
				while (index <= 14) {
					trailX[index] = trailX[index + 1];
					trailY[index] = trailY[index + 1];
					trailRotation[index] = trailRotation[index + 1];
					index += 1;
				}
				trailX[15] = drawX;
				trailY[15] = drawY;
				trailRotation[15] = rotation;
			}
			baseAngle = parentRotation;
			boolean isFlung = false;
			// ----- Check for player launch action ----- //
			if (GameState.player.released || GameState.player.ejected) {
				isFlung = true;
			}
			// Player states 14 and 15 fling it too, but only while freezeTimer is 0.
			if (GameState.player.state == 15 || GameState.player.state == 14) {
				if (GameState.game.freezeTimer == 0) {
					isFlung = true;
				}
			}
			// ----- If flinging sprite ----- //
			if (isFlung) {
				// Only a resting sprite takes a fresh throw; states 1-3 carry their current motion
				// into flight instead.
				if (this.state != 1 && this.state != 2 && this.state != 3) {
					// From rest the start is the home point in world space, hence cameraX.
					posX = homeX + GameState.cameraX;
					posY = homeY;
					// Ejection or states 14/15 throw it with the player's x speed and a random
					// velY between -1.5 and -4, which is upward because falling adds to velY. A
					// plain release adds the home point's last frame-to-frame move, taken from
					// draw's lastHomeX/lastHomeY, to the player's velocity.
					if (GameState.player.ejected) {
						velX = GameState.player.velX;
						velY = RandomUtil.rnd(-1.5F, -4);
					} else {
						if (GameState.player.state == 15 || GameState.player.state == 14) {
							velX = GameState.player.velX;
							velY = RandomUtil.rnd(-1.5F, -4);
						} else {
							float deltaX = homeX - lastHomeX;
							float deltaY = homeY - lastHomeY;
							velX = deltaX + GameState.player.velX;
							velY = deltaY + GameState.player.velY;
						}
					}
					rotation = GameState.player.angle;
					// direction 40 spins it one way at 10 degrees a frame; any other direction
					// spins it the other way.
					if (GameState.player.direction == 40) {
						angularVel = 10;
					} else {
						angularVel = -10;
					}
					// The offsets zeroed at the top of update are refilled here and added to the
					// start position.
					applyDifficulty();
					posX += offsetX;
					posY += offsetY;
				} else {
					// Mid-hop, velocity is the last frame-to-frame trail step (plus scrollSpeed on
					// x), so current motion carries on.
					posX = drawX + GameState.cameraX;
					posY = drawY;
					velX = drawX - trailX[14] + GameState.scrollSpeed;
					velY = drawY - trailY[14];
					angularVel = rotation - trailRotation[14];
					spin = 0;
				}
				launched = true;
				drawY = posY;
				// spin is taken off once, and a single 360 step brings the angle back into 0..360.
				rotation = rotation - spin;
				if (rotation > 360) {
					rotation -= 360;
				} else {
					if (rotation < 0) {
						rotation += 360;
					}
				}
			}
		} else {
			// In free flight, position takes the velocity first, and y 835 acts as the floor.
			posX += velX;
			posY += velY;
			if (posY >= 835) {
				posY = 835;
				drawY = posY;
				velX = 0;
				velY = 0;
				angularVel = 0;
				// On the floor the angle steps 4 degrees a frame toward an edge of its band and
				// stops within 4 of it. For example, 100 stops at 116 and 150 drops to 122.
				if (rotation > 0 && rotation < 45) {
					if (rotation > 4) {
						rotation -= 4;
					}
				} else {
					if (rotation >= 45 && rotation < 120) {
						if (rotation < 116) {
							rotation += 4;
						}
					} else {
						if (rotation > 120 && rotation < 180) {
							if (rotation > 124) {
								rotation -= 4;
							}
						} else {
							if (rotation >= 180 && rotation < 240) {
								if (rotation < 236) {
									rotation += 4;
								}
							} else {
								if (rotation > 240 && rotation < 315) {
									if (rotation > 244) {
										rotation -= 4;
									}
								} else {
									if (rotation >= 315 && rotation < 360) {
										if (rotation < 356) {
											rotation += 4;
										}
									}
								}
							}
						}
					}
				}
				// drawY is lifted 0.1 per degree away from upright, so a rotation of 90 or 270
				// raises it by 9.
				if (rotation < 180) {
					drawY = drawY - (rotation * 0.1F);
				} else {
					drawY = drawY - ((360 - rotation) * 0.1F);
				}
			} else {
				drawY = posY;
				frame += 1;
				// The tilt lift ramps in over 10 frames. frame is not reset on a fling, so a throw
				// from mid-spin gets full lift at once.
				float liftRamp = frame * (0.1F);
				if (liftRamp > 1) {
					liftRamp = 1;
				}
				if (rotation < 180) {
					drawY = drawY - (liftRamp * (rotation * 0.1F));
				} else {
					drawY = drawY - (liftRamp * ((360 - rotation) * 0.1F));
				}
				// Horizontal speed loses 2% a frame, and fast upward motion (velY below -1) loses
				// 5%. Gravity then adds 0.1 until velY reaches the cap of 3.
				velX = velX * 0.98F;
				if (velY < -1) {
					velY = velY * 0.95F;
				}
				if (velY < 3) {
					velY = velY + 0.1F;
				} else {
					velY = 3;
				}
				rotation += angularVel;
				if (rotation > 360) {
					rotation -= 360;
				} else {
					if (rotation < 0) {
						rotation += 360;
					}
				}
				// Spin decays slowly in the air, by 0.5% a frame.
				angularVel = angularVel * 0.995F;
			}
		}
	}

	/**
	 * Draws the sprite at GameState.alpha, sized from the player's size mode. While the sprite is
	 * not launched, it also recomputes the home point that update reads.
	 */
	public final void draw() {
		if (GameState.alpha > 0) {
			float size = GameState.player.scale;
			// A sizeMode above 3 doubles the scale. -1 derives the size from sizeTimer instead, so
			// 30 gives about 0.75, and 0 fixes it at 0.5.
			if (GameState.player.sizeMode > 3) {
				size = 2 * size;
			}
			if (GameState.player.sizeMode == -1) {
				size = GameState.player.sizeTimer * 0.0333F * 0.5F + 0.25F;
			}
			if (GameState.player.sizeMode == 0) {
				size = 0.5F;
			}
			if (!launched) {
				// The home point is frozen during the spin. Otherwise it is placed by a polar
				// offset from posX/posY at radius (72 - offsetX) * size, so the difficulty offsets
				// shift both its distance and its angle.
				if (state != 2) {
					applyDifficulty();
					GameState.tempPoint.x = posX;
					GameState.tempPoint.y = posY;
					Geometry.polar(GameState.tempPoint, (72.0F - offsetX) * size,
							-baseAngle - 16 + offsetY);
					// The previous home point is kept so that update can turn the last move into
					// fling velocity.
					lastHomeX = homeX;
					lastHomeY = homeY;
					homeX = GameState.tempPoint.x;
					homeY = GameState.tempPoint.y;
				}
				if (state != 0) {
					// Ghosts from trail entries 0, 4, 8 and 12 appear once phase passes 0.25, with
					// older ones fainter. At phase 1 the oldest gets 0.075 times GameState.alpha.
					if (phase > 0.25F) {
						Renderer.setBlend(1);
						float alphaTrail = (phase - 0.25F) * GameState.alpha;
						Renderer.setAlpha(0.1F * alphaTrail);
						Renderer.drawImage(GameState.texture, trailX[0], trailY[0], trailRotation[0], size, size);
						Renderer.setAlpha(0.2F * alphaTrail);
						Renderer.drawImage(GameState.texture, trailX[4], trailY[4], trailRotation[4], size, size);
						Renderer.setAlpha(0.3F * alphaTrail);
						Renderer.drawImage(GameState.texture, trailX[8], trailY[8], trailRotation[8], size,
								size);
						Renderer.setAlpha(0.4F * alphaTrail);
						Renderer.drawImage(GameState.texture, trailX[12], trailY[12], trailRotation[12], size,
								size);
						Renderer.setBlend(0);
						Renderer.setAlpha(1.0F);
					}
				}

				if (state == 1) {
					Renderer.setAlpha(GameState.alpha);
					// Uses the three-argument interpolate, unlike update's state-1 path. The
					// result is stored in drawX/drawY, which feed the trail.
					drawX = Geometry.interpolate(prevHomeX, targetX, phase);
					drawY = Geometry.interpolate(prevHomeY, targetY, phase);
					Renderer.drawImage(GameState.texture, drawX, drawY, rotation, size, size);
				} else {
					if (state == 2) {
						Renderer.setAlpha(GameState.alpha);
						Renderer.drawImage(GameState.texture, drawX, drawY, rotation, size, size);
						// Brightness stays under 0.125 before frame 60, then drops from 1 toward
						// 0, and the random glow is capped at 0.5.
						float brightness = 0;
						if (frame < 60) {
							brightness = frame / 480F;
						} else {
							brightness = 1 - (frame - 60) / 60F;
						}
						Renderer.setBlend(1);
						float glowFactor = RandomUtil.rnd(brightness);
						if (glowFactor > 0.5F) {
							glowFactor = 0.5F;
						}
						float ringSize = size * 2 + RandomUtil.rnd(glowFactor * 2);
						Renderer.setAlpha(GameState.alpha * glowFactor);
						Renderer.drawImage(GameState.texture, drawX, drawY, trailRotation[15], ringSize,
								ringSize);
						// After frame 60, two larger rings at 2x and 3x size, at half and quarter
						// strength, use older trail rotations.
						if (frame > 60) {
							Renderer.setAlpha(GameState.alpha * glowFactor * 0.5F);
							Renderer.drawImage(GameState.texture, drawX, drawY, trailRotation[14],
									ringSize * 2, ringSize * 2);
							Renderer.setAlpha(GameState.alpha * glowFactor * 0.25F);
							Renderer.drawImage(GameState.texture, drawX, drawY, trailRotation[13],
									ringSize * 3, ringSize * 3);
						}
						Renderer.setBlend(0);
					} else {
						if (state == 3) {
							// As phase falls to 0, the point blends toward homeX/homeY and the
							// subtracted spin grows to its full value. The return therefore ends
							// on the resting draw at rotation - spin.
							float parentFade = 1 - phase;
							float posXTarget = Geometry.interpolate(posX, targetX, phase);
							float posYTarget = Geometry.interpolate(posY, targetY, phase);
							drawX = posXTarget * phase + homeX * parentFade;
							drawY = phase * posYTarget + homeY * parentFade;
							Renderer.setAlpha(GameState.alpha);
							Renderer.drawImage(GameState.texture, drawX, drawY,
									rotation - parentFade * spin, size, size);
						} else {
							Renderer.setAlpha(GameState.alpha);
							Renderer.drawImage(GameState.texture, homeX, homeY, rotation - spin, size,
									size);
						}
					}
				}
			} else {
				Renderer.setAlpha(GameState.alpha);
				// posX is in world space, so cameraX is subtracted for the screen.
				Renderer.drawImage(GameState.texture, posX - GameState.cameraX, drawY, rotation, size,
						size);
			}
		}
	}
}
