package com.zalnolia.game;

/**
 * A fading beam drawn when the player rushes ahead.
 * Launching it moves the player forward and clears enemies and pipes in the way
 */
class RushBeam
{
    //------------------------------------------------------------------------------
    //  Constructor
    //------------------------------------------------------------------------------
    public RushBeam()
    {
        slot = 0;
        intensity = 0.0f;
        active = false;
        left = 0.0f;
        launchRange = 0.0f;
        wideEndX = 0.0f;
        beamY = 0.0f;
        xMovement = 0.0f;
        tipX = 0.0f;
        tipStep = 0.0f;
        height = 0.0f;
        coreHeight = 0.0f;
        alphaInc = 0.0f;
    }


    //------------------------------------------------------------------------------
    //  Methods
    //------------------------------------------------------------------------------

    /**
     * Allocates this object from the beam pool
     */
    public final RushBeam allocate()
    {
        // This takes the current shared index as this beam's slot, then advances the index.
        slot = GameState.rushIndex;
        GameState.rushIndex++;
        return this;
    }


    /**
     * Launches a rush beam in the specified location
     * @param mLeft
     * @param mTop
     * @param boss
     */
    public final void launch(float mLeft, float mTop, boolean boss)
    {
        // Each launch advances the shared index, cycling 0, 1, 2.
        GameState.rushIndex++;
        if (GameState.rushIndex > 2)
        {
            GameState.rushIndex = 0;
        }
        intensity = 0.5f;
        active = true;
        left = mLeft;
        if (boss)
        {
            // The boss rush distance is a random factor times (180 + speedBonus), plus 11200. A
            // factor of 5 with speedBonus 20 gives 12200.
            launchRange = RandomUtil.rnd(10.0f);
            launchRange *= (180.0f + GameState.speedBonus);
            launchRange += 11200.0f;
            wideEndX = left + launchRange;
            // The player lands at the far end, and the beam's wide end is drawn 100 units behind
            // the player.
            GameState.player.x = wideEndX;
            wideEndX -= 100.0f;
            tipX = wideEndX + 30.0f;
            // From here launchRange is the per-frame travel of the trailing point. For 12200:
            // 43.57 per frame, xMovement 1.089, tipStep 1.035.
            launchRange /= 280.0f;
            xMovement = launchRange * 0.025f;
            tipStep = xMovement * 0.95f;
            beamY = mTop;
            height = 15.0f;
            coreHeight = 5.0f;
            // Distance grows by a flat 11200 regardless of the random part, truncated to int.
            GameState.distance = (int)(GameState.distance + 11200.0f);
            // The trailing point starts 20000 units further back.
            left -= 250.0f * 80;
        }
        else
        {
            // A normal rush moves 400..600 units. For 550: trailing point 5 per frame, xMovement
            // 1.25, tipStep 1.125.
            launchRange = RandomUtil.rnd(400.0f, 600.0f);
            wideEndX = left + launchRange;
            tipX = wideEndX + 30.0f;
            launchRange /= 110.0f;
            xMovement = launchRange * 0.25f;
            tipStep = xMovement * 0.9f;
            beamY = mTop;
            height = 15.0f;
            coreHeight = 5.0f;
            GameState.player.x = wideEndX;
            // The player leaves with at least 8 forward speed and an upward velY of -8.
            if (GameState.player.velX < 8.0f)
            {
                GameState.player.velX = 8.0f;
            }
            GameState.player.velY = -8.0f;
        }

        // Keep the player at the level we triggered him at, regardless of their actual height
        GameState.player.y = beamY;

        // Switch off all our gauges while the rush is going
        GameState.gauges[0].enabled = false;
        GameState.gauges[1].enabled = false;
        GameState.gauges[2].enabled = false;

        // The boss rush sequence is different than the normal one
        if (boss)
        {
            // Fading from 0.5 at 0.0025 per frame lasts about 200 frames for the boss rush. The
            // normal rush (0.005) lasts about 100.
            alphaInc = 0.0025f;
            GameState.bossActive = true;
            GameState.game.stageMode = 8;
            GameState.player.animState = 20;
            GameState.player.animTimer = 20;
            GameState.player.velX = 0.0f;
            GameState.player.velY = 0.0f;
            GameState.player.frame = 0;
            GameState.player.flagA = false;
            GameState.player.flagB = false;
            GameState.game.fadeAmount = 0.00000001f;

        }
        else
        {
            alphaInc = 0.005f;
            GameState.game.stageMode = 2;
            GameState.player.animState = 20;
            GameState.player.animTimer = 20;

            // Clear enemies in the path of the rush
            for (int c = 0; c < 192; ++c)
            {
                // Skip enemies of type 8
                if (GameState.enemies[c].type == 8)
                {
                    continue;
                }

                // The clearing box is ±60 around the rush height, from the trailing point to 120
                // past the wide end.
                if ((GameState.enemies[c].y > beamY - 60.0f) &&
                        (GameState.enemies[c].y < beamY + 60.0f) &&
                        (GameState.enemies[c].x > left) &&
                        (GameState.enemies[c].x < wideEndX + 120.0f))
                {

                    // Category 1 is removed outright and categories 2..4 are set to state 3. Any
                    // other category is left untouched.
                    if (GameState.enemies[c].category == 1)
                    {
                        GameState.game.removeSprite(c);
                    }
                    else if ((GameState.enemies[c].category == 3) || (GameState.enemies[c].category == 2) || (GameState.enemies[c].category == 4))
                    {
                        GameState.enemies[c].setState(3, 0);
                    }
                }
            }

            // Zap the pipes
            for (int c = 0; c < 4; ++c)
            {
                // Orientation 0 pipes are hit if their left edge lies in the path. Other orientations are hit if
                // their left..right span overlaps it. Both use a ±80 vertical window.
                if (GameState.pipes[c].orientation == 0)
                {
                    if (GameState.pipes[c].leftX > left)
                    {
                        if (GameState.pipes[c].leftX < wideEndX + 160.0f)
                        {
                            if (GameState.pipes[c].topY < beamY + 80.0f)
                            {
                                if (GameState.pipes[c].bottomY > beamY - 80.0f)
                                {
                                    GameState.pipes[c].destroy();
                                }
                            }
                        }
                    }
                }
                else
                {
                    if (GameState.pipes[c].leftX < wideEndX + 160.0f)
                    {
                        if (GameState.pipes[c].rightX > left)
                        {
                            if (GameState.pipes[c].topY < beamY + 80.0f)
                            {
                                if (GameState.pipes[c].bottomY > beamY - 80.0f)
                                {
                                    GameState.pipes[c].destroy();
                                }
                            }
                        }
                    }
                }

            }
        }

        // Make sure the player is visible in the hud
        GameState.hudSlots[GameState.player.index].visible = true;
        // The player's cooldown is cleared at the end of every launch, boss or not.
        GameState.player.cooldown = 0;
    }


    /**
     * Draws our beam, or kills the beam if it's over
     */
    public final void render()
    {
        if (active)
        {
            // If the beam has faded out, let's shut it down
            if (intensity < alphaInc)
            {
                // The beam ends once another step would take alpha below zero.
                active = false;
            }

            // Otherwise, let's keep going through our animation cycle and decrement our alpha
            else
            {
                // Alpha drops before drawing, so the first frame draws at 0.5 minus one step.
                intensity -= alphaInc;

                // Move the beam's points along and widen it
                left += launchRange;
                wideEndX += xMovement;
                tipX += tipStep;
                height += 0.2f;
                coreHeight += 0.1f;

                Renderer.setAlpha(intensity);

                // Draw the two wide triangles
                Renderer.drawTriangle(left - GameState.cameraX, beamY, wideEndX - GameState.cameraX, beamY - height, wideEndX - GameState.cameraX, beamY + height);

                Renderer.drawTriangle(tipX - GameState.cameraX, beamY, wideEndX - GameState.cameraX, beamY - height, wideEndX - GameState.cameraX, beamY + height);

                // Draw the narrow core of the beam
                Renderer.drawTriangle(left - GameState.cameraX, beamY, wideEndX - GameState.cameraX, beamY - coreHeight, wideEndX - GameState.cameraX, beamY + coreHeight);

            }
        }
    }


    //------------------------------------------------------------------------------
    //  Members
    //------------------------------------------------------------------------------


    /**
     * Our index within the rush beam pool
     */
    int slot;


    /**
     * The current alpha level of this rush beam
     */
    float intensity;


    /**
     * Whether we're active or not
     */
    boolean active;


    /**
     * X of the beam's trailing point
     */
    float left;


    /**
     * The rush distance; after launching, the amount the trailing point moves each frame
     */
    float launchRange;


    /**
     * X of the beam's wide end
     */
    float wideEndX;


    /**
     * Y the beam is drawn at
     */
    float beamY;


    /**
     * The amount the wide end moves each frame
     */
    float xMovement;


    /**
     * X of the second wide triangle's point
     */
    float tipX;


    /**
     * The amount the second wide triangle's point moves each frame
     */
    float tipStep;


    /**
     * Half height of the wide triangles, growing each frame
     */
    float height;


    /**
     * Half height of the narrow triangle, growing each frame
     */
    float coreHeight;


    /**
     * Rate of fade
     */
    float alphaInc;
}
