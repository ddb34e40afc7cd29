/*
 * Simulates and draws one reusable visual particle, and its integer type selects its behaviour in
 * each of the three methods. spawn resets position, motion, scale and alpha, then sets up per-type
 * state. update advances one frame: it moves the particle by its velocity, adds spin to angle and
 * changes alpha until it clears active. draw renders the particle through Renderer, mostly at x
 * minus GameState.cameraX. Fields such as phase, subPhase, mode, startAlpha and phaseAngle mean
 * different things per type, and spawn leaves some of them unchanged, so a reused instance carries
 * those values over. All three methods read shared GameState values, and types 2, 22 and 222 also
 * advance the shared GameState.game.frameIndex counter.
 */
package com.zalnolia.game;

class ParticleEffect {
    /**
     * Set by spawn and cleared by update when the particle fades out, hits a limit or leaves the
     * view. While it is false, update and draw return at once.
     */
    boolean active = false;
    /**
     * The meaning depends on the type. For types 1 and 4, 0 is the fade-in stage and 1 the
     * fade-out. For 2 and 222 it picks the drift (0, 1, 2, or 3 for none). For 8 and 88, nonzero
     * means hidden until age passes 59. For 6, 9, 10 and 11 it is the flap direction. For 77, 15,
     * 12 and 13 it is a sprite-array index in draw.
     */
    int phase = 0;
    /**
     * For types 2 and 222 it holds the age at which phase is next rerolled, and 0 means none is
     * scheduled. For type 8 it is the index into GameState.targets and GameState.targetOffsets.
     */
    int subPhase = 0;
    /**
     * Picks the branch taken in spawn, update and draw. In update, types 77 and 15 share the final
     * bouncing branch. A type with no matching branch only ages.
     */
    int type = 0;
    float x = 0.0F;
    float y = 0.0F;
    /**
     * Most types draw with this as the rotation. Types 2, 22 and 222 instead use it in draw as a
     * multiplier on alpha, while update still adds spin to it.
     */
    float angle = 0.0F;
    float vx = 0.0F;
    float vy = 0.0F;
    float spin = 0.0F;
    /**
     * Type 5 draws scaleX on both axes and uses scaleY as the shrinking amount added to scaleX
     * each frame. Types 2, 22 and 222 overwrite scaleX every frame from the distance moved.
     */
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    float alpha = 1.0F;
    /**
     * Counts update calls since spawn. It is incremented at the end of update, including the call
     * that clears active.
     */
    int age = 0;
    /**
     * The meaning depends on the type. For 2 and 222 it counts the floor bounces left. For 8, 1
     * marks the slow fade used while the target is unhit. For 9 to 13, 0 starts the final fade,
     * and -1 is type 9's faster fade on the floor. For 6 it indexes spriteWing. For 77 and 15, 1
     * keeps bouncing and 0 fades.
     */
    int mode = 0;
    /**
     * Usually the alpha that a fade-in climbs to. For types 1 and 4 it is the alpha drawn during
     * the fade-in itself. For 77 it is the strength of the additive overlay, and the 77/15 branch
     * of update decays it.
     */
    float startAlpha = 0.0F;
    /**
     * Chosen each frame from GameState.game.frameTimes, and tells draw to add the larger, brighter
     * second pass for types 2, 22 and 222.
     */
    boolean flash = false;
    /**
     * For 2, 22 and 222 this holds the position before the current frame's move. For 8 and 88 it
     * is the base point that respawns start from.
     */
    float originX = 0.0F;
    float originY = 0.0F;
    /**
     * For 6, 9, 10 and 11 it is a flap counter that update wraps at 6 and draw turns into scaleX.
     * For 2, 22 and 222 it is the rotation taken from the last movement, which the drift also
     * reads in degrees via DEG_TO_RAD.
     */
    float phaseAngle = 0.0F;

    /**
     * Activates the particle, sets the common fields from the arguments and resets age, then runs
     * per-type setup. Fields a branch does not set keep their old values. So type 8 needs subPhase
     * already set to a valid target index, and type 15 needs phase already set to a valid
     * spriteStars index. update calls this method again to respawn type 8.
     */
    public final void spawn(int effectType, float posX, float posY, float angleValue, float velX, float velY, float angularVel, float scaleXValue, float scaleYValue, float alphaValue) {
        float distance;
        this.active = true;
        this.type = effectType;
        this.x = posX;
        this.y = posY;
        this.angle = angleValue;
        this.vx = velX;
        this.vy = velY;
        this.spin = angularVel;
        this.scaleX = scaleXValue;
        this.scaleY = scaleYValue;
        this.alpha = alphaValue;
        this.age = 0;
        if (effectType == 2) {
            // mode is the number of floor bounces update allows before clearing active.
            this.mode = (int) (Util.rnd(2.0F) + 2.0F);
            // The target alpha is kept in startAlpha, and alpha starts at 0. update then raises
            // alpha to startAlpha over the first five frames.
            this.startAlpha = this.alpha;
            this.alpha = 0.0F;
            // Starts the particle two velocity steps ahead of the given position.
            this.x += this.vx * 2.0F;
            this.y += this.vy * 2.0F;
            if (GameState.game.playMode == 0 && GameState.game.soundEnabled && !GameState.game.unlocked[10]) {
                distance = Geometry.distance(posX, posY, GameState.player.x, GameState.player.y);
                // Volume falls off linearly with distance to the player: 200 units gives 0.5, and
                // 400 or more gives 0. The sound plays only in playMode 0 with sound on and
                // unlocked[10] clear.
                float soundVolume = 1.0F - (distance * 0.0025F);
                if (soundVolume < 0.0F) {
                    soundVolume = 0.0F;
                }
                GameState.game.playSound(435, soundVolume);
            }
            // Values above 2 become 3, which means no drift; a phase of 3 is never rerolled.
            // Phases 0 to 2 reset subPhase to 0 so that update schedules the first reroll.
            this.phase = (int) Util.rnd(6.0F);
            if (this.phase > 2) {
                this.phase = 3;
            } else {
                this.subPhase = 0;
            }
            // An angle of 1 is the full alpha multiplier in draw.
            this.angle = 1.0F;
            this.flash = false;
        } else if (effectType == 222) {
            // Same setup as type 2, but without the sound.
            this.mode = (int) (Util.rnd(2.0F) + 2.0F);
            this.startAlpha = this.alpha;
            this.alpha = 0.0F;
            this.x += this.vx * 2.0F;
            this.y += this.vy * 2.0F;
            this.phase = (int) Util.rnd(6.0F);
            if (this.phase > 2) {
                this.phase = 3;
            } else {
                this.subPhase = 0;
            }
            this.angle = 1.0F;
            this.flash = false;
        } else if (effectType == 22) {
            // Unlike types 2 and 222, type 22 sets no drift phase and does not reset angle. The
            // passed angleValue therefore stays as draw's alpha multiplier.
            this.mode = (int) (Util.rnd(2.0F) + 2.0F);
            this.startAlpha = this.alpha;
            this.alpha = 0.0F;
            this.x += this.vx * 2.0F;
            this.y += this.vy * 2.0F;
            if (GameState.game.playMode == 0 && GameState.game.soundEnabled && !GameState.game.unlocked[10]) {
                distance = Geometry.distance(posX, posY, GameState.player.x, GameState.player.y);
                float soundVolume = 1.0F - (distance * 0.0025F);
                if (soundVolume < 0.0F) {
                    soundVolume = 0.0F;
                }
                GameState.game.playSound(435, soundVolume);
            }
            this.flash = false;
        } else if (effectType != 3) {
            if (effectType == 8) {
                // This ties type 8 to GameState.targets[subPhase], where subPhase is whatever is
                // already stored, because spawn does not set it. The effect only starts if that
                // target has not scrolled past (x + 180 >= viewLeft) and has at most 5 hits;
                // otherwise it is dropped at once.
                if (!(GameState.targets[this.subPhase].x + 180.0F < GameState.viewLeft) && GameState.targets[this.subPhase].hits <= 5) {
                    this.startAlpha = this.alpha;
                    this.alpha = 0.0F;
                    // While the target is unhit, mode 1 selects the slower 0.0025 fade in update.
                    this.mode = 1;
                } else {
                    this.active = false;
                }
            } else if (effectType == 88) {
                // The spawn point is kept as the fixed origin that every type 88 respawn in update
                // returns to.
                this.originX = this.x;
                this.originY = this.y;
                this.startAlpha = this.alpha;
                this.alpha = 0.0F;
            } else if (effectType == 5) {
                // scaleY 1 is the first amount added to scaleX. update multiplies it by 0.9 each
                // frame, so scaleX grows by 1 + 0.9 + 0.81 + ..., approaching 10 in total.
                this.scaleY = 1.0F;
                this.alpha = 0.0F;
            } else if (effectType != 4 && effectType != 1) {
                if (effectType != 6) {
                    if (effectType == 9) {
                        // Type 9 fades in to alpha 1 over ten frames, using age/10 rather than
                        // startAlpha.
                        this.alpha = 0.0F;
                        this.mode = 1;
                        // A random starting point in the flap cycle and a random first flap
                        // direction.
                        this.phaseAngle = Util.rnd(4.0F);
                        this.phase = (int) Util.rnd(2.0F);
                        // Small spin values are pushed out to +/-2
                        if (this.spin >= 0.0F && this.spin < 1.0F) {
                            // For example, a spin of 0.3 becomes 0.3 + 1.7 = 2, and a spin of
                            // exactly 0 also becomes 2.
                            this.spin += 2.0F - this.spin;
                        } else if (this.spin <= 0.0F && this.spin > -1.0F) {
                            // For example, a spin of -0.4 becomes -0.4 - 1.6 = -2. Spins of 1 or
                            // more, or -1 or less, are kept.
                            this.spin -= 2.0F - (-this.spin);
                        }
                    } else if (effectType != 10 && effectType != 11) {
                        if (effectType != 12 && effectType != 13) {
                            if (effectType == 77) {
                                this.mode = 1;
                                // phase selects the coin sprite in draw, so sparkParticleIndex must be a
                                // valid spriteCoins index.
                                this.phase = GameState.sparkParticleIndex;
                                // A random strength for the additive glow pass in draw, which
                                // update lowers by 0.02 per frame.
                                this.startAlpha = Util.rnd(0.75F, 1.0F);
                            } else if (effectType == 15) {
                                // Type 15 does not set phase, so the value already held must index
                                // spriteStars in draw.
                                this.mode = 1;
                                this.startAlpha = Util.rnd(0.75F, 1.0F);
                            }
                        } else {
                            this.startAlpha = this.alpha;
                            this.alpha = 0.0F;
                            this.mode = 1;
                            this.phaseAngle = Util.rnd(4.0F);
                            // phase picks the spriteBubbles entry drawn for types 12 and 13.
                            this.phase = (int) Util.rnd(7.0F);
                        }
                    } else {
                        // Types 10 and 11 fade in over ten frames to the alpha passed in, which is
                        // kept in startAlpha.
                        this.startAlpha = this.alpha;
                        this.alpha = 0.0F;
                        this.mode = 1;
                        this.phaseAngle = Util.rnd(4.0F);
                        this.phase = (int) Util.rnd(2.0F);
                        if (this.spin >= 0.0F && this.spin < 1.0F) {
                            this.spin += 2.0F - this.spin;
                        } else if (this.spin <= 0.0F && this.spin > -1.0F) {
                            this.spin -= 2.0F - (-this.spin);
                        }
                    }
                } else {
                    // For type 6, mode picks the spriteWing image. alpha is left as passed, since
                    // draw sets no alpha for this type.
                    this.mode = (int) Util.rnd(4.0F);
                    this.phaseAngle = Util.rnd(4.0F);
                    this.phase = (int) Util.rnd(2.0F);
                    if (this.spin >= 0.0F && this.spin < 1.0F) {
                        this.spin += 2.0F - this.spin;
                    } else if (this.spin <= 0.0F && this.spin > -1.0F) {
                        this.spin -= 2.0F - (-this.spin);
                    }
                }
            } else {
                // For types 1 and 4, startAlpha serves as the alpha during the fade-in and climbs
                // toward the passed alpha in update.
                this.startAlpha = 0.0F;
                this.phase = 0;
            }
        } else {
            // The peak is kept in startAlpha and alpha starts at 20% of it. update then sets 40,
            // 60, 80 and 100% at ages 1 to 4.
            this.startAlpha = this.alpha;
            this.alpha *= 0.2F;
        }
    }

    /**
     * Advances one frame for the current type. Each branch updates alpha, scale and velocity,
     * moves the particle by the new velocity and adds spin to angle. Some branches move the
     * particle once more on the frame they clear active.
     */
    public final void update() {
        if (!this.active) {
            return;
        }
        if (this.type == 1) {
            if (this.phase == 0) {
                // During the fade-in, startAlpha climbs by 0.05 per frame until it reaches alpha.
                // For example, alpha 0.5 switches to the fade-out after 10 frames, which then
                // takes 100 frames at 0.005 each.
                this.startAlpha += 0.05F;
                if (this.startAlpha >= this.alpha) {
                    this.phase = 1;
                }
            } else {
                this.alpha -= 0.005F;
            }
            if (this.alpha < 0.0F) {
                this.active = false;
            } else {
                this.scaleX += 0.005F;
                this.scaleY += 0.005F;
                this.vx *= 0.95F;
                this.vy -= 0.01F;
            }
            this.x += this.vx;
            this.y += this.vy;
            this.angle += this.spin;
        } else if (this.type == 2 || this.type == 222) {
            // The position is recorded before moving, so scaleX and phaseAngle below describe this
            // frame's step.
            this.originX = this.x;
            this.originY = this.y;
            this.x += this.vx;
            this.y += this.vy;
            this.angle += this.spin;
            if (this.age > 5) {
                // After the fade-in, alpha drops by 0.005 per frame. Drifting begins once alpha is
                // below 0.25.
                this.alpha -= 0.005F;
                if (this.alpha < 0.25F) {
                    if (this.phase < 3) {
                        if (this.subPhase == 0) {
                            // A subPhase of 0 means no reroll is scheduled, so one is set for 8 to
                            // 16 frames ahead.
                            this.subPhase = (int) (this.age + Util.rnd(8.0F, 16.0F));
                        } else if (this.age == this.subPhase) {
                            // At the scheduled age, phase is rerolled. Results of 3 or more end
                            // the drift, and lower results schedule the next reroll.
                            this.phase = (int) Util.rnd(6.0F);
                            if (this.phase > 2) {
                                this.phase = 3;
                            } else {
                                this.subPhase = (int) (this.subPhase + Util.rnd(8.0F, 16.0F));
                            }
                        }
                    }
                    // Phase 0 pushes the velocity along phaseAngle, phase 1 pushes it the opposite
                    // way, and phase 2 adds nothing.
                    if (this.phase == 0) {
                        this.vy += (float) Math.cos(this.phaseAngle * Constants.DEG_TO_RAD);
                        this.vx += (float) Math.sin(this.phaseAngle * Constants.DEG_TO_RAD);
                    } else if (this.phase == 1) {
                        this.vy -= (float) Math.cos(this.phaseAngle * Constants.DEG_TO_RAD);
                        this.vx -= (float) Math.sin(this.phaseAngle * Constants.DEG_TO_RAD);
                    }
                }
            } else if (this.age == 5) {
                this.alpha = this.startAlpha;
            } else {
                // Fade-in toward startAlpha. With startAlpha 0.8, ages 0 to 4 give 0.16, 0.2,
                // 0.267, 0.4 and 0.8, and age 5 holds 0.8.
                this.alpha = this.startAlpha / (5.0F - this.age);
            }
            if (this.alpha < 0.0F) {
                this.active = false;
            } else {
                // Stretches the sprite with speed: a step of 20 units gives scaleX 2.
                this.scaleX = Geometry.distance(this.x, this.y, this.originX, this.originY) * 0.1F;
                this.vx *= 0.975F;
                this.vy += GameState.gravity;
                this.phaseAngle = -Geometry.angle(this.x, this.y, this.originX, this.originY);
            }
            // At the floor, the particle is pinned at 835, bounces back at half speed and uses up
            // one bounce. When mode reaches 0 it is deactivated, and phase 3 ends any drift.
            if (this.y > 835.0F) {
                this.y = 835.0F;
                this.vy = -this.vy * 0.5F;
                this.mode--;
                if (this.mode == 0) {
                    this.active = false;
                }
                this.phase = 3;
            }
            // On the last bounce, a Util.rnd(1.0F) result below 0.5 hides the particle for this
            // frame through the angle multiplier. Higher results dim it by that value.
            if (this.mode == 1) {
                this.angle = Util.rnd(1.0F);
                if (this.angle < 0.5F) {
                    this.angle = 0.0F;
                }
            }
            // Step through the shared table to decide whether the bright overlay is drawn
            GameState.game.frameIndex++;
            // The counter is shared by every particle that runs this step and wraps from 9999 to
            // 0. frameTimes must therefore hold indexes 0 to 9998.
            if (GameState.game.frameIndex == 9999) {
                GameState.game.frameIndex = 0;
            }
            if (GameState.game.frameTimes[GameState.game.frameIndex] <= 10) {
                this.flash = true;
            } else {
                this.flash = false;
            }
        } else if (this.type == 22) {
            this.originX = this.x;
            this.originY = this.y;
            this.x += this.vx;
            this.y += this.vy;
            this.angle += this.spin;
            // A three-frame fade-in: with startAlpha 0.9, ages 0 to 2 give 0.3, 0.45 and 0.9. Then
            // a faster 0.05 fade leaves it visible for about 18 more frames.
            if (this.age > 3) {
                this.alpha -= 0.05F;
            } else if (this.age == 3) {
                this.alpha = this.startAlpha;
            } else {
                this.alpha = this.startAlpha / (3.0F - this.age);
            }
            if (this.alpha < 0.0F) {
                this.active = false;
            } else {
                this.scaleX = Geometry.distance(this.x, this.y, this.originX, this.originY) * 0.1F;
                this.vx *= 0.975F;
                this.vy += GameState.gravity;
                this.phaseAngle = -Geometry.angle(this.x, this.y, this.originX, this.originY);
            }
            // Type 22 is removed at the floor instead of bouncing.
            if (this.y > 835.0F) {
                this.mode = 0;
                this.active = false;
            }
            GameState.game.frameIndex++;
            if (GameState.game.frameIndex == 9999) {
                GameState.game.frameIndex = 0;
            }
            if (GameState.game.frameTimes[GameState.game.frameIndex] <= 10) {
                this.flash = true;
            } else {
                this.flash = false;
            }
        } else if (this.type != 77 && this.type != 15) {
            if (this.type == 5) {
                // Alpha steps 0, 0.16, 0.24, 0.32 and 0.4 over ages 0 to 4, then falls by 0.02 per
                // frame. The particle is therefore gone about 21 frames after reaching 0.4.
                if (this.age > 4) {
                    this.alpha -= 0.02F;
                } else if (this.age == 4) {
                    this.alpha = 0.4F;
                } else if (this.age == 3) {
                    this.alpha = 0.32F;
                } else if (this.age == 2) {
                    this.alpha = 0.24F;
                } else if (this.age == 1) {
                    this.alpha = 0.16F;
                } else if (this.age == 0) {
                    this.alpha = 0.0F;
                }
                if (this.alpha < 0.0F) {
                    this.active = false;
                } else {
                    this.scaleX += this.scaleY;
                    this.scaleY *= 0.9F;
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 3) {
                // At age 0, alpha keeps the 20% set by spawn. Unlike most branches, this one
                // removes the particle when alpha reaches exactly 0.
                if (this.age > 4) {
                    this.alpha -= 0.02F;
                } else if (this.age == 4) {
                    this.alpha = this.startAlpha;
                } else if (this.age == 3) {
                    this.alpha = this.startAlpha * 0.8F;
                } else if (this.age == 2) {
                    this.alpha = this.startAlpha * 0.6F;
                } else if (this.age == 1) {
                    this.alpha = this.startAlpha * 0.4F;
                }
                if (this.alpha <= 0.0F) {
                    this.active = false;
                } else {
                    this.scaleX += 0.02F;
                    this.scaleY += 0.02F;
                    this.vx *= 0.95F;
                    this.vy += GameState.gravity * 0.1F;
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 8) {
                // A nonzero phase keeps type 8 hidden (draw skips it) until age passes 59. It then
                // respawns at the target's offset from origin.
                if (this.phase != 0) {
                    if (this.age > 59) {
                        this.phase = 0;
                        float particleSize = Util.rnd(0.125F, 0.25F);
                        float spawnX = GameState.targets[this.subPhase].offsetX + this.originX;
                        spawnX += GameState.targetOffsets[this.subPhase];
                        float spawnY = this.originY + GameState.targets[this.subPhase].offsetY;
                        // spawn resets age to 0 and repeats the type 8 check, so this respawn can
                        // end the particle if the target has scrolled away or has more than 5
                        // hits.
                        this.spawn(8, spawnX, spawnY, Util.rnd(360.0F), Util.rnd(-0.0375F, 0.0375F), Util.rnd(-0.375F, -0.35F), Util.rnd(-1.0F, 1.0F), particleSize, particleSize, Util.rnd(0.25F, 0.375F));
                    }
                } else {
                    if (this.age > 59) {
                        if (this.mode == 1) {
                            this.alpha -= 0.0025F;
                        } else {
                            this.alpha -= 0.005F;
                        }
                    } else {
                        // Fade-in over 60 frames: alpha is startAlpha × age/60, so half of
                        // startAlpha at age 30.
                        this.alpha = this.startAlpha * (this.age * 0.01666666F);
                    }
                    if (this.alpha < 0.0F) {
                        // A fully faded type 8 respawns while its target is unhit, and stops once
                        // the target is hit.
                        if (!GameState.targets[this.subPhase].hit) {
                            float particleSize = Util.rnd(0.125F, 0.25F);
                            float spawnX = GameState.targets[this.subPhase].offsetX + this.originX;
                            spawnX += GameState.targetOffsets[this.subPhase];
                            float spawnY = this.originY + GameState.targets[this.subPhase].offsetY;
                            this.spawn(8, spawnX, spawnY, Util.rnd(360.0F), Util.rnd(-0.0375F, 0.0375F), Util.rnd(-0.375F, -0.35F), Util.rnd(-1.0F, 1.0F), particleSize, particleSize, Util.rnd(0.25F, 0.375F));
                        } else {
                            this.active = false;
                        }
                    } else {
                        // When the target is hit, age jumps to at least 60, which ends the fade-in
                        // at its current alpha. mode 0 then selects the faster 0.005 fade.
                        if (this.mode == 1 && GameState.targets[this.subPhase].hit) {
                            if (this.age < 60) {
                                this.age = 60;
                            }
                            this.mode = 0;
                        }
                        this.scaleX += 0.0025F;
                        this.scaleY += 0.0025F;
                        this.vx *= 1.0025F;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 88) {
                if (this.phase != 0) {
                    if (this.age > 59) {
                        // Unlike type 8, type 88 respawns in place, without calling spawn. x
                        // always returns to originX, and y is moved down by 4 × camera.y, for
                        // example by 20 when camera.y is 5.
                        this.phase = 0;
                        float particleSize = Util.rnd(0.125F, 0.25F);
                        float offsetY = 4.0F * GameState.camera.y;
                        float scrollAdjustment = 0.0F;
                        if (GameState.player.state != 0) {
                            // The lift applies only when player.state is not 0 and is never
                            // negative. For example, player.y 10 and scrollOffset 800 give 160 -
                            // 100 = 60.
                            scrollAdjustment = GameState.player.y * 16.0F - GameState.game.scrollOffset * 0.125F;
                            if (scrollAdjustment < 0.0F) {
                                scrollAdjustment = 0.0F;
                            }
                        }
                        this.x = this.originX;
                        this.y = this.originY + offsetY - scrollAdjustment;
                        this.angle = Util.rnd(360.0F);
                        this.vx = Util.rnd(-0.0375F, 0.0375F);
                        this.vy = Util.rnd(-0.375F, -0.35F);
                        this.spin = Util.rnd(-1.0F, 1.0F);
                        this.scaleX = particleSize;
                        this.scaleY = particleSize;
                        // Resetting age and alpha restarts the 60-frame fade-in.
                        this.age = 0;
                        this.startAlpha = Util.rnd(0.25F, 0.375F);
                        this.alpha = 0.0F;
                    }
                } else {
                    if (this.age > 59) {
                        this.alpha -= 0.0025F;
                    } else {
                        this.alpha = this.startAlpha * (this.age * 0.01666666F);
                    }
                    if (this.alpha < 0.0F) {
                        // The same respawn runs whenever alpha falls below 0. Nothing in the type
                        // 88 branch clears active, so the particle keeps cycling.
                        float particleSize = Util.rnd(0.125F, 0.25F);
                        float offsetY = 4.0F * GameState.camera.y;
                        float scrollAdjustment = 0.0F;
                        if (GameState.player.state != 0) {
                            scrollAdjustment = GameState.player.y * 16.0F - GameState.game.scrollOffset * 0.125F;
                            if (scrollAdjustment < 0.0F) {
                                scrollAdjustment = 0.0F;
                            }
                        }
                        this.x = this.originX;
                        this.y = this.originY + offsetY - scrollAdjustment;
                        this.angle = Util.rnd(360.0F);
                        this.vx = Util.rnd(-0.0375F, 0.0375F);
                        this.vy = Util.rnd(-0.375F, -0.35F);
                        this.spin = Util.rnd(-1.0F, 1.0F);
                        this.scaleX = particleSize;
                        this.scaleY = particleSize;
                        this.age = 0;
                        this.startAlpha = Util.rnd(0.25F, 0.375F);
                        this.alpha = 0.0F;
                    } else {
                        this.scaleX += 0.0025F;
                        this.scaleY += 0.0025F;
                        this.vx *= 1.0025F;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 4) {
                // Same shape as type 1, with faster change: alpha falls by 0.01, scale grows by
                // 0.015, vx is multiplied by 0.75 and vy drops by 0.05 per frame.
                if (this.phase == 0) {
                    this.startAlpha += 0.05F;
                    if (this.startAlpha >= this.alpha) {
                        this.phase = 1;
                    }
                } else {
                    this.alpha -= 0.01F;
                }
                if (this.alpha < 0.0F) {
                    this.active = false;
                } else {
                    this.scaleX += 0.015F;
                    this.scaleY += 0.015F;
                    this.vx *= 0.75F;
                    this.vy -= 0.05F;
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 6) {
                // The flap counter advances by 0.05 × vy per frame, and only values of 6 or more
                // are wrapped. Nothing in the type 6 branch clears active.
                this.phaseAngle += 0.05F * this.vy;
                if (this.phaseAngle >= 6.0F) {
                    this.phaseAngle -= 6.0F;
                }
                if (this.phase == 0) {
                    // vx swings back and forth between about -2 and 2 in steps of 0.05, and phase
                    // flips the direction once a bound is crossed.
                    this.vx -= 0.05F;
                    if (this.vx < -2.0F) {
                        this.phase = 1;
                    }
                } else {
                    this.vx += 0.05F;
                    if (this.vx > 2.0F) {
                        this.phase = 0;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 9) {
                if (this.age <= 10) {
                    this.alpha = this.age / 10.0F;
                }
                // Above the floor, type 9 flaps and falls with a quarter of gravity. On the floor
                // it is pinned at 835, and after age 10 it stops and switches to the 0.04 fade.
                if (this.y < 835.0F) {
                    this.phaseAngle += 0.05F * this.vy;
                    if (this.phaseAngle >= 6.0F) {
                        this.phaseAngle -= 6.0F;
                    }
                    if (this.phase == 0) {
                        this.vx -= 0.05F;
                        if (this.vx < -2.0F) {
                            this.phase = 1;
                        }
                    } else {
                        this.vx += 0.05F;
                        if (this.vx > 2.0F) {
                            this.phase = 0;
                        }
                    }
                    this.vy += GameState.gravity * 0.25F;
                } else {
                    this.y = 835.0F;
                    if (this.age > 10) {
                        this.mode = -1;
                        this.vx = 0.0F;
                        this.vy = 0.0F;
                        this.spin = 0.0F;
                    }
                }
                // The particle is retired once x - cameraX falls more than 32 below viewLeft.
                if (this.x - GameState.cameraX < GameState.viewLeft - 32.0F) {
                    this.active = false;
                } else if (this.age > 60) {
                    this.mode = 0;
                }
                if (this.mode == 0) {
                    this.alpha -= 0.02F;
                    if (this.alpha <= 0.0F) {
                        this.active = false;
                    }
                } else if (this.mode == -1) {
                    this.alpha -= 0.04F;
                    if (this.alpha <= 0.0F) {
                        this.active = false;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 10) {
                // Like type 9, but the fade-in scales to startAlpha, no gravity is added, and
                // landing starts the final fade at once.
                if (this.age <= 10) {
                    this.alpha = this.age / 10.0F * this.startAlpha;
                }
                if (this.y < 835.0F) {
                    this.phaseAngle += 0.05F * this.vy;
                    if (this.phaseAngle >= 6.0F) {
                        this.phaseAngle -= 6.0F;
                    }
                    if (this.phase == 0) {
                        this.vx -= 0.05F;
                        if (this.vx < -2.0F) {
                            this.phase = 1;
                        }
                    } else {
                        this.vx += 0.05F;
                        if (this.vx > 2.0F) {
                            this.phase = 0;
                        }
                    }
                } else {
                    this.y = 835.0F;
                    this.mode = 0;
                    this.vx = 0.0F;
                    this.vy = 0.0F;
                }
                // Without an active projectileEmitter, age jumps to 11 and the fade-in is skipped. If that
                // happens on the first update, alpha is still 0, so the particle stays invisible
                // until mode 0 retires it.
                if (!GameState.projectileEmitter.active && this.age < 11) {
                    this.age = 11;
                }
                if (this.x - GameState.cameraX < GameState.viewLeft - 32.0F) {
                    this.active = false;
                } else if (this.age > 60) {
                    this.mode = 0;
                }
                if (this.mode == 0) {
                    this.alpha -= 0.02F;
                    if (this.alpha <= 0.0F) {
                        this.active = false;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 11) {
                // Type 11 has no floor or view-edge check and starts its final fade after age 30.
                if (this.age <= 10) {
                    this.alpha = this.age / 10.0F * this.startAlpha;
                }
                this.phaseAngle += 0.05F * this.vy;
                if (this.phaseAngle >= 6.0F) {
                    this.phaseAngle -= 6.0F;
                }
                if (this.phase == 0) {
                    this.vx -= 0.05F;
                    if (this.vx < -2.0F) {
                        this.phase = 1;
                    }
                } else {
                    this.vx += 0.05F;
                    if (this.vx > 2.0F) {
                        this.phase = 0;
                    }
                }
                if (this.age > 30) {
                    this.mode = 0;
                }
                if (this.mode == 0) {
                    this.alpha -= 0.02F;
                    if (this.alpha <= 0.0F) {
                        this.active = false;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 12) {
                if (this.age <= 10) {
                    this.alpha = this.age / 10.0F * this.startAlpha;
                }
                // Type 12 grows by 0.025 per frame until scaleX reaches 6.
                if (this.scaleX < 6.0F) {
                    this.scaleX += 0.025F;
                    this.scaleY += 0.025F;
                }
                // Same skip as type 10, keyed to steamEmitter.
                if (!GameState.steamEmitter.active && this.age < 11) {
                    this.age = 11;
                }
                if (this.x - GameState.cameraX < GameState.viewLeft - 32.0F) {
                    this.active = false;
                } else if (this.age > 60) {
                    this.mode = 0;
                }
                if (this.mode == 0) {
                    // Type 12 fades quickly, then slowly. With startAlpha 0.8, multiplying by 0.95
                    // takes about 23 frames to reach 0.25 × 0.8 = 0.2. The remaining 0.2 then
                    // takes about 200 frames at 0.001 each.
                    if (this.alpha > this.startAlpha * 0.25F) {
                        this.alpha *= 0.95F;
                    } else {
                        this.alpha -= 0.001F;
                    }
                    if (this.alpha <= 0.0F) {
                        this.active = false;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            } else if (this.type == 13) {
                // Type 13 keeps its size and starts a 0.02-per-frame fade after age 30.
                if (this.age <= 10) {
                    this.alpha = this.age / 10.0F * this.startAlpha;
                }
                if (this.age > 30) {
                    this.mode = 0;
                }
                if (this.mode == 0) {
                    this.alpha -= 0.02F;
                    if (this.alpha <= 0.0F) {
                        this.active = false;
                    }
                }
                this.x += this.vx;
                this.y += this.vy;
                this.angle += this.spin;
            }
        } else {
            // Types 77 and 15 share this branch: light horizontal damping plus full gravity.
            this.vx *= 0.995F;
            this.vy += GameState.gravity;
            if (this.y >= 835.0F) {
                // In mode 1, a landing bounces back with 30 to 50% of the speed and mirrors y
                // above the floor; for example, y 840 becomes 830. It also emits effect 77 at the
                // impact point. After age 6 it switches to mode 0, so the next landing stops the
                // particle on the floor.
                if (this.mode == 1) {
                    if (this.age > 6) {
                        this.vy = -this.vy * Util.rnd(0.3F, 0.5F);
                        this.y = 835.0F - (this.y - 835.0F);
                        this.mode = 0;
                        GameState.effects.emitEffect(77, this.x, this.y, this.vx);
                    } else {
                        this.vy = -this.vy * Util.rnd(0.3F, 0.5F);
                        this.y = 835.0F - (this.y - 835.0F);
                        GameState.effects.emitEffect(77, this.x, this.y, this.vx);
                    }
                } else {
                    this.vy = 0.0F;
                    this.y = 835.0F;
                }
                // Each frame at or below the floor cuts horizontal speed by 25% and halves spin.
                this.vx *= 0.75F;
                this.spin *= 0.5F;
            }
            // Only mode 0 fades, at 0.025 per frame. From alpha 1 that is 40 frames.
            if (this.mode == 0) {
                this.alpha -= 0.025F;
            }
            if (this.alpha <= 0.0F) {
                this.active = false;
            }
            // The glow decays by 0.02 per frame and stops at 0. From 0.75 it is gone after about
            // 38 frames.
            this.startAlpha -= 0.02F;
            if (this.startAlpha < 0.0F) {
                this.startAlpha = 0.0F;
            }
            this.x += this.vx;
            this.y += this.vy;
            this.angle += this.spin;
        }
        this.age++;
    }

    /**
     * Returns this same instance, not a copy.
     */
    public final ParticleEffect self() {
        return this;
    }

    /**
     * Renders the particle with the sprite and alpha for its type. For types 6 and 9 to 11 it also
     * writes scaleX, so drawing changes state. Type 6 is drawn at x without subtracting cameraX,
     * and no alpha is set for it.
     */
    public final void draw() {
        if (!this.active) {
            return;
        }
        if (this.type == 1 || this.type == 4) {
            // During the fade-in, alpha holds the peak, so the climbing startAlpha is drawn
            // instead.
            if (this.phase == 0) {
                Renderer.setAlpha(this.startAlpha);
            } else {
                Renderer.setAlpha(this.alpha);
            }
            Renderer.drawImage(GameState.spriteBurst, this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleY);
        } else if (this.type == 2 || this.type == 22 || this.type == 222) {
            // alpha is multiplied by angle, which update uses for flicker.
            Renderer.setAlpha(this.alpha * this.angle);
            Renderer.drawImage(GameState.spriteFlash, this.x - GameState.cameraX, this.y, this.phaseAngle, this.scaleX, this.scaleY);
            if (this.flash) {
                // The bright pass is drawn 1.5 times larger, at 1.5 times the alpha capped at 1.
                // For example, 0.8 becomes 1.2 and is capped to 1.
                float alphaBoost = this.alpha * this.angle * 1.5F;
                if (alphaBoost > 1.0F) {
                    alphaBoost = 1.0F;
                }
                Renderer.setAlpha(alphaBoost);
                Renderer.drawImage(GameState.spriteFlash, this.x - GameState.cameraX, this.y, this.phaseAngle, this.scaleX * 1.5F, this.scaleY * 1.5F);
            }
        } else if (this.type == 3) {
            Renderer.setAlpha(this.alpha);
            Renderer.drawImage(GameState.spriteSpark, this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleY);
        } else if (this.type == 88) {
            // Only visible outside the hidden phase. The tint is reset to 255, 255, 255 after
            // drawing, so later draws are not tinted.
            if (this.phase == 0) {
                Renderer.setAlpha(this.alpha);
                Renderer.setColor(144.0F, 144.0F, 176.0F);
                Renderer.drawImage(GameState.spriteSpark, GameState.adjustX(this.x - GameState.cameraX, 1.05F), this.y, this.angle, this.scaleX, this.scaleY);
                Renderer.setColor(255.0F, 255.0F, 255.0F);
            }
        } else if (this.type == 8) {
            // Drawn only in phase 0, with GameState.adjustX given 0.96 instead of type 88's 1.05.
            if (this.phase == 0) {
                Renderer.setAlpha(this.alpha);
                Renderer.drawImage(GameState.spriteSpark, GameState.adjustX(this.x - GameState.cameraX, 0.96F), this.y, this.angle, this.scaleX, this.scaleY);
            }
        } else if (this.type == 5) {
            Renderer.setAlpha(this.alpha);
            // scaleX is used on both axes, because scaleY holds the shrinking growth step.
            Renderer.drawImage(GameState.spriteRing, this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleX);
        } else if (this.type == 77) {
            Renderer.setAlpha(this.alpha);
            Renderer.drawImage(GameState.spriteCoins[this.phase], this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleY);
            // A second pass with blend mode 1 at alpha × startAlpha draws the glow. It is skipped
            // once update has decayed startAlpha to 0, and blend mode 0 is restored afterwards.
            if (this.startAlpha > 0.0F) {
                Renderer.setBlend(1);
                Renderer.setAlpha(this.alpha * this.startAlpha);
                Renderer.drawImage(GameState.spriteCoins[this.phase], this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleY);
                Renderer.setBlend(0);
            }
        } else if (this.type == 15) {
            Renderer.setAlpha(this.alpha);
            Renderer.drawImage(GameState.spriteStars[this.phase], this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleY);
        } else if (this.type == 6) {
            // Maps the flap counter to a triangle wave. Values 0 to 1.5 give 0 to 1.5, 1.5 to 3
            // give 1.5 to 0, 3 to 4.5 give 0 to -1.5, and 4.5 to 6 give -1.5 to 0. For example, 4
            // gives -1.
            if (this.phaseAngle <= 1.5F) {
                this.scaleX = this.phaseAngle;
            } else if (this.phaseAngle <= 3.0F) {
                this.scaleX = 3.0F - this.phaseAngle;
            } else if (this.phaseAngle <= 4.5F) {
                this.scaleX = 3.0F - this.phaseAngle;
            } else {
                this.scaleX = -6.0F + this.phaseAngle;
            }
            Renderer.drawImage(GameState.spriteWing[this.mode], this.x, this.y, this.angle, this.scaleX, this.scaleY);
        } else if (this.type == 9 || this.type == 10 || this.type == 11) {
            // The same triangle wave over 0 to 12. Because update wraps the counter at 6, only the
            // first two bands are used there. For example, 4.5 gives 6 - 4.5 = 1.5.
            if (this.phaseAngle <= 3.0F) {
                this.scaleX = this.phaseAngle;
            } else if (this.phaseAngle <= 6.0F) {
                this.scaleX = 6.0F - this.phaseAngle;
            } else if (this.phaseAngle <= 9.0F) {
                this.scaleX = 6.0F - this.phaseAngle;
            } else {
                this.scaleX = -12.0F + this.phaseAngle;
            }
            Renderer.setAlpha(this.alpha);
            Renderer.drawImage(GameState.spriteHeart, this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleY);
        } else if (this.type == 12 || this.type == 13) {
            Renderer.setAlpha(this.alpha);
            // phase, set by spawn, picks the spriteBubbles frame.
            Renderer.drawImage(GameState.spriteBubbles[this.phase], this.x - GameState.cameraX, this.y, this.angle, this.scaleX, this.scaleY);
        }
    }
}
