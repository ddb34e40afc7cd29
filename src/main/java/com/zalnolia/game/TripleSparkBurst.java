package com.zalnolia.game;

/**
 * Burst of sparks
 * Sends 3 sparks flying out from the burst position
 */
class TripleSparkBurst
{
    //------------------------------------------------------------------------------
    //  Constructor
    //------------------------------------------------------------------------------

    public TripleSparkBurst()
    {
        tripleSparkActive = false;
        tripleSparkLife = 0;
        tripleSparkX = 0.0f;
        tripleSparkY = 0.0f;
        sparkIndex = 0;
    }


    /**
     * Sends three sparks bouncing around in various directions from the specified parameters
     * @param x
     * @param y
     */
    public final void burst(float x, float y, float speed)
    {
        tripleSparkActive = true;
        tripleSparkLife = 180;
        tripleSparkX = x;
        tripleSparkY = y;
        // The shared index advances and wraps at 12. The sparks used are still this object's fixed
        // block.
        GameState.tripleSparkIndex++;
        if (GameState.tripleSparkIndex == 12)
        {
            GameState.tripleSparkIndex = 0;
        }
        // Each burst owns 3 sparks. For example, sparkIndex 2 uses tripleSparks 6..8; end here is
        // inclusive.
        int spk = sparkIndex * 3;
        int end = spk + 2;

        for (int c = spk; c <= end; ++c)
        {
            float velY;
            float velX;

            velY = RandomUtil.rnd(-0.5f, -2.0f);
            // All three sparks share the same start point and the same x velocity. Only their
            // random y velocity, rotation and spin differ.
            velX = -speed;
            GameState.tripleSparks[c].spawn(9, x, y - (velY), RandomUtil.rnd(360.0f),
                    velX, velY, RandomUtil.rnd(-6.0f, 6.0f), 1.0f, 1.0f, 1.0f);
        }
    }


    /**
     * Allocates this object from the instance pool
     */
    public final TripleSparkBurst allocate()
    {
        // This takes the current shared index as its fixed block, then advances the index.
        sparkIndex = GameState.tripleSparkIndex;
        GameState.tripleSparkIndex++;
        return this;
    }


    /**
     * Draws this instance's particles
     */
    public final void render()
    {
        int spk = sparkIndex * 3;
        int end = spk + 3;
        float tPosition;
        for (int c = spk; c < end; ++c)
        {
             tPosition = GameState.tripleSparks[c].x;
            if ((tPosition - GameState.cameraX) - 20.0f >= GameState.viewRight ||
                (tPosition - GameState.cameraX) + 20.0f <= GameState.viewLeft)
            {
                continue;
            }
            GameState.tripleSparks[c].draw();
        }
    }


    /**
     * Updates this instance
     */
    public final void update()
    {
        // Active turns off only when life reaches exactly 0; the sparks keep updating afterwards.
        tripleSparkLife--;

        // If we're expired, shut down
        if (tripleSparkLife == 0)
        {
            tripleSparkActive = false;
        }

        // Update all our three sparks
        int spk = sparkIndex * 3;
        // The end here is exclusive (spk + 3), covering the same three sparks as burst.
        int end = spk + 3;
        for (int c = spk; c < end; ++c)
        {
            GameState.tripleSparks[c].update();
        }
    }


    //------------------------------------------------------------------------------
    //  Members
    //------------------------------------------------------------------------------


    /**
     * Whether we're currently processing
     */
    boolean tripleSparkActive;


    /**
     * Our remaining life (duration)
     */
    int tripleSparkLife;


    /**
     * Origin X of where this spawned from
     */
    float tripleSparkX;


    /**
     * Origin Y of where this spawned from
     */
    float tripleSparkY;


    /**
     * Our index in the triple spark array
     */
    int sparkIndex;
}
