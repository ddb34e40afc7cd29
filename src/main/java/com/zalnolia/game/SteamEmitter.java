package com.zalnolia.game;

/**
 * Particle emitter system that releases steam from the steam origin point
 */
class SteamEmitter
{
    //------------------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------------------

    public SteamEmitter()
    {
        active = false;
        going = false;
        spawnCounter = 0;
        framesLeft = 0;
    }


    //------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------

    public final SteamEmitter init()
    {
        // This returns this so creation can be chained.
        return this;
    }

    /**
     * Starts emitting steam for 120 frames
     */
    public final void start()
    {
        // The spawn counter is not reset here, so slot selection continues from where it stopped.
        going = true;
        active = true;
        framesLeft = 120;
    }

    /**
     * Updates the steam particles
     * and spawns new particles as necessary
     */
    public final void update()
    {
        --framesLeft;
        if (framesLeft <= 0)
        {
            active = false;
        }

        for (int c = 0; c < 64; ++c)
        {
            GameState.steamParticles[c].update();
        }


        // flagA on the player cuts spawning at once, whatever time is left.
        if (GameState.player.flagA == true)
        {
            framesLeft = 0;
            active = false;
        }

        // Systems still running
        if (active)
        {
            // Spawn particle
            if (GameState.steamParticles[(int)(spawnCounter * 0.5f)].active == false)
            {
                float pAlpha;

                // Stage 12 draws the steam at a quarter of the usual alpha.
                if (GameState.game.stage == 12)
                {
                    pAlpha = 0.125f;
                }
                else
                {
                    pAlpha = 0.5f;
                }

                // Steam drifts at 5% of the player's velocity.
                GameState.steamParticles[(int)(spawnCounter * 0.5f)].spawn(12, GameState.steamOrigin.x, GameState.steamOrigin.y,
                        RandomUtil.rnd(360.0f), GameState.player.velX * 0.05f, GameState.player.velY * 0.05f, RandomUtil.rnd(-2.0f, 2.0f), 3.0f, 3.0f, pAlpha);
            }

            ++spawnCounter;
            if (spawnCounter >= 128.0f)
            {
                spawnCounter = 0;
            }
        }
        else
        {
            int count = 0;
            for (int c = 0; c < 64; ++c)
            {
                if (GameState.steamParticles[c].active == false)
                {
                    ++count;
                }
            }
            // going clears only when all 64 steam particles are dead.
            if (count == 64)
            {
                going = false;
            }
        }
    }

    /**
     * Draws the steam particles
     */
    public final void render()
    {
          // Blend mode and colour are set here because other renderers may leave them changed.
          Renderer.setBlend(0);

          Renderer.setColor(255.0f, 255.0f, 255.0f);

          float tPosition;
          for (int c = 0; c < 64; ++c)
          {
              tPosition = GameState.steamParticles[c].x;

              if ((tPosition - GameState.cameraX) - 128.0f >= GameState.viewRight ||
                  (tPosition - GameState.cameraX) + 128.0f <= GameState.viewLeft)
              {
                  continue;
              }

              GameState.steamParticles[c].draw();
          }
    }


    //------------------------------------------------------------------------------
    // Members
    //------------------------------------------------------------------------------

    /**
     * Whether this system is still spawning particles
     */
    boolean active;


    /**
     * Whether this system is in use, until all its particles have died
     */
    boolean going;


    /**
     * Spawn counter; half of it selects the particle slot
     */
    int spawnCounter;


    /**
     * Frames left before spawning stops
     */
    int framesLeft;
}
