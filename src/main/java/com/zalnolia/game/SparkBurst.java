/*
 * Runs one burst built from a main glow, three satellite glows and six streak sprites fanned
 * around the main point. Unless small, it also uses eight particles from the shared sparkParticles
 * array at indices slot*8 to slot*8+7. spawn sets all of these, and update ages them and respawns
 * faded glows while budget lasts. draw shows the particle slice throughout, but the glows and
 * streaks only for the first 70 updates. The burst deactivates at age 480.
 */
package com.zalnolia.game;

/**
 * One bright emitter "burst": 4 grouped glow emitters plus an 8-particle
 * sparkle vortex. Each burst owns one of 6 slots in the shared particle pool (slot).
 */
class SparkBurst
{
    boolean active = false;
    int     slot   = 0;

    float[] xs     = new float[4];
    float[] ys     = new float[4];
    float[] alphas = new float[4];
    float   drift  = 0f;
    int     age    = 0;
    int     budget = 0;

    float[] widths    = new float[6];
    float[] heights   = new float[6];
    float[] fades     = new float[6];
    float[] rotations = new float[6];

    SparkBurst() {}

    /** Bind this burst to the next free slot and return it. */
    public final SparkBurst acquire()
    {
        // acquire advances sparkIndex without wrapping; spawn advances it again and wraps at 6.
        slot = GameState.sparkIndex;
        GameState.sparkIndex++;
        return this;
    }

    /**
     * Emit a burst at (x, y) with a launch speed and drift. When {@code small}
     * is true the particle vortex is skipped and the glows respawn only once.
     */
    public final void spawn(float x, float y, float emitSpeed, float emitDrift, boolean small)
    {
        int     k, end;
        float   speed, velY, scale;

        active = true;

        xs[0] = x;
        ys[0] = y;
        alphas[0] = 1f;
        for(k = 1; k <= 3; k++)
        {
            xs[k] = RandomUtil.rnd(-100f, 100f) + x;
            ys[k] = RandomUtil.rnd(-100f, 100f) + y;
            alphas[k] = RandomUtil.rnd(0.25f, 0.5f);
        }
        drift = 0.2f;
        // Particles get half the emit speed as base x velocity, plus up to 8 either way; for
        // example, 10 gives a base of 5.
        speed = emitSpeed * 0.5f;

        // Negative drift is halved, so -4 becomes -2; positive drift is kept.
        velY = emitDrift;
        if(velY < 0f)
            velY = 0.5f * velY;

        age = 0;
        GameState.sparkIndex++;
        if(GameState.sparkIndex == 6)
            GameState.sparkIndex = 0;

        if(!small)
        {
            // The roll is truncated, so a roll of 3.7 gives 5 glow respawns.
            budget = (int) (2f + RandomUtil.rnd(4f));

            // Spawn this burst's slice of the global sparkle vortex.
            k = slot * 8;
            end = k + 7;
            for(; k <= end; k++)
            {
                scale = RandomUtil.rnd(1f, 1.5f);
                GameState.sparkParticles[k].spawn(77,
                        RandomUtil.rnd(-16f, 16f) + x,
                        RandomUtil.rnd(-16f, 16f) + y,
                        RandomUtil.rnd(360f),
                        RandomUtil.rnd(-8f, 8f) + speed,
                        RandomUtil.rnd(-8f, 8f) + velY,
                        RandomUtil.rnd(-12f, 12f),
                        scale, scale, 1f);
                GameState.sparkParticleIndex++;
                if(GameState.sparkParticleIndex > 5)
                    GameState.sparkParticleIndex = 0;
            }
        }
        else
            budget = 1;

        for(k = 0; k < 6; k++)
        {
            widths[k] = RandomUtil.rnd(0.25f, 0.75f);
            heights[k] = RandomUtil.rnd(0.25f, 0.75f);
            fades[k]  = RandomUtil.rnd(0.25f, 0.5f);
        }

        // Streaks form two fans of three, each fan starting at a random angle, with each next
        // streak 30 to 75 degrees further on.
        rotations[0] = RandomUtil.rnd(180f);
        for(k = 1; k <= 2; k++)
            rotations[k] = RandomUtil.rnd(30f, 75f) + rotations[k - 1];
        rotations[3] = RandomUtil.rnd(180f);
        for(k = 4; k <= 5; k++)
            rotations[k] = RandomUtil.rnd(30f, 75f) + rotations[k - 1];
    }

    public final void draw()
    {
        int k, end;
        float size;

        k = slot * 8;
        end = k + 7;
        for(; k <= end; k++)
        {
            // Particles are culled with a 20-pixel margin beyond the view edges.
            if(GameState.sparkParticles[k].x - GameState.cameraX - 20f < GameState.viewRight
               && GameState.sparkParticles[k].x - GameState.cameraX + 20f > GameState.viewLeft)
                GameState.sparkParticles[k].draw();
        }

        if(age < 70)
        {
            Renderer.setBlend(1);
            for(k = 0; k < 6; k++)
            {
                if(fades[k] > 0f)
                {
                    Renderer.setAlpha(fades[k]);
                    Renderer.drawImage(GameState.sparkTexture, xs[0] - GameState.cameraX, ys[0],
                            rotations[k], widths[k], heights[k]);
                }
            }
            if(alphas[0] > 0f)
            {
                Renderer.setAlpha(alphas[0]);
                // The main glow shrinks with its alpha, from size 3 at alpha 1 down to 1 as it
                // fades; satellites use alpha + 1.
                size = alphas[0] * 2f + 1f;
                Renderer.drawImage(GameState.glowTexture, xs[0] - GameState.cameraX, ys[0], size, size);
            }
            for(k = 1; k <= 3; k++)
            {
                if(alphas[k] > 0f)
                {
                    Renderer.setAlpha(alphas[k]);
                    size = alphas[k] + 1f;
                    Renderer.drawImage(GameState.glowTexture, xs[k] - GameState.cameraX, ys[k], size, size);
                }
            }
        }

        Renderer.setAlpha(1f);
        Renderer.setBlend(0);
    }

    public final void update()
    {
        int k, end;

        age++;
        if(age == 480)
            active = false;

        k = slot * 8;
        end = k + 7;
        for(; k <= end; k++)
            GameState.sparkParticles[k].update();

        for(k = 0; k < 6; k++)
        {
            // One drift value is shared by all six widths and drops by 0.002 per sprite. After
            // about 100 sprite steps, roughly 17 updates, it stops adding.
            if(drift > 0f)
            {
                widths[k] = widths[k] + drift;
                drift = drift - 0.002f;
            }
            // At 0.02 per update, streak fades of 0.25..0.5 reach zero within 25 updates.
            fades[k] = fades[k] - 0.02f;
            if(fades[k] < 0f)
                fades[k] = 0f;
        }

        for(k = 0; k <= 3; k++)
        {
            // The main glow starts at 1 and dims below zero after about 40 updates; satellites get
            // there sooner.
            alphas[k] = alphas[k] - 0.025f;
            // k = 0 is included, so the main glow can respawn too, moving xs[0] and ys[0]
            // themselves; later respawns center on the moved point.
            if(alphas[k] < 0f && budget > 0)
            {
                budget--;
                xs[k] = xs[0] + RandomUtil.rnd(-60f, 60f);
                ys[k] = ys[0] + RandomUtil.rnd(-60f, 60f);
                alphas[k] = RandomUtil.rnd(0.25f, 0.5f);
            }
        }
    }
}
