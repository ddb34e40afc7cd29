/*
 * Animates one object that stays idle for a random delay, then appears at a random point, moves
 * sideways and crosses a baseline at baseY up and down, starting a fading splash at each crossing.
 * update advances the timer, the splashes and the motion each tick, and it calls respawn when the
 * delay ends or the object leaves its range. render draws the splashes, then the object clipped
 * above baseY and a flipped, fainter copy clipped below it. Positions are world coordinates, and
 * GameState.cameraX turns them into screen x.
 */
package com.zalnolia.game;

class FallingObject {
    /**
     * 0 is idle; 1 bobs across baseY until allowed to leave, 2 makes one jump, and 3 is set still.
     */
    int state = 0;
    /**
     * Counts updates since the last respawn or reset, including while idle.
     */
    int timer = 0;
    int spawnDelay = 0;
    boolean isAbovePlayer = false;
    boolean upSplashOn = false;
    float upSpeed = 0f;
    float upX = 0f;
    float upGrowth = 0f;
    float upScale = 0f;
    float upAlpha = 0f;
    boolean downSplashOn = false;
    float downSpeed = 0f;
    float downX = 0f;
    float downGrowth = 0f;
    float downScale = 0f;
    float downAlpha = 0f;
    /**
     * 0 moves toward +x and 1 toward -x.
     */
    int side = 0;
    float posX = 0f;
    float posY = 0f;
    float baseY = 0f;
    float scale = 0f;
    /**
     * 0 while rising toward baseY, 1 after rising above it.
     */
    int phase = 0;
    float horizSpeed = 0f;
    float tilt = 0f;
    float vertSpeed = 0f;
    float maxVert = 0f;
    float tiltSpeed = 0f;
    float screenX = 0f;
    float startUpY = 0f;
    float startDownY = 0f;

    public final void reset() {
        this.state = 0;
        // A random starting timer staggers the first appearance; without reset both values are 0,
        // so the first update respawns at once.
        this.timer = (int)RandomUtil.rnd(190.0f);
        this.spawnDelay = (int)RandomUtil.rnd(200.0f, 300.0f);
    }

    public final FallingObject getSelf() {
        return this;
    }

    /**
     * Splash x drifts with a speed that decays 1% per update, and its scale grows by a fixed step.
     * Alpha falls 0.01 per update and the splash ends at zero; a scale of 0.75 lasts 75 updates.
     */
    public final void applyPhysics() {
        if (this.upSplashOn) {
            this.upX += this.upSpeed;
            this.upSpeed *= 0.99f;
            this.upScale += this.upGrowth;
            this.upAlpha -= 0.01f;
            if (this.upAlpha <= 0.0f) {
                this.upSplashOn = false;
            }
        }
        if (this.downSplashOn) {
            this.downX += this.downSpeed;
            this.downSpeed *= 0.99f;
            this.downScale += this.downGrowth;
            this.downAlpha -= 0.01f;
            if (this.downAlpha <= 0.0f) {
                this.downSplashOn = false;
            }
        }
    }

    public final void respawn() {
        this.timer = 0;
        this.spawnDelay = (int)RandomUtil.rnd(200.0f, 300.0f);
        // While a splash of this object is still shown, it stays idle and retries after a new
        // delay, so a new appearance never starts over its own splashes.
        if (!this.upSplashOn && !this.downSplashOn) {
            this.state = (int)RandomUtil.rnd(3);
            if (this.state != 0) {
                this.side = (int)RandomUtil.rnd(2);
                // Retry while the spawn point lies right next to the player
                do {
                    if (this.side == 0) {
                        this.posX = RandomUtil.rnd(-200.0f, 200.0f);
                    } else {
                        this.posX = RandomUtil.rnd(150.0f, 200.0f);
                    }
                    this.posY = RandomUtil.rnd(766.0f, 930.0f);
                    // Recomputed on each retry, so it describes only the accepted point.
                    if (this.posY < GameState.player.y) {
                        this.isAbovePlayer = true;
                    } else {
                        this.isAbovePlayer = false;
                    }
                } while (this.posY > GameState.player.y - 5.0f && this.posY < GameState.player.y + 30.0f && this.posX > GameState.player.x - 50.0f && this.posX < GameState.player.x + 50.0f);
                this.baseY = this.posY;
                this.screenX = this.posX - GameState.cameraX;
                // Maps posY 766..930 to scale 0.5..1.0; posY 848 gives (82 / 164 + 1) * 0.5 =
                // 0.75. Scale also sets speed and alpha, so lower points are larger, faster and
                // more opaque.
                this.scale = ((((this.posY - 766.0f) / ((930.0f - 766.0f)) + 1.0f)) * 0.5f);
                if (this.state == 1) {
                    this.phase = 0;
                    if (this.side == 0) {
                        this.horizSpeed = RandomUtil.rnd(1.0f, 1.25f) * this.scale;
                    } else {
                        this.horizSpeed = -RandomUtil.rnd(1.0f, 1.25f) * this.scale;
                    }
                    if (this.side == 0) {
                        this.tilt = 75.0f;
                    } else {
                        this.tilt = -75.0f;
                    }
                    // State 1 starts 10 below baseY at rest and accelerates upward.
                    this.posY = this.baseY + 10.0f;
                    this.vertSpeed = 0.0f;
                    this.maxVert = RandomUtil.rnd(0.25f, 1.0f) * this.scale;
                    this.tiltSpeed = RandomUtil.rnd(2.0f, 3.0f);
                } else if (this.state == 2) {
                    this.phase = 0;
                    if (this.side == 0) {
                        this.horizSpeed = RandomUtil.rnd(0.5f, 0.75f) * this.scale;
                    } else {
                        this.horizSpeed = -RandomUtil.rnd(0.5f, 0.75f) * this.scale;
                    }
                    if (this.side == 0) {
                        this.tilt = 45.0f;
                    } else {
                        this.tilt = -45.0f;
                    }
                    this.maxVert = RandomUtil.rnd(2.0f, 4.0f) * this.scale;
                    // State 2 begins at full upward speed, and its tilt turns faster for higher
                    // jumps.
                    this.vertSpeed = -this.maxVert;
                    this.posY = this.baseY + 10.0f;
                    this.tiltSpeed = this.maxVert * 2.0f;
                } else if (this.state == 3) {
                    // State 3 gets no horizontal and no vertical speed here.
                    this.horizSpeed = 0.0f;
                    this.tilt = -45.0f;
                    this.vertSpeed = 0.0f;
                }
            }
        } else {
            this.state = 0;
        }
    }

    /**
     * Direction 1 starts the up splash and any other value the down splash. State 2 splashes get
     * half the horizontal speed and faster growth.
     */
    public final void launch(final int direction) {
        if (direction == 1) {
            this.upSplashOn = true;
            this.upX = this.posX;
            // The splash is anchored at baseY, not at the object's current y.
            this.startUpY = this.baseY;
            this.upScale = 0.0f;
            if (this.state == 2) {
                this.upGrowth = this.scale * 0.015f;
                this.upSpeed = this.horizSpeed * 0.5f;
            } else {
                this.upGrowth = this.scale * 0.01f;
                this.upSpeed = this.horizSpeed;
            }
            this.upAlpha = this.scale;
        } else {
            this.downSplashOn = true;
            this.downX = this.posX;
            this.startDownY = this.baseY;
            if (this.state == 2) {
                this.downScale = 0.15f;
                this.downGrowth = this.scale * 0.02f;
                this.downSpeed = this.horizSpeed * 0.5f;
            } else {
                this.downScale = 0.0f;
                this.downGrowth = this.scale * 0.01f;
                this.downSpeed = this.horizSpeed;
            }
            this.downAlpha = this.scale;
        }
    }

    public final void update() {
        this.timer += 1;
        this.applyPhysics();
        if (this.state == 0) {
            if (this.timer >= this.spawnDelay) {
                this.respawn();
            }
        } else {
            this.posX += this.horizSpeed;
            // screenX here still holds last update's value (or respawn's); it is recomputed below after the move.
            if (this.side == 0 && this.posX > 180.0f) {
                if (this.posY > this.baseY + 8.0f) {
                    // respawn does not end the update; the rest of it runs with the values respawn
                    // set.
                    this.respawn();
                }
            } else if (this.side == 1 && this.screenX < -500.0f) {
                this.respawn();
            }
            this.posY += this.vertSpeed;
            this.screenX = this.posX - GameState.cameraX;
            // A rising object starts the up splash once its y is less than baseY + 3, and a
            // falling one starts the down splash once it passes below baseY. Neither starts while
            // the same splash is still on.
            if (this.phase == 0) {
                if (!this.upSplashOn && this.posY < this.baseY + 3.0f) {
                    this.launch(1);
                }
            } else if (!this.downSplashOn && this.posY > this.baseY) {
                this.launch(2);
            }
            if (this.state == 1) {
                // State 1 may leave only after spawnDelay updates and while more than 16 below
                // baseY; e.g. with a delay of 250 it bobs for at least 250 updates.
                if (this.timer >= this.spawnDelay && this.posY > this.baseY + 16.0f) {
                    this.respawn();
                }
                // Tilt turns only while y is less than baseY + 9 * scale.
                if (this.posY < this.baseY + 9.0f * this.scale) {
                    if (this.side == 0) {
                        this.tilt -= this.tiltSpeed;
                    } else {
                        this.tilt += this.tiltSpeed;
                    }
                }
                if (this.posY < this.baseY) {
                    if (this.phase == 0) {
                        this.phase = 1;
                    }
                } else if (this.phase == 1 && this.posY > this.baseY + this.scale * 16.0f) {
                    this.phase = 0;
                    this.maxVert = RandomUtil.rnd(0.25f, 1.0f) * this.scale;
                    this.tiltSpeed = RandomUtil.rnd(2.0f, 3.0f);
                    if (this.side == 0) {
                        this.tilt = 75.0f;
                    } else {
                        this.tilt = -75.0f;
                    }
                }
                if (this.phase == 0) {
                    // Rising speeds up by scale * 0.05 per update up to maxVert; e.g. scale 0.75
                    // adds 0.0375. Falling speeds up by the same step with no cap.
                    this.vertSpeed -= this.scale * 0.05f;
                    if (this.vertSpeed < -this.maxVert) {
                        this.vertSpeed = -this.maxVert;
                    }
                } else {
                    this.vertSpeed += this.scale * 0.05f;
                }
            } else if (this.state == 2) {
                // Phase 1 is set at the first rise above baseY, and the pull of 0.1 per update
                // only starts then.
                if (this.posY < this.baseY) {
                    this.phase = 1;
                    if (this.side == 0) {
                        this.tilt -= this.tiltSpeed;
                    } else {
                        this.tilt += this.tiltSpeed;
                    }
                } else if (this.posY > this.baseY + 16.0f) {
                    this.respawn();
                }
                if (this.phase == 1) {
                    this.vertSpeed += 0.1f;
                }
            }
        }
    }

    public final void render() {
        // Splashes are drawn before the state check, so they finish after the object goes idle.
        if (this.upSplashOn) {
            Renderer.setAlpha(this.upAlpha);
            GameState.drawSprite(GameState.dropSprite, this.upX - GameState.cameraX, this.startUpY, this.upScale, this.upScale * 0.2f, 270.0f, 1.0f);
        }
        if (this.downSplashOn) {
            Renderer.setAlpha(this.downAlpha);
            GameState.drawSprite(GameState.dropSprite, this.downX - GameState.cameraX, this.startDownY, this.downScale, this.downScale * 0.2f, 270.0f, 1.0f);
        }
        if (this.state == 0) {
            return;
        }
        // Alpha equals scale, from 0.5 to 1.0.
        Renderer.setAlpha(this.scale);
        // The clip keeps the object above baseY, with 2 pixels to spare at each side of the view.
        Renderer.setClip(GameState.viewLeft - 2, 0.0f, GameState.viewWidth + 4, this.baseY);
        if (this.side == 0) {
            // Side 0 negates the x scale, mirroring the image horizontally.
            Renderer.drawImage(GameState.assets.fallingObject, this.screenX, this.posY, this.tilt, -this.scale, this.scale);
            Renderer.setClip(GameState.viewLeft - 2, this.baseY, GameState.viewWidth + 4, 960);
            Renderer.setAlpha(this.scale * 0.25f);
            // The copy is mirrored about baseY: an object 10 above baseY is drawn 10 below it,
            // with tilt and y scale negated, at a quarter of the alpha.
            Renderer.drawImage(GameState.assets.fallingObject, this.screenX, this.baseY + (this.baseY - this.posY), -this.tilt, -this.scale, -this.scale);
        } else {
            Renderer.drawImage(GameState.assets.fallingObject, this.screenX, this.posY, this.tilt, this.scale, this.scale);
            Renderer.setClip(GameState.viewLeft - 2, this.baseY, GameState.viewWidth + 4, 960);
            Renderer.setAlpha(this.scale * 0.25f);
            Renderer.drawImage(GameState.assets.fallingObject, this.screenX, this.baseY + (this.baseY - this.posY), -this.tilt, this.scale, -this.scale);
        }
        // Cleared so later drawing is not clipped.
        Renderer.clearClip();
    }
}
