/*
 * Drives a ring of six enemies, taken from the shared GameState.enemies array, around a moving
 * center that drifts, closes on the player and spins. spawn places the members on a hexagon. Each
 * frame update moves the center, frees members whose hp is gone and runs one behaviour phase that
 * sets the center's velocity, radius and spin and the members' states. It then eases each live
 * member toward its slot on the ring. A gone member is marked by slot value 9999. Once the ring
 * reaches y 835, or more than three members are gone, retreat releases the survivors with
 * velocities from their last movement and the formation stops updating.
 */
package com.zalnolia.game;

/** Ring of six enemies that rotates around a moving center */
class EnemyFormation {
    boolean active = false;
    /**
     * 0 is drift, 1 is a timed volley and 2 is pursue and orbit.
     */
    int phase = 0;
    /**
     * Frame counter whose meaning depends on the phase; phase 0 wraps it at 120.
     */
    int timer = 0;
    float centerX = 0.0f;
    float centerY = 0.0f;
    int frameCount = 0;
    /**
     * Ring radius: 60 at spawn, then adjusted in phase 2.
     */
    float radius = 0.0f;
    /**
     * Degrees per frame added to angle; phase 2 clamps it to ±5.625.
     */
    float angularSpeed = 0.0f;
    /**
     * Only kind 3 builds and positions a ring of members.
     */
    int kind = 0;
    float velocityX = 0.0f;
    float velocityY = 0.0f;
    float angle = 0.0f;
    /**
     * 0 spins the angle upward and 1 downward; phase 2 flips it every swapInterval frames.
     */
    int direction = 0;
    /**
     * Frames between spin reversals: 160 at spawn, then 200 plus rnd(60) after each reversal.
     */
    int swapInterval = 0;
    /**
     * Indices into GameState.enemies, or 9999 once a member is gone.
     */
    int[] slots = new int[6];
    /**
     * Current target slot positions on the ring.
     */
    float[] slotX = new float[6];
    float[] slotY = new float[6];
    /**
     * Member positions recorded on each update, used by retreat to set release velocities.
     */
    float[] lastX = new float[6];
    float[] lastY = new float[6];

    EnemyFormation() {
    }

    public final EnemyFormation self() {
        return this;
    }

    public final void reset() {
        this.active = false;
        this.phase = 0;
        this.timer = 0;
        // Parks the center at x -1000; slots, radius and spin keep their old values.
        this.centerX = -1000.0f;
        this.centerY = 0.0f;
        this.frameCount = 0;
    }

    public final void spawn(int type, float gridX) {
        this.active = true;
        this.kind = type;
        this.phase = 0;
        this.timer = 0;
        // World X is a 50 px step per gridX added to a base that scales with progress: gridX 2
        // at segmentIndex 1 (whole segments) gives 100 + 11200 = 11300.
        this.centerX = gridX * 50.0f + GameState.segmentIndex * 11200.0f;
        // Center height is 50 plus rnd(200).
        this.centerY = RandomUtil.rnd(200.0f) + 50.0f;
        this.velocityX = 0.0f;
        this.velocityY = 0.0f;
        this.angle = RandomUtil.rnd(360.0f);
        this.angularSpeed = 0.0f;
        // Picks the first spin direction, 0 or 1.
        this.direction = (int) RandomUtil.rnd(2.0f);
        this.frameCount = 0;
        // Only type 3 places members; other types just set the center and reset motion.
        if (type == 3) {
            this.radius = 60.0f;
            this.swapInterval = 160;
            for (int i = 0; i < 6; i++) {
                // Each member takes the index that GameState.nextEnemyIndex holds at that
                // iteration, and init is then run on that enemy as kind 3.
                this.slots[i] = GameState.nextEnemyIndex;
                GameState.enemies[GameState.nextEnemyIndex].init(3, 0.0f, 0.0f, 0.0f, 0.0f, 0);
                GameState.tempPoint.x = this.centerX;
                GameState.tempPoint.y = this.centerY;
                // Offsets the shared scratch point from the center by the radius at this member's
                // angle; members sit 60 degrees apart, so six fill the ring.
                Geometry.polar(GameState.tempPoint, this.radius, this.angle + i * 60.0f);
                GameState.enemies[this.slots[i]].x = GameState.tempPoint.x;
                GameState.enemies[this.slots[i]].y = GameState.tempPoint.y;
                // screenX is the world x minus the camera x.
                GameState.enemies[this.slots[i]].screenX = GameState.tempPoint.x - GameState.cameraX;
                this.slotX[i] = GameState.tempPoint.x;
                this.slotY[i] = GameState.tempPoint.y;
                GameState.enemies[this.slots[i]].baseAngle = this.angle + i * 60.0f;
                // Members start in state 20, with delays of 0, 20 and so on up to 100 by slot.
                GameState.enemies[this.slots[i]].state = 20;
                GameState.enemies[this.slots[i]].delay = i * 20;
            }
        }
    }

    public final void retreat() {
        // Clearing active makes update do nothing from now on; slots keep their indices.
        this.active = false;
        for (int i = 0; i < 6; i++) {
            if (this.slots[i] != 9999) {
                int slot = this.slots[i];
                // Passing 0 for the other axis turns each distance call into a one-axis gap
                // between the member's position and the one recorded by the previous update. That
                // gap becomes the survivor's release velocity.
                GameState.enemies[slot].velX = Geometry.distance(GameState.enemies[slot].x, 0.0f, this.lastX[i], 0.0f);
                GameState.enemies[slot].velY = Geometry.distance(0.0f, GameState.enemies[slot].y, 0.0f, this.lastY[i]);
            }
        }
        // A 909 score popup appears at the center when effects are on, using the slot at
        // scorePopupIndex.
        if (GameState.game.effectsEnabled) {
            GameState.game.scorePopups[GameState.game.scorePopupIndex].start(909, this.centerX, this.centerY, false, 1);
        }
    }

    public final void update() {
        if (this.active) {
            // The center moves by last frame's velocity before any phase logic changes it.
            this.centerX += this.velocityX;
            this.centerY += this.velocityY;
            this.angle += this.angularSpeed;
            boolean disbanded = false;
            // Disband once the formation reaches the bottom
            if (this.centerY + this.radius + 32.0f >= 835.0f) {
                retreat();
                disbanded = true;
            } else {
                // Count destroyed members; disband if >3 dead
                int deadCount = 0;
                for (int i = 0; i < 6; i++) {
                    if (this.slots[i] == 9999) deadCount++;
                }
                // More than three means four or more of the six are gone. Slots are only set to
                // 9999 by the loop below, so a member that dies this frame is counted on the next
                // one.
                if (deadCount > 3) {
                    retreat();
                    disbanded = true;
                }
            }
            if (!disbanded) {
                // Drop dead members and remember the live members' positions
                for (int i = 0; i < 6; i++) {
                    if (this.slots[i] != 9999) {
                        // An hp of 0 or less frees the slot for good; each live member has flash
                        // cleared every frame and its position saved for retreat.
                        if (GameState.enemies[this.slots[i]].hp <= 0) {
                            this.slots[i] = 9999;
                        } else {
                            GameState.enemies[this.slots[i]].flash = 0.0f;
                            this.lastX[i] = GameState.enemies[this.slots[i]].x;
                            this.lastY[i] = GameState.enemies[this.slots[i]].y;
                        }
                    }
                }
                // Formation behavior phases
                float distToPlayer = Geometry.distance(GameState.player.x, GameState.player.y, this.centerX, this.centerY);
                switch (this.phase) {
                case 0: // DRIFT UNTIL THE PLAYER COMES NEAR
                    // Vertical bob over a 120-frame cycle: +0.05 for 30 frames, −0.05 for 60 and
                    // +0.05 for 30, so velocity ends each cycle where it began.
                    if (this.timer < 30) {
                        this.velocityY += 0.05f;
                    } else if (this.timer < 60) {
                        this.velocityY -= 0.05f;
                    } else if (this.timer < 90) {
                        this.velocityY -= 0.05f;
                    } else {
                        this.velocityY += 0.05f;
                    }
                    // Within 100 px of y 835 the ring gets an extra upward push of 0.2 per frame.
                    if (this.centerY + this.radius + 100.0f > 835.0f) {
                        this.velocityY -= 0.2f;
                    }
                    if (this.velocityY > 1.0f) {
                        this.velocityY = 1.0f;
                    } else if (this.velocityY < -1.0f) {
                        this.velocityY = -1.0f;
                    }
                    // Spin and horizontal speed decay by 2% per frame until they are within ±0.1,
                    // so the ring settles after pursuit.
                    if (this.angularSpeed > 0.1f || this.angularSpeed < -0.1f) {
                        this.angularSpeed *= 0.98f;
                    }
                    if (this.velocityX > 0.1f || this.velocityX < -0.1f) {
                        this.velocityX *= 0.98f;
                    }
                    this.timer++;
                    // Pursuit starts when the player is within 600 px and not stunned.
                    if (distToPlayer < 600.0f && !GameState.player.stunned) {
                        this.phase = 2;
                        this.timer = 0;
                    }
                    if (this.timer == 120) {
                        this.timer = 0;
                    }
                    break;
                case 1: // VOLLEY
                    // One member per 20 frames is set to state 5, in slot order, skipping gone
                    // slots; at 120 the phase moves to pursuit.
                    if (this.timer == 0) {
                        if (this.slots[0] != 9999) GameState.enemies[this.slots[0]].state = 5;
                    } else if (this.timer == 20) {
                        if (this.slots[1] != 9999) GameState.enemies[this.slots[1]].state = 5;
                    } else if (this.timer == 40) {
                        if (this.slots[2] != 9999) GameState.enemies[this.slots[2]].state = 5;
                    } else if (this.timer == 60) {
                        if (this.slots[3] != 9999) GameState.enemies[this.slots[3]].state = 5;
                    } else if (this.timer == 80) {
                        if (this.slots[4] != 9999) GameState.enemies[this.slots[4]].state = 5;
                    } else if (this.timer == 100) {
                        if (this.slots[5] != 9999) GameState.enemies[this.slots[5]].state = 5;
                    } else if (this.timer == 120) {
                        this.phase = 2;
                        this.timer = 0;
                    }
                    this.timer++;
                    break;
                case 2: // PURSUE + ORBIT
                    // The center speeds right unless it is more than 300 px ahead of the player;
                    // velocityX is clamped to 0..4, so it never moves left.
                    if (GameState.player.x + 300.0f < this.centerX) {
                        this.velocityX -= 0.1f;
                    } else {
                        this.velocityX += 0.2f;
                    }
                    // Vertical velocity steers toward the player's height and is clamped to ±2,
                    // with an extra upward 0.15 near the floor.
                    if (GameState.player.y < this.centerY) {
                        this.velocityY -= 0.1f;
                    } else {
                        this.velocityY += 0.1f;
                    }
                    if (this.centerY + this.radius + 100.0f >= 835.0f) {
                        this.velocityY -= 0.15f;
                    }
                    if (this.velocityX > 4.0f) {
                        this.velocityX = 4.0f;
                    } else if (this.velocityX < 0.0f) {
                        this.velocityX = 0.0f;
                    }
                    if (this.velocityY > 2.0f) {
                        this.velocityY = 2.0f;
                    } else if (this.velocityY < -2.0f) {
                        this.velocityY = -2.0f;
                    }
                    // Radius shrinks 0.8 while larger than half the player distance, otherwise
                    // grows 0.2, and gets +0.8 below 175. A shrinking ring therefore stalls near
                    // 175, and a ring of 60 with the player 400 away grows 1.0 per frame.
                    if (this.radius > distToPlayer * 0.5f) {
                        this.radius -= 0.8f;
                    } else {
                        this.radius += 0.2f;
                    }
                    if (this.radius < 175.0f) {
                        this.radius += 0.8f;
                    }
                    // Spin accelerates 0.05 per frame toward +5.625 for direction 0 or −5.625 for
                    // direction 1. The clamp assigns the exact constant, which the full-spin
                    // equality test below depends on.
                    if (this.direction == 0) {
                        this.angularSpeed += 0.05f;
                        if (this.angularSpeed > 5.625f) {
                            this.angularSpeed = 5.625f;
                        }
                    } else if (this.direction == 1) {
                        this.angularSpeed -= 0.05f;
                        if (this.angularSpeed < -5.625f) {
                            this.angularSpeed = -5.625f;
                        }
                    }
                    // Above 2 degrees per frame, effect 21 is emitted at the center every 20
                    // frames.
                    if ((this.angularSpeed > 2.0f || this.angularSpeed < -2.0f) && this.timer % 20 == 0) {
                        GameState.effects.emitEffect(21, this.centerX, this.centerY, this.angularSpeed);
                    }
                    // The timer is compared before it is incremented, so the first reversal comes
                    // after 160 frames.
                    if (this.timer == this.swapInterval) {
                        if (this.direction == 0) {
                            this.direction = 1;
                        } else {
                            this.direction = 0;
                        }
                        this.timer = 0;
                        this.swapInterval = (int) (RandomUtil.rnd(60.0f) + 200.0f);
                    }
                    this.timer++;
                    if (!GameState.player.stunned) {
                        // Members get state 3 at full spin; otherwise they get state 1 for the
                        // first 160 frames of the reversal cycle and state 5 after that.
                        if (this.angularSpeed == 5.625f || this.angularSpeed == -5.625f) {
                            // Full spin speed
                            for (int i = 0; i < 6; i++) {
                                if (this.slots[i] != 9999) {
                                    GameState.enemies[this.slots[i]].state = 3;
                                }
                            }
                        } else if (this.timer < 160) {
                            for (int i = 0; i < 6; i++) {
                                if (this.slots[i] != 9999) {
                                    GameState.enemies[this.slots[i]].state = 1;
                                }
                            }
                        } else {
                            for (int i = 0; i < 6; i++) {
                                if (this.slots[i] != 9999) {
                                    GameState.enemies[this.slots[i]].state = 5;
                                }
                            }
                        }
                    } else {
                        // A stunned player sends the formation back to drift and sets the members
                        // to state 6; the timer keeps its value.
                        this.phase = 0;
                        for (int i = 0; i < 6; i++) {
                            if (this.slots[i] != 9999) {
                                GameState.enemies[this.slots[i]].state = 6;
                            }
                        }
                    }
                    break;
                }
                // Position hex formation members with spring physics
                if (this.kind == 3) {
                    for (int i = 0; i < 6; i++) {
                        if (this.slots[i] != 9999) {
                            GameState.tempPoint.x = this.centerX;
                            GameState.tempPoint.y = this.centerY;
                            // The target slot for member i is recomputed every frame from the
                            // current radius and angle.
                            Geometry.polar(GameState.tempPoint, this.radius, this.angle + 60.0f * i);
                            this.slotX[i] = GameState.tempPoint.x;
                            this.slotY[i] = GameState.tempPoint.y;
                            // A member more than 32 px outside the ring is nudged toward its slot
                            // through its own velocity, 0.05 per axis. Otherwise it eases 1/12 of
                            // the way each frame: x 0 with target 120 moves to 10.
                            if (Geometry.distance(GameState.enemies[this.slots[i]].x, GameState.enemies[this.slots[i]].y, this.centerX, this.centerY) > this.radius + 32.0f) {
                                if (GameState.enemies[this.slots[i]].x > GameState.tempPoint.x) {
                                    GameState.enemies[this.slots[i]].velX -= 0.05f;
                                } else {
                                    GameState.enemies[this.slots[i]].velX += 0.05f;
                                }
                                if (GameState.enemies[this.slots[i]].y > GameState.tempPoint.y) {
                                    GameState.enemies[this.slots[i]].velY -= 0.05f;
                                } else {
                                    GameState.enemies[this.slots[i]].velY += 0.05f;
                                }
                            } else {
                                GameState.enemies[this.slots[i]].x = (GameState.enemies[this.slots[i]].x * 11.0f + GameState.tempPoint.x) / 12.0f;
                                GameState.enemies[this.slots[i]].y = (GameState.enemies[this.slots[i]].y * 11.0f + GameState.tempPoint.y) / 12.0f;
                            }
                            // baseAngle follows the member's slot angle on the ring.
                            GameState.enemies[this.slots[i]].baseAngle = this.angle + 60.0f * i;
                        }
                    }
                }
            }
        }
    }
}
