package com.zalnolia.game;

/**
 * Burst of sparks
 * Sends 6 sparks flying out from the burst position
 */
class SixSparkBurst
{
    //------------------------------------------------------------------------------
    //  Constructor
    //------------------------------------------------------------------------------

    public SixSparkBurst()
    {
        sixSparkActive = false;
        sixSparkLife = 0;
        sixSparkX = 0.0f;
        sixSparkY = 0.0f;
        sparkIndex = 0;
    }


    /**
     * Sends a spread of sparks bouncing around in various directions from the specified parameters
     * @param x
     * @param y
     */
    public final void burst(float x, float y, float spacing, float velXOffset, float baseVelY, boolean yUp)
    {
        sixSparkActive = true;
        sixSparkLife = 180;
        sixSparkX = x;
        sixSparkY = y;
        // The shared index advances and wraps at 12. This burst still uses the sparkIndex fixed at
        // allocate, not the shared index.
        GameState.altSplashIndex++;
        if (GameState.altSplashIndex == 12)
        {
            GameState.altSplashIndex = 0;
        }

        // Each burst owns 6 consecutive sparks. For example, sparkIndex 3 uses sixSparks 18..23.
        int spk = sparkIndex * 6;

        if (yUp)
        {
            int c = spk;

            while (c <= spk + 5)
            {
                // Because spk is a multiple of 6, part is 0..5 within the burst.
                int part = c % 6;
                // Sparks further along the row fly faster, with a little randomness
                float velX = part * 0.5f + 1.0f + RandomUtil.rnd(1.0f);
                // Sparks are laid out spacing units apart along x. Part 2 with spacing 4 starts 8
                // units right of the origin.
                float thisX = sixSparkX + (part * spacing);
                float velY = baseVelY + RandomUtil.rnd(-0.5f, -2.0f);


                GameState.sixSparks[c].spawn(9, thisX, sixSparkY - (velY), RandomUtil.rnd(360.0f),
                        velX, velY, RandomUtil.rnd(-6.0f, 6.0f), 1.0f, 1.0f, 1.0f);

                ++c;
            }
        }
        else
        {
            int c = spk;

            while (c <= spk + 5)
            {
                int part = c % 6;
                float thisX = sixSparkX + (part * spacing);

                float velY = baseVelY + RandomUtil.rnd(-0.5f, -2.0f);

                // With velXOffset 0, horizontal velocity runs from -3 to +2 across the six sparks,
                // fanning them left to right.
                GameState.sixSparks[c].spawn(9, thisX, sixSparkY - (velY), RandomUtil.rnd(360.0f),
                        -3.0f + part + velXOffset, velY, RandomUtil.rnd(-6.0f, 6.0f), 1.0f, 1.0f, 1.0f);

                ++c;
            }
        }
    }


    /**
     * Allocates this object from the instance pool
     */
    public final SixSparkBurst allocate()
    {
        // This takes the current shared index as its fixed block, then advances the index for the
        // next allocation.
        sparkIndex = GameState.altSplashIndex;
        GameState.altSplashIndex++;
        return this;
    }


    /**
     * Draws this instance's particles
     */
    public final void render()
    {
        int spk = sparkIndex * 6;
        int end = spk + 6;
        float tPosition;

        for (int c = spk; c < end; ++c)
        {
            tPosition = GameState.sixSparks[c].x;
            if ((tPosition - GameState.cameraX) - 20.0f >= GameState.viewRight ||
                (tPosition - GameState.cameraX) + 20.0f <= GameState.viewLeft)
            {
                continue;
            }
            GameState.sixSparks[c].draw();
        }
    }


    /**
     * Updates this instance
     */
    public final void update()
    {
        // Life starts at 180, and active turns off only on the exact frame it hits 0. After that
        // the count keeps falling while active stays false.
        sixSparkLife--;

        // If we're expired, shut down
        if (sixSparkLife == 0)
        {
            sixSparkActive = false;
        }

        // Update all our six sparks
        int spk = sparkIndex * 6;
        // All six sparks update whether or not the burst is active, so they finish their motion.
        int end = spk + 6;
        for (int c = spk; c < end; ++c)
        {
            GameState.sixSparks[c].update();
        }
    }


    //------------------------------------------------------------------------------
    //  Members
    //------------------------------------------------------------------------------


    /**
     * Whether we're currently processing
     */
    boolean sixSparkActive;


    /**
     * Our remaining life (duration)
     */
    int sixSparkLife;


    /**
     * Origin X of where this spawned from
     */
    float sixSparkX;


    /**
     * Origin Y of where this spawned from
     */
    float sixSparkY;


    /**
     * Our index in the six spark array
     */
    int sparkIndex;
}
