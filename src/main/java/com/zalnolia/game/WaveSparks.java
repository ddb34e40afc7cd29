package com.zalnolia.game;

/**
 * There are six wave particles per group: group g owns waveParticles g*6 through g*6+5. There are
 * 12 groups because the counter wraps at 12.
 */
class WaveSparks
{
    boolean active = false;
    int     life   = 0;
    float   x      = 0f;
    float   y      = 0f;
    int     group  = 0;

    WaveSparks() {}

    /**
     * Spawns this group's six particles in a row starting at (emitX, emitY).
     * @param emitX Emitter x coordinate.
     * @param emitY Emitter y coordinate.
     * @param spacing Horizontal distance between neighbouring particles.
     * @param velXOffset Offset added to each particle's horizontal velocity.
     * @param speed Base vertical velocity of the particles.
     * @param scale Particle scale.
     * @param index Wave source index; 10 skips the edge adjustments.
     * @param maxAlpha Multiplier for the particles' random alpha.
     */
    public final void spawn(float emitX, float emitY, float spacing, float velXOffset, float speed, float scale, int index, float maxAlpha)
    {
        int     k, end;
        float   pos, velX, fallSpeed;

        active = true;
        life = 60;
        x = emitX;
        y = emitY;
        // Every spawn also advances the shared group counter, which wraps to 0 when it reaches 12.
        GameState.splashIndex++;
        if(GameState.splashIndex == 12)
            GameState.splashIndex = 0;

        k= group * 6;
        end= k + 5;
        for(; k <= end; k++)
        {
            // Quantize the particle index into 0..5 to position each slot in
            // the wave's render strip.
            pos = k % 6;
            // Horizontal velocity fans out across the row, from -3 at slot 0 to +2 at slot 5,
            // before velXOffset is added.
            velX = -3f + pos;
            velX = velX + velXOffset;

            // From here on, pos holds the particle's x, e.g. spacing 20 puts slot 3 at emitX +
            // 60.
            pos = x + (pos * spacing);

            fallSpeed = speed;
            // Source index 10 spawns the wave without the edge speed boosts.
            if(index != 10)
            {
                // Left of the source, the fall boost halves slot by slot: 1.6 at slot 0 down to
                // 0.1 at slot 4, and none at slot 5. Right of source + 180 it mirrors: 0.1 at slot
                // 1 up to 1.6 at slot 5, and none at slot 0.
                if(pos < GameState.characters[index].x)
                {
                    switch(k - group * 6)
                    {
                        case 0:
                            fallSpeed = speed + 1.6f;
                            break;

                        case 1:
                            fallSpeed = speed + 0.8f;
                            break;

                        case 2:
                            fallSpeed = speed + 0.4f;
                            break;

                        case 3:
                            fallSpeed = speed + 0.2f;
                            break;

                        case 4:
                            fallSpeed = speed + 0.1f;
                            break;
                    }
                }
                else if(pos > GameState.characters[index].x + 180f)
                {
                    switch(k - group * 6)
                    {
                        case 1:
                            fallSpeed = speed + 0.1f;
                            break;

                        case 2:
                            fallSpeed = speed + 0.2f;
                            break;

                        case 3:
                            fallSpeed = speed + 0.4f;
                            break;

                        case 4:
                            fallSpeed = speed + 0.8f;
                            break;

                        case 5:
                            fallSpeed = speed + 1.6f;
                            break;
                    }
                }
            }

            GameState.waveParticles[k].spawn(  3,
                                    pos,
                                    y,
                                    RandomUtil.rnd(360f),
                                    velX,
                                    fallSpeed,
                                    RandomUtil.rnd(-6f, 6f),
                                    scale,
                                    scale,
                                    RandomUtil.rnd(0.5f, 0.75f) * maxAlpha);
        }
    }

    /** Bind this entity to the next free slot and return it. */
    public final WaveSparks acquire()
    {
        group = GameState.splashIndex;
        GameState.splashIndex++;
        return this;
    }

    public final void draw()
    {
        int k, end;

        k = group * 6;
        // draw and update cover the same six particles that spawn fills.
        end = k + 6;
        for(; k < end; k++)
        {
            if(GameState.waveParticles[k].x - GameState.cameraX - 20f < GameState.viewRight
            && GameState.waveParticles[k].x - GameState.cameraX + 20f > GameState.viewLeft)
                GameState.waveParticles[k].draw();
        }
    }

    public final void update()
    {
        life--;

        // The equality test deactivates the group on exactly the 60th update after spawn.
        if(life == 0)
            active = false;

        int i,j;

        i = group * 6;
        j = i + 6;
        for(; i < j; i++)
            GameState.waveParticles[i].update();
    }
}
