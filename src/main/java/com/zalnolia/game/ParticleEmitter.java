package com.zalnolia.game;

/**
 * Emits a stream of particles behind the player, an enemy or an actor.
 * The emitter doesn't move along with the object, so the particles stay where they were spawned and "trail" behind the emitter
 */
class ParticleEmitter
{
    //------------------------------------------------------------------------------
    //  Constructors
    //------------------------------------------------------------------------------

    public ParticleEmitter()
    {
        target = 0;
        active = false;
        poolIndex = 0;
        particleStartIndex = 0;
        particleEndIndex = 0;
        attached = false;
        going = false;
        emAge = 0;
        emTimer = 0;
        spawnCursor = 0;
    }


    //------------------------------------------------------------------------------
    //  Methods
    //------------------------------------------------------------------------------

    /**
     * Resets this emitter, so it's no longer active and on the screen
     */
    public final void reset()
    {
        // 99999 is the unused marker for target. Only target and active are cleared; the 32
        // particles keep whatever state they had.
        target = 99999;
        active = false;
    }


    /**
     * Allocates this object from the emitter pool
     */
    public final ParticleEmitter allocate()
    {
        // Each emitter owns 32 consecutive particles. For example, poolIndex 2 owns particles
        // 64..95, and the end index is inclusive.
        poolIndex = GameState.emitterIndex;
        particleStartIndex = poolIndex * 32;
        particleEndIndex = particleStartIndex + 32 - 1;
        // The shared counter moves on so the next allocate takes the next 32-slot block.
        // GameState.particles must hold 32 entries per allocated emitter.
        GameState.emitterIndex++;
        return this;
    }

    /**
     * Activates the particle emitter to get into the action
     * @param target
     * @param attached
     */
    public final void activate(int target, boolean attached)
    {
        active = true;
        going = true;
        emAge = 0;
        emTimer = 0;
        this.target = target;
        spawnCursor = 0;
        this.attached = attached;
        // Only non-player kinds (below 1000) advance GameState.emitterIndex, and it wraps from 8
        // to 0. Player kinds 1000..1002 leave it unchanged.
        if (target < 1000)
        {
            GameState.emitterIndex++;
            if (GameState.emitterIndex == 8)
            {
                GameState.emitterIndex = 0;
            }
        }
    }


    /**
     * Draws all particles in the emitter that are near the visible area
     */
    public final void render()
    {
        float testPosition;

        for (int c = particleStartIndex; c <= particleEndIndex; ++c)
        {
            testPosition = GameState.particles[c].x;
            // A particle is skipped only when it lies more than 128 units past either view edge
            // relative to the camera. This lets partly visible particles still draw.
            if ((testPosition - GameState.cameraX) - 128.0f >= GameState.viewRight ||
                (testPosition - GameState.cameraX) + 128.0f <= GameState.viewLeft)
            {
                continue;
            }

            GameState.particles[c].draw();
        }
    }


    /**
     * Updates logic for all particles in this emitter
     */
    public final void update()
    {
        int c;

        ++emAge;
        // At age 160 spawning stops, but particles already out keep updating until they die.
        if (emAge >= 160)
        {
            going = false;
        }

        // The timer keeps dropping every frame and may go negative. A spawn happens whenever it is
        // 0 or less.
        --emTimer;

        // Update all the particles owned by this emitter
        for (c = particleStartIndex; c <= particleEndIndex; ++c)
        {
            // Particles update even after going is false, so live ones can finish their life.
            GameState.particles[c].update();
        }

        if (target == 1000)
        {
            // Player kinds only push emAge to 160 and leave going as it is. One more spawn can
            // happen this frame, and the age check stops spawning on the next update.
            if (GameState.player.lives == 0)
            {
                emAge = 160;
                GameState.player.invulnerable = false;
            }
        }
        else if (target == 1001)
        {
            if (GameState.player.state != 1)
            {
                emAge = 160;
            }
        }
        else if (target == 1002)
        {
            if (!GameState.player.grounded)
            {
                emAge = 160;
                GameState.player.invulnerable = false;
            }
        }
        // Shut down the emitter if we're targeting an enemy, and it just died
        else if (!attached)
        {
            // Type 0 is treated as a dead enemy. Clearing going here as well prevents a spawn
            // in this same frame.
            if (GameState.enemies[target].type == 0)
            {
                emAge = 160;
                going = false;
            }
            else if (GameState.enemies[target].type == 8)
            {
                // A type 8 enemy stops the emitter once its y plus 32 passes 835.
                if (GameState.enemies[target].y + 32.0f > 835.0f)
                {
                    emAge = 160;
                    going = false;
                }
            }
        }


        // Spawn new particles if the emitter is running
        if (going)
        {
            if (emTimer <= 0)
            {
                float spawnGap;

                // Spawn more often the faster the followed object moves
                if (target == 1000 || target == 1001)
                {
                    // Spawn gap is 15 minus the speed, floored at 2 frames. Speed 5 gives a
                    // 10-frame gap; speed 14 is clamped to 2. Kind 1002 floors at 1 instead.
                    spawnGap = 15.0f - Geometry.distance(GameState.player.velX, GameState.player.velY);
                    if (spawnGap < 2)
                    {
                        spawnGap = 2.0f;
                    }
                }
                else if (target == 1002)
                {
                    spawnGap = 15.0f - Geometry.distance(GameState.player.velX, GameState.player.velY);
                    if (spawnGap < 1.0f)
                    {
                        spawnGap = 1.0f;
                    }
                }
                else
                {
                    if (attached)
                    {
                        spawnGap = 15.0f - Geometry.distance(GameState.actors[target].offsetX, GameState.actors[target].offsetY);
                        if (spawnGap < 2)
                        {
                            spawnGap = 2.0f;
                        }
                    }
                    else
                    {
                        spawnGap = 15.0f - Geometry.distance(GameState.enemies[target].velX, GameState.enemies[target].velY);
                        if (spawnGap < 2)
                        {
                            spawnGap = 2.0f;
                        }
                    }
                }

                // The fractional part is dropped, so a gap of 9.7 becomes 9 frames.
                emTimer = (int)spawnGap;

                int pSlot = particleStartIndex + spawnCursor;

                // If the slot's particle is still alive, nothing spawns this turn, but the cursor
                // still advances below.
                if (GameState.particles[pSlot].active == false)
                {
                    if (target == 1000 || target == 1001)
                    {
                        GameState.particles[pSlot].spawn(4, GameState.player.x + RandomUtil.rnd(-32.0f, 32.0f), GameState.player.y + 20.0f,
                                RandomUtil.rnd(360.0f), RandomUtil.rnd(-6.0f, 6.0f), RandomUtil.rnd(-0.25f, -0.75f), RandomUtil.rnd(-2.0f, 2.0f), 0.25f, 0.25f, 0.5f);
                    }
                    else if (target == 1002)
                    {
                        GameState.particles[pSlot].spawn(4, GameState.player.x + (12.0f * GameState.player.speed), GameState.player.y - (GameState.player.speed * 6.0f),
                                RandomUtil.rnd(360.0f), RandomUtil.rnd(-6.0f, 6.0f), RandomUtil.rnd(-0.125f, -0.5f), RandomUtil.rnd(-1.0f, 1.0f), 0.125f, 0.125f, 0.3f);

                    }
                    else
                    {

                        if (attached)
                        {
                            if (GameState.actors[target].kind == 20)
                            {
                                GameState.particles[pSlot].spawn(4, GameState.actors[target].x + RandomUtil.rnd(-16.0f, 16.0f), GameState.actors[target].y - 16.0f,
                                        RandomUtil.rnd(360.0f), RandomUtil.rnd(-6.0f, 6.0f), RandomUtil.rnd(-0.25f, -0.75f), RandomUtil.rnd(-2.0f, 2.0f), 0.25f, 0.25f, 0.5f);
                            }
                            else
                            {
                                GameState.particles[pSlot].spawn(4, GameState.actors[target].x + RandomUtil.rnd(-16.0f, 16.0f), GameState.actors[target].y + 16.0f,
                                        RandomUtil.rnd(360.0f), RandomUtil.rnd(-6.0f, 6.0f), RandomUtil.rnd(-0.25f, -0.75f), RandomUtil.rnd(-2.0f, 2.0f), 0.25f, 0.25f, 0.5f);
                            }
                        }
                        else
                        {
                            float alpha = 0.5f;

                            if (GameState.enemies[target].type == 8)
                            {
                                // For type 8 enemies, alpha fades with emitter age. At emAge 80 it
                                // is 0.5 * 80/160 = 0.25.
                                alpha = 0.5f * (((160.0f - emAge)) / 160.0f);
                            }

                            // Enemies with negative y spawn nothing, while the cursor still moves
                            // on.
                            if (GameState.enemies[target].y >= 0.0f)
                            {
                                GameState.particles[pSlot].spawn(4, GameState.enemies[target].x + RandomUtil.rnd(-16.0f, 16.0f), GameState.enemies[target].y + 16.0f,
                                        RandomUtil.rnd(360.0f), RandomUtil.rnd(-6.0f, 6.0f), RandomUtil.rnd(-0.25f, -0.75f), RandomUtil.rnd(-2.0f, 2.0f), 0.25f, 0.25f, alpha);
                            }
                        }
                    }
                }

                // The cursor cycles 0..31 inside this emitter's own block.
                ++spawnCursor;
                if (spawnCursor == 32)
                {
                    spawnCursor = 0;
                }
            }

        }
        else
        {
            // Reset the emitter once all our particles expire
            int killedParticles = 0;

            for (c = particleStartIndex; c <= particleEndIndex; ++c)
            {
                if (GameState.particles[c].active == false)
                {
                    killedParticles++;
                }
            }

            // Reset happens only when all 32 owned particles are dead. A single live one keeps the
            // emitter allocated.
            if (killedParticles == 32)
            {
                reset();
            }
        }

    }


    //------------------------------------------------------------------------------
    //  Members
    //------------------------------------------------------------------------------

    /**
     * The enemy or actor index this emitter is tied to.
     * The values 1000 to 1002 tie it to the player, and 99999 marks it as unused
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
     * Flag indicating that target indexes the actor array
     * instead of the enemy array
     */
    boolean attached;


    /**
     * Whether this emitter is still updating itself and spawning particles
     */
    boolean going;


    /**
     * Our cycle age
     */
    int emAge;


    /**
     * Cooldown between particle spawns - reset after one particle spawns
     */
    int emTimer;


    /**
     * The index in our emitter's particle array of the current particle index
     * to spawn the next particle into.  We keep a number of particles
     * active and alive at once, in a circular buffer, before we reset them
     */
    int spawnCursor;


}
