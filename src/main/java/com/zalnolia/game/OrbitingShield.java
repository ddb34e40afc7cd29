/*
 * Keeps up to three shield orbs circling the player. spawn seeds their positions and timing, and
 * update, called each frame, places each orb's anchor on a circle around the player's screen
 * position and eases the orb toward it. render draws two additive layers for each enabled orb. The
 * orbs share one rotation angle, which keeps them 120 degrees apart when three are in play and 180
 * when two are. Orbit radius comes from the player's power and level, and the per-orb cycles in
 * orbitPhase and pulse vary easing speed, size and a ring pulse.
 */
package com.zalnolia.game;

/** Up to three energy shields that orbit the player ship */
class OrbitingShield {
    int phase = 0;
    /**
     * Target point on the orbit circle, recomputed on each update.
     */
    float[] anchorX = new float[3];
    float[] anchorY = new float[3];
    float[] angle = new float[3];
    float[] posX = new float[3];
    float[] posY = new float[3];
    float[] velX = new float[3];
    float[] velY = new float[3];
    /**
     * Cycles from 0 to 1 over 200 frames and sets both chase speed and drawn size.
     */
    float[] orbitPhase = new float[3];
    /**
     * Ring pulse, rising from 0 to 0.5 over 20 frames before wrapping.
     */
    float[] pulse = new float[3];
    /**
     * Ramps from 0 to 1 over 40 frames and scales chase speed, so a new orb starts slowly.
     */
    float[] fadeIn = new float[3];
    boolean[] enabled = new boolean[3];
    /**
     * Shared base angle in degrees for all orbs.
     */
    float rotation = 0.0f;

    OrbitingShield() {
    }

    public final OrbitingShield self() {
        return this;
    }

    /** Spawn the shield with the given index (0, 1, 2), or all of them for 99. */
    public final void spawn(int index) {
        this.phase = 0;
        // Index 99 sets up min(orbCount, 3) orbs together at the player, 120 degrees apart with
        // staggered phases; orbCount 0 enables none.
        int count = GameState.game.orbCount;
        if (count > 3) {
            count = 3;
        }
        if (index == 99) {
            for (int i = 0; i < count; i++) {
                this.anchorX[i] = GameState.player.x;
                this.anchorY[i] = GameState.player.y;
                this.angle[i] = 120.0f * i;
                this.posX[i] = GameState.player.x;
                this.posY[i] = GameState.player.y;
                this.velX[i] = 0.0f;
                this.velY[i] = 0.0f;
                this.orbitPhase[i] = 0.333f * i;
                this.pulse[i] = i * 0.16666f;
                this.fadeIn[i] = 0.0f;
                this.enabled[i] = true;
            }
        } else if (index == 0) {
            this.anchorX[0] = GameState.player.x;
            this.anchorY[0] = GameState.player.y;
            // Single spawns start at a distinct negative position for each index, so each orb
            // flies in toward the player.
            this.posX[0] = -500.0f;
            this.posY[0] = -50.0f;
            this.velX[0] = 0.0f;
            this.velY[0] = 0.0f;
            this.orbitPhase[0] = 0.0f;
            this.pulse[0] = 0.0f;
            this.fadeIn[0] = 0.0f;
            this.enabled[0] = true;
        } else if (index == 1) {
            this.anchorX[1] = GameState.player.x;
            this.anchorY[1] = GameState.player.y;
            this.posX[1] = -1000.0f;
            this.posY[1] = -1050.0f;
            this.velX[1] = 0.0f;
            this.velY[1] = 0.0f;
            // Phase and pulse offsets match the ones used by the 99 case for the same index.
            this.orbitPhase[1] = 0.333f;
            this.pulse[1] = 0.16666f;
            this.fadeIn[1] = 0.0f;
            this.enabled[1] = true;
        } else if (index == 2) {
            this.anchorX[2] = GameState.player.x;
            this.anchorY[2] = GameState.player.y;
            this.posX[2] = -1500.0f;
            this.posY[2] = -2050.0f;
            this.velX[2] = 0.0f;
            this.velY[2] = 0.0f;
            this.orbitPhase[2] = 0.666f;
            this.pulse[2] = 0.33332f;
            this.fadeIn[2] = 0.0f;
            this.enabled[2] = true;
        }
    }

    /** Simulate rotation and orbital motion of the shields. */
    public final void update() {
        // Fewer orbs spin faster: 1 degree per frame for three or more, 2 for two and 3 otherwise.
        if (GameState.game.orbCount >= 3) {
            this.rotation += 1.0f;
        } else if (GameState.game.orbCount == 2) {
            this.rotation += 2.0f;
        } else {
            this.rotation += 3.0f;
        }
        if (this.rotation > 360.0f) {
            this.rotation -= 360.0f;
        }
        for (int i = 0; i < 3; i++) {
            if (this.enabled[i]) {
                if (GameState.game.orbCount == 2) {
                    // With two orbs, the disabled one decides which remaining pair is placed 180
                    // degrees apart.
                    if (!this.enabled[0]) {
                        this.angle[1] = this.rotation;
                        this.angle[2] = this.rotation + 180.0f;
                    } else if (!this.enabled[1]) {
                        this.angle[0] = this.rotation;
                        this.angle[2] = this.rotation + 180.0f;
                    } else if (!this.enabled[2]) {
                        this.angle[0] = this.rotation;
                        this.angle[1] = this.rotation + 180.0f;
                    }
                } else {
                    this.angle[i] = this.rotation + i * 120.0f;
                }
                if (this.angle[i] > 360.0f) {
                    this.angle[i] = this.angle[i] - 360.0f;
                }
                GameState.tempPoint.x = GameState.player.screenX;
                GameState.tempPoint.y = GameState.player.y;
                // Radius is 80 for power up to 1; above that it is 80 × power, or 160 + (power −
                // 1) × 80 above level 3. Power 1.5 gives 120 at level 3 and 200 at level 4.
                if (GameState.player.power > 1.0f) {
                    if (GameState.player.level > 3) {
                        Geometry.polar(GameState.tempPoint, 160.0f + ((GameState.player.power - 1.0f) * 80.0f), this.angle[i]);
                    } else {
                        Geometry.polar(GameState.tempPoint, 80.0f * GameState.player.power, this.angle[i]);
                    }
                } else {
                    Geometry.polar(GameState.tempPoint, 80.0f, this.angle[i]);
                }
                this.anchorX[i] = GameState.tempPoint.x;
                this.anchorY[i] = GameState.tempPoint.y;
                float dx = this.posX[i] - this.anchorX[i];
                float dy = this.posY[i] - this.anchorY[i];
                // t folds orbitPhase into a 0–0.5 triangle, so the chase factor runs from 0.1 to
                // 0.35 and back each cycle.
                float t = this.orbitPhase[i];
                if (this.orbitPhase[i] > 0.5f) {
                    t = 1.0f - t;
                }
                float factor = (t * 0.5f) + 0.1f;
                // Each frame the orb closes that fraction of its gap to the anchor: factor 0.35
                // and a 100 px gap move it 35 px. While fading in, the step is scaled down by
                // fadeIn.
                if (this.fadeIn[i] < 1.0f) {
                    this.velX[i] = (dx * factor) * this.fadeIn[i];
                    this.velY[i] = (factor * dy) * this.fadeIn[i];
                    this.fadeIn[i] += 0.025f;
                } else {
                    this.velX[i] = dx * factor;
                    this.velY[i] = factor * dy;
                }
                // Velocity is position minus anchor, so subtracting it moves the orb toward the
                // anchor.
                this.posX[i] -= this.velX[i];
                this.posY[i] -= this.velY[i];
                this.orbitPhase[i] += 0.005f;
                if (this.orbitPhase[i] > 1.0f) {
                    this.orbitPhase[i] = 0.0f;
                }
                this.pulse[i] += 0.025f;
                if (this.pulse[i] > 0.5f) {
                    this.pulse[i] = 0.0f;
                }
            }
        }
    }

    /** Render all active shields at the given alpha intensity. */
    public final void render(float alpha) {
        // When alpha is 0 or less nothing is drawn, and blend and alpha are left as they were.
        if (alpha > 0.0f) {
            Renderer.setBlend(1);
            for (int i = 0; i < 3; i++) {
                if (this.enabled[i]) {
                    float depthAlpha;
                    // Orbs fade out between y 755 and 835 and vanish below it: y 795 gives 0.5.
                    if (this.posY[i] > 755.0f && this.posY[i] < 835.0f) {
                        depthAlpha = (835.0f - this.posY[i]) * 0.0125f;
                    } else if (this.posY[i] > 835.0f) {
                        depthAlpha = 0.0f;
                    } else {
                        depthAlpha = 1.0f;
                    }
                    float scale;
                    // scale is a triangle of orbitPhase, 0.25 at 0 rising to 0.75 at 0.5; the core
                    // is drawn at half that plus 0.2.
                    if (this.orbitPhase[i] < 0.5f) {
                        scale = 0.25f + this.orbitPhase[i];
                    } else {
                        scale = 1.25f - this.orbitPhase[i];
                    }
                    Renderer.setAlpha(scale * depthAlpha * alpha);
                    Renderer.drawImage(GameState.shieldTextures[0], this.posX[i], this.posY[i],
                            (scale * 0.5f) + 0.2f, (scale * 0.5f) + 0.2f);
                    // The ring grows with pulse up to 0.75 while its alpha drops toward 0.
                    Renderer.setAlpha(depthAlpha * (0.5f - this.pulse[i]) * alpha);
                    Renderer.drawImage(GameState.shieldTextures[1], this.posX[i], this.posY[i],
                            this.pulse[i] * 1.5f, this.pulse[i] * 1.5f);
                }
            }
            // Restores normal blending and full alpha for later draws.
            Renderer.setBlend(0);
            Renderer.setAlpha(1.0f);
        }
    }
}
