/*
 * Simulates one pooled enemy bullet through a two-state life. State 1 flies at a fixed speed while
 * drifting left with the stage scroll. State 2 is a 30-frame shrinking burst that starts after the
 * bullet hits the player's shield shape or reaches y 835. launch arms an inactive bullet, update
 * is called each frame to move it, test it against the player's two collision shapes and switch
 * states, and render and renderAdditive draw a base pass and a glow pass from the same fields.
 */
package com.zalnolia.game;

/** Enemy projectile that scrolls with the stage and can hit the player's barrier */
class Bullet {
    boolean active = false;
    /**
     * 0 is idle, 1 is in flight and 2 is the impact burst; update and render do nothing for any
     * other value.
     */
    int state = 0;
    /**
     * Counts frames up in state 1, where fade-out starts past 240, and down from 30 in state 2.
     */
    int timer = 0;
    float posY = 0.0f;
    float posX = 0.0f;
    float velX = 0.0f;
    float velY = 0.0f;
    /**
     * Position before the latest move; the state 1 base pass draws here, so it trails the glow
     * pass by one frame of motion.
     */
    float prevX = 0.0f;
    float prevY = 0.0f;
    float alpha = 0.0f;
    int poolIndex = 0;
    float spinAngle = 0.0f;
    /**
     * Base-pass sprite scale, rolled again in render each frame except while gameState is 2.
     */
    float scale = 0.0f;

    Bullet() {
    }

    /** Clear the bullet's state. */
    public final void reset() {
        this.active = false;
        this.state = 0;
        this.timer = 0;
        this.posY = 0.0f;
        // Current and previous x are set to -1000 rather than 0; spinAngle and scale keep their
        // old values.
        this.posX = -1000.0f;
        this.velX = 0.0f;
        this.velY = 0.0f;
        this.prevX = -1000.0f;
        this.prevY = 0.0f;
        this.alpha = 0.0f;
    }

    /** Assign a pool slot index. */
    public final Bullet acquire() {
        // Takes the shared counter as this bullet's slot and advances it without wrapping; launch
        // advances the same counter but wraps it at 32.
        this.poolIndex = GameState.nextBulletIndex;
        GameState.nextBulletIndex++;
        return this;
    }

    /** Fire a bullet from a given position along a given angle. */
    public final void launch(float startX, float startY, float heading) {
        // A bullet that is still active ignores the call, so a bullet in flight or in its burst is
        // never restarted.
        if (!this.active) {
            this.active = true;
            this.state = 1;
            this.timer = 0;
            this.posX = startX;
            this.posY = startY;
            this.prevX = startX;
            this.prevY = startY;
            this.spinAngle = RandomUtil.rnd(360.0f);
            // Heading is in degrees and speed is 4 px per frame: heading 0 gives velX 4 and velY
            // 0.
            this.velX = (float) Math.cos(Constants.DEG_TO_RAD * heading) * 4.0f;
            this.velY = (float) Math.sin(Constants.DEG_TO_RAD * heading) * 4.0f;
            // Starts invisible; update fades it in.
            this.alpha = 0.0f;
            // Advances the shared bullet counter, wrapping back to 0 after 31.
            GameState.nextBulletIndex++;
            if (GameState.nextBulletIndex == 32) {
                GameState.nextBulletIndex = 0;
            }
        }
    }

    /** Halve the player's charge level on bullet hit. */
    public final void weakenPlayer() {
        // A charge of 0.8 drops to 0.4, and a second hit drops it to 0.2.
        GameState.player.chargeLevel *= 0.5f;
    }

    /** Update bullet flight and barrier collision each frame. */
    public final void update() {
        boolean hit = false;
        switch (this.state) {
        case 1:
            // Saves the position before moving, for the trailing base-pass draw.
            this.prevX = this.posX;
            this.prevY = this.posY;
            this.posX += this.velX;
            this.posY += this.velY;
            this.spinAngle += 5.0f;
            this.timer++;
            // After 240 frames alpha falls 0.025 per frame, taking 40 frames from full; before
            // that it rises 0.1 per frame, reaching full in about 10 frames.
            if (this.timer > 240) {
                this.alpha -= 0.025f;
                if (this.alpha <= 0.0f) {
                    this.active = false;
                }
            } else if (this.alpha < 1.0f) {
                this.alpha += 0.1f;
            }
            // Moves the bullet left by the stage scroll each frame, on top of its own velocity.
            this.posX -= GameState.scrollSpeed;
            // Going 100 px past either side of the view, or above y -50, deactivates the bullet.
            if (this.posX < GameState.viewLeft - 100.0f || this.posX > GameState.viewRight + 100.0f
                    || this.posY < -50.0f) {
                this.active = false;
            }
            // Shield collision is only tested while the player has at least one orb.
            if (GameState.game.orbCount > 0) {
                float dist = Geometry.distance(this.posX, this.posY, GameState.player.screenX,
                        GameState.player.y);
                // Reach is power × 80, doubled above level 3: power 1.5 gives 120 at level 3 and
                // 240 at level 4. Only bullets inside it get the segment tests.
                float shieldRange = GameState.player.power;
                if (GameState.player.level > 3) {
                    shieldRange = shieldRange * 2.0f * 80.0f;
                } else {
                    shieldRange *= 80.0f;
                }
                if (dist < shieldRange) {
                    // Tests the bullet as a 15 px circle against the player's primary segment
                    // shape, then against the alternate one only if the first missed.
                    hit = Geometry.collides(GameState.player.screenX, GameState.player.y,
                            GameState.player.segAx, GameState.player.segAy,
                            GameState.player.segBx, GameState.player.segBy,
                            GameState.player.segRadius, this.posX, this.posY, 15.0f);
                    if (!hit) {
                        hit = Geometry.collides(GameState.player.screenX, GameState.player.y,
                                GameState.player.altSegAx, GameState.player.altSegAy,
                                GameState.player.altSegBx, GameState.player.altSegBy,
                                GameState.player.altSegRadius, this.posX, this.posY, 15.0f);
                    }
                    if (hit) {
                        weakenPlayer();
                    }
                }
            }
            // Flight goes on unless the bullet hit a shield or reached y 835; either case starts a
            // 30-frame burst with sound 3101.
            if (!hit && this.posY < 835.0f) {
                break;
            }
            this.state = 2;
            this.timer = 30;
            GameState.game.playSound(3101, 1.0f);
            break;
        case 2:
            // The timer counts down and the bullet deactivates when it reaches 0.
            this.timer--;
            if (this.timer == 0) {
                this.active = false;
            }
            // Alpha falls 0.04 per frame and is clamped so it never goes below 0.
            if (this.alpha > 0.0f) {
                this.alpha -= 0.04f;
            }
            if (this.alpha < 0.0f) {
                this.alpha = 0.0f;
            }
            // Keeps scrolling during the burst and deactivates 200 px past the left edge of the
            // view.
            this.posX -= GameState.scrollSpeed;
            if (this.posX < GameState.viewLeft - 200.0f) {
                this.active = false;
            }
            break;
        default:
            break;
        }
    }

    /** Draw the bullet sprite. */
    public final void render() {
        switch (this.state) {
        case 1:
            Renderer.setAlpha(this.alpha);
            // While gameState is 2 the previous scale is kept, so the flicker freezes.
            if (GameState.gameState != 2) {
                // When the truncated rnd(6) roll is 0, a large flare of 2 to 2.5 is picked instead
                // of the usual 1 to 1.5.
                if ((int) RandomUtil.rnd(6.0f) == 0) {
                    this.scale = RandomUtil.rnd(2.0f, 2.5f);
                } else {
                    this.scale = RandomUtil.rnd(1.0f, 1.5f);
                }
            }
            // Drawn at the previous position, spinning the opposite way to the glow pass and 2.5
            // times as fast.
            Renderer.drawImage(GameState.bulletTextures[0], this.prevX, this.prevY,
                    -this.spinAngle * 2.5f, this.scale, this.scale);
            break;
        case 2:
            // s shrinks from 1 to 0 as the burst timer runs down; at timer 15 the sprite is drawn
            // at scale 2.
            float s = this.timer / 30.0f;
            Renderer.setAlpha(this.alpha);
            Renderer.drawImage(GameState.bulletTextures[0], this.posX, this.posY,
                    -this.spinAngle * 2.5f, 4.0f * s, s * 4.0f);
            break;
        default:
            break;
        }
    }

    /** Draw the bullet glow pass. */
    public final void renderAdditive() {
        switch (this.state) {
        case 1:
            // Blend mode 1 is used for the glow, at 0.6 of alpha on stage 12 and 0.2 elsewhere.
            Renderer.setBlend(1);
            if (GameState.game.stage != 12) {
                Renderer.setAlpha(this.alpha * 0.2f);
            } else {
                Renderer.setAlpha(this.alpha * 0.6f);
            }
            Renderer.drawImage(GameState.bulletTextures[0], this.posX, this.posY,
                    this.spinAngle, 0.75f, 0.75f);
            break;
        case 2:
            // Glow scale is 0.75 + s, so it shrinks from 1.75 at the start of the burst to 0.75 at
            // its end.
            float s = this.timer / 30.0f;
            Renderer.setBlend(1);
            if (GameState.game.stage != 12) {
                Renderer.setAlpha(this.alpha * 0.2f);
            } else {
                Renderer.setAlpha(this.alpha * 0.6f);
            }
            Renderer.drawImage(GameState.bulletTextures[0], this.posX, this.posY,
                    this.spinAngle, 0.75f + s, s + 0.75f);
            break;
        default:
            break;
        }
        // Blend mode is reset to 0 after every call, even when nothing was drawn.
        Renderer.setBlend(0);
    }
}
