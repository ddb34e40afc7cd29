package com.zalnolia.game;

/**
 * Particle emitters constantly fire off a stream of particles during their life.  The particles
 * make the enemy or boss look cooler.
 * Each frame, a particle is spawned into the next slot if that slot is free
 * The emitter doesn't move along with the enemy, so the particles are persistent in space and "trail" behind the emitter
 */
class TrailEmitter
{

    //------------------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------------------

    public TrailEmitter()
    {
        target = 0;
        active = false;
        poolIndex = 0;
        particleStartIndex = 0;
        particleEndIndex = 0;
        going = false;
        attached = false;
        emAge = 0;
        spawnCursor = 0;
        lifespan = 0;
        offsetX = 0.0f;
        offsetY = 0.0f;
    }


    //------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------


    /**
     * Resets this emitter, so it's no longer active and on the screen
     */
    public final void reset()
    {
        target = 99999;
        active = false;
    }


    /**
     * Allocates this object from the emitter pool
     */
    public final TrailEmitter allocate()
    {
        poolIndex = GameState.trailIndex;
        // Each trail emitter owns 4 consecutive trail particles. For example, poolIndex 3 owns
        // 12..15.
        particleStartIndex = poolIndex * 4;
        particleEndIndex = particleStartIndex + 4 - 1;
        GameState.trailIndex++;
        return this;
    }

    /**
     * Starts up this emitter, which means initialization and setting the main object for the emitter to trail all of the particles
     * @param targetIndex
     * @param isPlay
     * @param isAttached
     * @param offX
     * @param offY
     */
    public final void activate(int targetIndex, boolean isPlay, boolean isAttached, float offX, float offY)
    {
        active = true;
        going = true;
        attached = isAttached;
        emAge = 0;
        target = targetIndex;
        spawnCursor = 0;
        // Activation advances the shared trail index, wrapping from 8 to 0.
        GameState.trailIndex++;
        if (GameState.trailIndex == 8)
        {
            GameState.trailIndex = 0;
        }
        // An isPlay trail lasts 4 frames; any other lasts 160.
        if (isPlay)
        {
            lifespan = 4;
        }
        else
        {
            lifespan = 160;
        }
        offsetX = offX;
        offsetY = offY;
    }


    /**
     * Starts this emitter on the player with a short lifespan
     */
    public final void prime()
    {
        active = true;
        going = true;
        attached = false;
        emAge = 0;
        // 9999 marks a player trail. Update spawns it at the player instead of indexing the enemy
        // array.
        target = 9999;
        spawnCursor = 0;
        GameState.trailIndex++;
        if (GameState.trailIndex == 8)
        {
            GameState.trailIndex = 0;
        }
        lifespan = 4;
        offsetX = 0.0f;
        offsetY = 0.0f;
    }

    /**
     * Draws all particles in the emitter that are near the visible area
     */
    public final void render()
    {
        int c;
        float testPosition;

        // Blend mode 1 applies only to these particles and is set back to 0 after the loop. Keep
        // the pair together.
        Renderer.setBlend(1);

        for (c = particleStartIndex; c <= particleEndIndex; ++c)
        {
            testPosition = GameState.trailParticles[c].x;

            // A particle is skipped only when more than 64 units past either view edge.
            if ((testPosition - GameState.cameraX) - 64.0f >= GameState.viewRight ||
                (testPosition - GameState.cameraX) + 64.0f <= GameState.viewLeft)
            {
                continue;
            }

            GameState.trailParticles[c].draw();
        }

        Renderer.setBlend(0);
    }


    /**
     * Updates logic for all particles in this emitter
     */
    public final void update()
    {
        emAge++;
        // Age is incremented before the check. With lifespan 4, spawning runs at ages 1, 2 and 3
        // and stops at 4.
        if (emAge >= lifespan)
        {
            going = false;
        }

        // Update all the particles owned by this emitter
        int c;
        for (c = particleStartIndex; c <= particleEndIndex; ++c)
        {
            GameState.trailParticles[c].update();
        }

        // Shut down the emitter if we're targeting an enemy, and it just died
        if (attached == false)
        {
            // Here target indexes the enemy array. An enemy of type 0 or type 8 ends spawning at
            // once.
            if (target != 9999)
            {
                if (GameState.enemies[target].type == 0)
                {
                    emAge = lifespan;
                    going = false;
                }
                else if (GameState.enemies[target].type == 8)
                {
                    emAge = lifespan;
                    going = false;
                }
            }
        }


        // Spawn new particles if the emitter is running
        if (going == true)
        {
            int pSlot = particleStartIndex + spawnCursor;

            // A still-living particle in the cursor slot blocks spawning this frame, but the
            // cursor advances anyway.
            if (GameState.trailParticles[pSlot].active == false)
            {
                if (attached == false)
                {
                    if (target != 9999)
                    {
                        // Enemy trails spawn only while the enemy has positive y and is flagged.
                        if (GameState.enemies[target].y > 0.0f)
                        {
                            if (GameState.enemies[target].flagged == true)
                            {
                                // An offsetX of 0 means the trail spawns around the enemy plus its
                                // own offset. Otherwise offsetX/offsetY are used as an absolute
                                // spawn point, and only when offsetY is positive.
                                if (offsetX == 0.0f)
                                {
                                    if (GameState.enemies[target].y > 0.0f)
                                    {
                                        GameState.trailParticles[pSlot].spawn(2, GameState.enemies[target].x + RandomUtil.rnd(-16.0f, 16.0f) + GameState.enemies[target].velX, GameState.enemies[target].y + RandomUtil.rnd(-16.0f, 16.0f) + GameState.enemies[target].velY,
                                                0.0f, RandomUtil.rnd(-16.0f, 16.0f), RandomUtil.rnd(-8.0f, 8.0f), 0.0f, 1.0f, 1.0f, RandomUtil.rnd(0.2f, 0.4f));
                                    }
                                }
                                else
                                {
                                    if (offsetY > 0.0f)
                                    {
                                        GameState.trailParticles[pSlot].spawn(2, offsetX, offsetY, 0.0f, RandomUtil.rnd(-16.0f, 16.0f), RandomUtil.rnd(-16.0f, 16.0f), 0.0f, 1.0f, 1.0f, RandomUtil.rnd(0.2f, 0.4f));
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // The player trail uses kind 222 and leads the player by one frame of
                        // velocity.
                        GameState.trailParticles[pSlot].spawn(222, GameState.player.x + RandomUtil.rnd(-16.0f, 16.0f) + GameState.player.velX, GameState.player.y + 8.0f + GameState.player.velY,
                                0.0f, RandomUtil.rnd(-1.0f, 8.0f), RandomUtil.rnd(-2.0f, 4.0f), 0.0f, 1.0f, 1.0f, RandomUtil.rnd(0.1f, 0.15f));
                    }
                }
                else
                {
                    // An attached trail indexes the actor array. Kind 20 spawns 8..24 units above
                    // the actor; others spawn 16 below plus the actor's offset.
                    if (GameState.actors[target].kind == 20)
                    {
                        GameState.trailParticles[pSlot].spawn(2, GameState.actors[target].x + RandomUtil.rnd(-8.0f, 8.0f),
                                GameState.actors[target].y - RandomUtil.rnd(8.0f, 24.0f), 0.0f,
                                RandomUtil.rnd(-16.0f, 16.0f), RandomUtil.rnd(-8.0f, 8.0f), 0.0f, 1.0f, 1.0f,
                                RandomUtil.rnd(0.2f, 0.4f));
                    }
                    else
                    {
                        GameState.trailParticles[pSlot].spawn(2, GameState.actors[target].x + RandomUtil.rnd(-8.0f, 8.0f) + GameState.actors[target].offsetX,
                                GameState.actors[target].y + 16.0f + GameState.actors[target].offsetY, 0.0f,
                                RandomUtil.rnd(-16.0f, 16.0f), RandomUtil.rnd(-8.0f, 8.0f), 0.0f, 1.0f, 1.0f,
                                RandomUtil.rnd(0.2f, 0.4f));

                    }

                }
            }

            ++spawnCursor;

            // The cursor cycles 0..3 inside this emitter's block.
            if (spawnCursor == 4)
            {
                spawnCursor = 0;
            }
        }

        // Reset the emitter once all our particles expire
        else
        {

            int killedParticles = 0;

            for (c = particleStartIndex; c <= particleEndIndex; ++c)
            {
                if (GameState.trailParticles[c].active == false)
                {
                    killedParticles++;
                }
            }

            // Reset happens only once all 4 owned particles are dead.
            if (killedParticles == 4)
            {
                reset();
            }
        }
    }


    //------------------------------------------------------------------------------
    //  Members
    //------------------------------------------------------------------------------


    /**
     * The enemy this emitter type is targeting, and is tied to
     * Used for things like special effects, or anything associated with an enemy.
     * Note that the constant 9999 is used as a boolean so if this is the case, it's
     * not associated with an enemy
     */
    int target;


    /**
     * Whether this emitter is loaded and running yet
     */
    boolean active;


    /**
     * Our emitter index based on what order we were called in
     */
    int poolIndex;


    /**
     * Index start of this emitter's particles
     */
    int particleStartIndex;


    /**
     * Index end of this emitter's particles
     */
    int particleEndIndex;


    /**
     * Whether this emitter is still updating itself and spawning particles
     */
    boolean going;


    /**
     * Flag indicating that target indexes the actor array instead of the enemy array
     */
    boolean attached;


    /**
     * Our cycle age
     */
    int emAge;


    /**
     * The index in our emitter's particle array of the current particle index
     * to spawn the next particle into.  We keep a number of particles
     * active and alive at once, in a circular buffer, before we reset them
     */
    int spawnCursor;


    /**
     * Our number of frames before we expire - some emitters last 4 frames, others 160
     */
    int lifespan;


    /**
     * An X position used to place the particles at a location other than directly at the entity in question
     */
    float offsetX;


    /**
     * A Y position used to place the particles at a location other than directly at the entity in question
     */
    float offsetY;
}
