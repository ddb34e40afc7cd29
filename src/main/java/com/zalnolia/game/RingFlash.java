/*
 * Shows a brief spark flash. spawn rolls five sprite sizes and alphas, update widens and dims them
 * each tick, and draw ramps them in over the first ticks; the flash deactivates after 26 updates.
 */
package com.zalnolia.game;

/**
 * Short-lived flash of five rotated spark sprites.
 */
class RingFlash
{
    boolean active = false;
    float   x      = 0f;
    float   y      = 0f;
    int     tick   = 0;
    float[] sizes  = new float[5];
    float[] alphas = new float[5];

    RingFlash() {}

    /** Returns this flash unchanged. */
    public final RingFlash acquire() { return this; }

    public final void spawn(float px, float py)
    {
        int i;

        active = true;
        x = px;
        y = py;
        tick = 0;

        for(i = 0; i < 5; i++)
        {
            sizes[i] = RandomUtil.rnd(0.1f, 0.125f);
            alphas[i] = RandomUtil.rnd(0.5f, 0.65f);
        }
    }

    public final void draw()
    {
        Renderer.setBlend(1);
        for(int i = 0; i < 5; i++)
        {
            // Fade-in runs from 5% of the rolled alpha at tick 0, rising to 80% at tick 4 and full
            // from tick 5.
            if(tick > 4)
                Renderer.setAlpha(alphas[i]);
            else if(tick == 4)
                Renderer.setAlpha(0.8f * alphas[i]);
            else if(tick == 3)
                Renderer.setAlpha(0.4f * alphas[i]);
            else if(tick == 2)
                Renderer.setAlpha(0.2f * alphas[i]);
            else if(tick == 1)
                Renderer.setAlpha(0.1f * alphas[i]);
            else
                Renderer.setAlpha(0.05f * alphas[i]);

            // Sprites are rotated 30, 60, 90, 120 and 150 degrees; only the width grows.
            Renderer.drawImage(GameState.sparkTexture, x - GameState.cameraX, y, 30f * (i + 1), sizes[i], 1f);
        }

        Renderer.setAlpha(1f);
        Renderer.setBlend(0);
    }

    public final void update()
    {
        tick++;
        if(tick == 26)
            active = false;
        for(int i = 0; i < 5; i++)
        {
            sizes[i] += 0.05f;
            // At 0.04 per update, alphas of 0.5..0.65 reach zero within 17 updates, well before
            // tick 26.
            alphas[i] -= 0.04f;
            if(alphas[i] < 0f)
                alphas[i] = 0f;
        }
    }
}
