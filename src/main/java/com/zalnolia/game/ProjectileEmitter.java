package com.zalnolia.game;

/**
 * Emits spark particles around the player while running,
 * at a rate that depends on the player's state
 */
class ProjectileEmitter
{
    //------------------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------------------

    public ProjectileEmitter()
    {
        active = false;
        going = false;
        sinceSpawn = 0;
        framesLeft = 0;
        particleIndex = 0;
    }


    //------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------

    public final ProjectileEmitter init()
    {
        return this;
    }

    /**
     * Starts emitting for 120 frames
     */
    public final void start()
    {
        going = true;
        active = true;
        // Unlike the slot cursor, the wait counter restarts at 0 on each start.
        sinceSpawn = 0;
        framesLeft = 120;
    }

    /**
     * Updates the particles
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
            GameState.projectileParticles[c].update();
        }


        if (GameState.player.flagA == true)
        {
            framesLeft = 0;
            active = false;
        }

        // Systems still running
        if (active)
        {
            // Frames to wait between spawns, based on the player's state
            int spawnDelay;

            // The wait between spawns is 3 frames in state 0, 1 in positive states and 6 in
            // negative ones.
            if (GameState.player.state == 0)
            {
                spawnDelay = 3;
            }
            else if (GameState.player.state > 0)
            {
                spawnDelay = 1;
            }
            else
            {
                spawnDelay = 6;
            }

            // Count frames until the next spawn
            {
                if (sinceSpawn < spawnDelay)
                {
                    // sinceSpawn stops at spawnDelay, so an overdue spawn waits without piling up.
                    sinceSpawn++;
                }
            }

            // The slot cursor moves every frame. When the wait is over but the current slot is
            // alive, the next frame tries the next slot.
            if (GameState.projectileParticles[particleIndex].active == false && sinceSpawn >= spawnDelay)
            {
                sinceSpawn = 0;
                // Spread scales with speed. For example, speed 2 gives ±32 vertically and ±48
                // horizontally.
                float spread = GameState.player.speed * 16.0f;
                GameState.projectileParticles[particleIndex].spawn(10, GameState.player.x + (RandomUtil.rnd(-spread, spread) * 1.5f), GameState.player.y + RandomUtil.rnd(-spread, spread), RandomUtil.rnd(360.0f),
                        RandomUtil.rnd(-1.0f, 1.0f), RandomUtil.rnd(1.0f, 4.0f), RandomUtil.rnd(-6.0f, 6.0f), 3.0f, 3.0f, 1.0f);
            }

            ++particleIndex;
            if (particleIndex == 64)
            {
                particleIndex = 0;
            }
        }
        else
        {
            int deadCount = 0;
            for (int c = 0; c < 64; ++c)
            {
                if (GameState.projectileParticles[c].active == false)
                {
                    ++deadCount;
                }
            }

            // going clears only when all 64 particles are dead.
            if (deadCount == 64)
            {
                going = false;
            }
        }
    }

    /**
     * Draws the emitter's particles
     */
    public final void render()
    {
          float tPosition;
          for (int c = 0; c < 64; ++c)
          {
              tPosition = GameState.projectileParticles[c].x;

              if ((tPosition - GameState.cameraX) - 64.0f >= GameState.viewRight ||
                  (tPosition - GameState.cameraX) + 64.0f <= GameState.viewLeft)
              {
                  continue;
              }

              GameState.projectileParticles[c].draw();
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
     * Frames counted since the last spawn
     */
    int sinceSpawn;


    /**
     * Frames left before spawning stops
     */
    int framesLeft;


    /**
     * The particle slot to spawn into next
     */
    int particleIndex;
}
