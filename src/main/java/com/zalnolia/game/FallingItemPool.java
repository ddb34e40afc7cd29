/*
 * Runs a fixed pool of 50 falling collectibles held in parallel per-slot arrays. spawn places
 * slots above the field. update drops each live slot under gravity, bounces it or rests it on the
 * floor at y 835, and calls checkCatch. Settled slots go through advance, which fades them over 60
 * updates and respawns them while countdown is positive. draw reads the same arrays, using relX as
 * screen x. countdown and active are shared by all slots.
 */
package com.zalnolia.game;

/**
 * Pool of falling collectibles. Items bounce around the scrolling field, get caught by the player, and a sweep event spawns entire waves.
 */
class FallingItemPool
{
    boolean active    = false;
    /**
     * Ticks once per update and keeps going negative; update drops active once it is below -1200,
     * about 3200 updates after a sweep.
     */
    int     countdown = 0;

    /**
     * settled marks a live slot that has stopped, by landing or by a catch, and switches it from
     * movement to the fade in advance and draw.
     */
    boolean[] alive   = new boolean[50];
    boolean[] settled = new boolean[50];
    /**
     * While falling, frame cycles 0..119 for the ring flashes; once settled it restarts at 0 and
     * counts the fade up to 59.
     */
    int[]   frame      = new int[50];
    /**
     * Cycles 0..59 and indexes itemTextures, so that array needs at least 60 entries.
     */
    int[]   animFrame  = new int[50];
    float[] spin       = new float[50];
    float[] angle     = new float[50];
    float[] y        = new float[50];
    float[] vy     = new float[50];
    float[] vx    = new float[50];
    float[] x          = new float[50];
    float[] relX       = new float[50];
    boolean[] collected    = new boolean[50];

    FallingItemPool() {}

    /** Reset the pool so it can be re-armed for the next sweep event. */
    public final FallingItemPool reset()
    {
        active = false;
        countdown = 0;
        return this;
    }

    /** Catch test for the item at index i. */
    public final void checkCatch(int i)
    {
        boolean hit;

        // The alternate player segment is tested only if the primary one misses; both calls pass
        // the same 15f for the item.
        hit = Geometry.collides(GameState.player.x, GameState.player.y,
                GameState.player.segAx, GameState.player.segAy, GameState.player.segBx, GameState.player.segBy, GameState.player.segRadius,
                x[i], y[i], 15f);
        if(!hit)
            hit = Geometry.collides(GameState.player.x, GameState.player.y,
                    GameState.player.altSegAx, GameState.player.altSegAy, GameState.player.altSegBx, GameState.player.altSegBy, GameState.player.altSegRadius,
                            x[i], y[i], 15f);

        if(hit)
        {
            // Settling here sends the slot to advance from the next update, and frame 0 starts the
            // fade at full opacity; collected adds the halo in draw.
            settled[i] = true;
            collected[i] = true;
            frame[i] = 0;

            GameState.game.caughtCount++;
            GameState.game.caughtTotal++;
            GameState.game.playSound(2000, 1f);
        }
    }

    /** Spawn item slot i at a fresh position above the field; 999 spawns every slot. */
    public final void spawn(int i)
    {
        int j;

        if(i == 999)
        {
            // Sweep wave: spawn all 50 slots at random positions.
            active = true;
            // While the countdown stays positive, slots that finish fading respawn instead of
            // dying.
            countdown = 2000;
            for(j = 0; j < 50; j++)
            {
                alive[j] = true;
                settled[j] = false;
                collected[j] = false;
                x[j] = GameState.cameraX + 200f + RandomUtil.rnd(1000f);
                y[j] = RandomUtil.rnd(-100f, -1000f);
                relX[j] = x[j] - GameState.cameraX;
                vx[j] = RandomUtil.rnd(-1f, 1f);
                vy[j] = RandomUtil.rnd(0f, 4f);
                animFrame[j] = (int) RandomUtil.rnd(60f);
                frame[j] = animFrame[j];
                angle[j] = RandomUtil.rnd(360f);
                spin[j] = RandomUtil.rnd(-3f, 3f);
            }
        }
        else
        {
            alive[i] = true;
            settled[i] = false;
            collected[i] = false;
            x[i] = GameState.cameraX + 200f + RandomUtil.rnd(1000f);
            y[i] = RandomUtil.rnd(-100f, -1000f);
            relX[i] = x[i] - GameState.cameraX;
            vx[i] = RandomUtil.rnd(-1f, 1f);
            vy[i] = RandomUtil.rnd(0f, 4f);
            animFrame[i] = (int) RandomUtil.rnd(60f);
            frame[i] = animFrame[i];
            angle[i] = RandomUtil.rnd(360f);
            spin[i] = RandomUtil.rnd(-3f, 3f);
        }
    }

    /** Advance a settled item's fade; when it ends, despawn or respawn the item. */
    public final void advance(int i)
    {
        // The camera keeps moving, so screen x is refreshed; spin is 0 after a floor landing but
        // keeps turning a caught item.
        relX[i] = x[i] - GameState.cameraX;
        angle[i] += spin[i];

        // For example, a slot caught at frame 0 reaches 59 after 59 advances and is removed or
        // respawned on the 60th.
        if(frame[i] == 59)
        {
            // Fade finished: respawn while the sweep countdown is still running.
            if(countdown <= 0)
            {
                alive[i] = false;
                settled[i] = false;
            }
            else
                spawn(i);
        }
        else
            frame[i]++;
    }

    public final void update()
    {
        countdown--;
        int     dead = 0;

        for(int i = 0; i < 50; i++)
        {
            if(alive[i] && !settled[i])
            {
                frame[i]++;
                if(frame[i] >= 120)
                    frame[i] = 0;
                animFrame[i]++;
                if(animFrame[i] >= 60)
                    animFrame[i] = 0;

                angle[i] += spin[i];

                // Above y -100 gravity counts half, so slots spawned high fall slowly at first.
                if(y[i] < -100f)
                    vy[i] += (0.5f * GameState.gravity);
                else
                    vy[i] += GameState.gravity;
                x[i] += vx[i];
                y[i] += vy[i];
                relX[i] = x[i] - GameState.cameraX;

                // A slot faster than 5 bounces, otherwise it rests. For example, vy 8 gives spread
                // 0.8, vx shifts by up to 0.8 either way, and vy becomes between -4 and -6,
                // sending it back up.
                if(y[i] > 835f)
                {
                    y[i] = 835f;
                    if(vy[i] > 5f)
                    {
                        float spread = 0.1f * vy[i];
                        vx[i] += RandomUtil.rnd(-spread, spread);
                        vy[i] *= RandomUtil.rnd(-0.5f, -0.75f);
                        spin[i] = -vx[i];

                        GameState.game.playSound(2001, 1f);
                    }
                    else
                    {
                        // A resting slot fades without collected set, so no halo is drawn.
                        vx[i] = 0f;
                        vy[i] = 0f;
                        spin[i] = 0f;

                        settled[i] = true;
                        frame[i] = 0;
                    }
                }

                // A slot that just landed skips the catch test.
                if(!settled[i])
                    checkCatch(i);
            }
            else if(settled[i])
                advance(i);
            else
                dead++;
        }

        // Either all slots are dead, or 1200 updates have passed since the countdown ran out.
        if(dead == 50 || countdown < -1200)
            active = false;
    }

    public final void draw()
    {
        float fade, ringSize;

        for(int i = 0; i < 50; i++)
        {
            // Culled with a 60-pixel margin beyond the view edges and above the top.
            if(alive[i]
            && relX[i] - 60f < GameState.viewRight
            && relX[i] + 60f > GameState.viewLeft
            && y[i] > -60f)
            {
                if(!settled[i])
                {
                    Renderer.setAlpha(1f);
                    Renderer.setBlend(0);
                    Renderer.drawImage(GameState.itemTextures[animFrame[i]], relX[i], y[i], angle[i]);
                    // Two crossed rings flash in frames 0..29 and again in 61..89, with alpha
                    // falling from 0.1 and size from 1. For example, frame 15 gives alpha 0.05 and
                    // size 0.5.
                    if(frame[i] < 90)
                    {
                        Renderer.setBlend(1);
                        if(frame[i] < 30)
                        {
                            Renderer.setAlpha(1f * (0.1f - frame[i] * 0.003333f));
                            ringSize = 1f - frame[i] * 0.0333f;
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i] + 45f, ringSize, ringSize);
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i] + 135f, ringSize, ringSize);
                        }
                        else if(frame[i] > 60)
                        {
                            Renderer.setAlpha(1f * (0.1f - (frame[i] - 60f) * 0.003333f));
                            ringSize = 1f - (frame[i] - 60f) * 0.0333f;
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i], ringSize, ringSize);
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i] + 90f, ringSize, ringSize);
                        }
                        Renderer.setBlend(0);
                    }
                    Renderer.setAlpha(1f);
                }
                else
                {
                    // Fade goes from 1 at frame 0 to about 0.02 at 59 and scales the item too, so
                    // frame 30 is half alpha and half size; the ring alphas below are multiplied
                    // by it.
                    fade = 1f - (frame[i] / 60f);
                    Renderer.setAlpha(fade);
                    Renderer.setBlend(1);
                    Renderer.drawImage(GameState.itemTextures[animFrame[i]], relX[i], y[i], angle[i], fade, fade);
                    if(frame[i] < 90)
                    {
                        if(frame[i] < 30)
                        {
                            Renderer.setAlpha((0.1f - frame[i] * 0.003333f) * fade);
                            ringSize = 1f - frame[i] * 0.0333f;
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i] + 45f, ringSize, ringSize);
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i] + 135f, ringSize, ringSize);
                        }
                        else if(frame[i] > 60)
                        {
                            Renderer.setAlpha((0.1f - (frame[i] - 60f) * 0.003333f) * fade);
                            ringSize = 1f - (frame[i] - 60f) * 0.0333f;
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i], ringSize, ringSize);
                            Renderer.drawImage(GameState.ringTexture, relX[i], y[i], angle[i] + 90f, ringSize, ringSize);
                        }
                    }
                    if(collected[i])
                    {
                        Renderer.setAlpha(0.25f * fade);
                        // The halo grows from 0 to about 3.9 at frame 59 while its alpha is a
                        // quarter of fade.
                        ringSize = frame[i] * 0.0666f;
                        Renderer.drawImage(GameState.haloTexture, relX[i], y[i], ringSize, ringSize);
                    }
                    Renderer.setBlend(0);
                    Renderer.setAlpha(1f);
                }
            }
        }
    }
}
