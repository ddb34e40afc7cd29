package com.zalnolia.game;

/**
 * A background effect drawn as three sparks that rise, fade and sink again,
 * scrolling with the camera
 */
class ScrollingSprite
{
    //------------------------------------------------------------------------------
    //  Constructor
    //------------------------------------------------------------------------------

    public ScrollingSprite()
    {
        index = 0;
        cellX = 0;
        cellY = 0;
        fixedX = 0.0f;
        fixedY = 0.0f;
        phase = 0.0f;
    }


    //------------------------------------------------------------------------------
    //  Methods
    //------------------------------------------------------------------------------

    /**
     * Allocates a new scrolling sprite
     */
    public final ScrollingSprite allocate()
    {
        index = GameState.spriteIndex;
        GameState.spriteIndex++;

        // Determine our x/y tile position in the grid
        cellX = index % 6;

        // Rows come from ceil(index * 0.166). Index 0 is alone in row 0; 1..6 give row 1; 7..12
        // give row 2.
        cellY = (int)Math.ceil(index * 0.166f);

        // Columns are 70 apart starting at -135, so column 5 sits at 215.
        fixedX = (cellX * 70) - 135;

        // Rows are 15 apart from 762. For example, row 2 sits at 792.
        fixedY = (cellY * 15) + 746 + 16;

        // A random starting phase keeps sprites out of step with each other.
        phase = RandomUtil.rnd(-120.0f, 120.0f);

        return this;
    }

    /**
     * Resets the position of the sprite
     */
    public final void reset()
    {
        // Reset our position
        phase = RandomUtil.rnd(-120.0f, -30.0f);
    }


    /**
     * Renders the sprite
     * @param scalar
     */
    public final void render(float scalar)
    {
        // Scroll
        phase += 0.25f;
        // Scrolling past 120 restarts the cycle.
        if (phase > 120.0f)
        {
            reset();
        }

        float sparkPhase = phase;
        // This is the parallax factor. Row 0 moves at 0.6 × camera × scalar, row 2 at 0.75, so
        // lower rows scroll faster.
        float drawX = (fixedX - ((GameState.cameraX * ((cellY + 8) * 0.075f)) * scalar));
        // Size grows with row: row 0 is 0.5 and row 6 is about 1.0.
        float size = (cellY + 6) * 0.0833f;

        //---------------------------------------------------------------------------------------
        // The first spark
        // Only drawn while its phase is between 0 and 30
        if ((sparkPhase > 0) && (sparkPhase < 30))
        {
            // Rise and fade in
            if (sparkPhase < 15)
            {
                // Alpha climbs by 0.066 per phase unit, reaching 0.99 at phase 15.
                Renderer.setAlpha(sparkPhase * 0.066f);
                Renderer.drawImage(GameState.sparkTexture, drawX, (fixedY - (sparkPhase * size * 0.5f)), size, size);
            }

            // Sink again
            else if (sparkPhase < 30)
            {
                Renderer.setAlpha((30.0f - sparkPhase) * 0.066f);
                // At phase 15 both halves give fixedY - 7.5 × size, so the motion is continuous.
                // At phase 30 it is back at fixedY.
                Renderer.drawImage(GameState.sparkTexture, drawX, ((fixedY - (15.0f * size)) + (sparkPhase * size * 0.5f)), size, size);
            }
        }

        //------------------------------------------------------------------------------------
        // The 2nd spark
        sparkPhase += 15.0f;

        // Only drawn while its phase is between 0 and 30
        if ((sparkPhase > 0) && (sparkPhase < 30))
        {
            // Rise and fade in
            if (sparkPhase < 15)
            {
                Renderer.setAlpha(sparkPhase * 0.066f);
                Renderer.drawImage(GameState.sparkTexture, (drawX - 25.0f), (fixedY - (sparkPhase * size * 0.5f)), size, size);
            }

            // Sink again
            else if (sparkPhase < 30)
            {
                Renderer.setAlpha((30.0f - sparkPhase) * 0.066f);
                Renderer.drawImage(GameState.sparkTexture, (drawX - 25.0f), ((fixedY - (15.0f * size)) + (sparkPhase * size * 0.5f)), size, size);
            }
        }

        //----------------------------------------------------------------------------------
        // The third spark
        sparkPhase = phase + 30.0f;

        // Only drawn while its phase is between 0 and 30
        if ((sparkPhase > 0) && (sparkPhase < 30))
        {
            // Rise and fade in
            if (sparkPhase < 15)
            {
                Renderer.setAlpha(sparkPhase * 0.066f);
                Renderer.drawImage(GameState.sparkTexture, (drawX - 50.0f), (fixedY - (sparkPhase * size * 0.5f)), size, size);
            }

            // Sink again
            else if (sparkPhase < 30)
            {
                Renderer.setAlpha((30.0f - sparkPhase) * 0.066f);
                Renderer.drawImage(GameState.sparkTexture, (drawX - 50.0f), ((fixedY - (15.0f * size)) + (sparkPhase * size * 0.5f)), size, size);
            }
        }
    }

    //------------------------------------------------------------------------------
    //  Members
    //------------------------------------------------------------------------------

    /**
     * The index of this thing in the overall array
     */
    int index;


    /**
     * The calculated x tile position in the grid
     */
    int cellX;


    /**
     * The calculated y tile position in the grid
     */
    int cellY;


    /**
     * The fixed x position of this thing
     */
    float fixedX;


    /**
     * The fixed y position of this thing
     */
    float fixedY;


    /**
     * The current animation phase; advances each frame and resets past 120
     */
    float phase;
}
