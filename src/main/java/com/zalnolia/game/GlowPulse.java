/*
 * Draws a fading glow that grows from a spawn point. spawn sets position, start size and growth
 * rate. update enlarges the radius at a slowing rate and fades intensity. draw stacks the same
 * texture at half, full and double radius.
 */
package com.zalnolia.game;

/**
 * Expanding glow pulse: three concentric sprites drawn at half, full and
 * double radius.
 */
class GlowPulse
{
    boolean active = false;
    int     index  = 0;
    float   x      = 0f;
    float   y      = 0f;
    float   radius = 0f;
    float   growRate  = 0f;
    float   intensity  = 0f;

    /** Jittered alphas, re-rolled each draw unless the game state is 2. */
    float   smallAlpha   = 0f;
    float   midAlpha = 0f;
    float   largeAlpha  = 0f;

    GlowPulse() {}

    /** Bind this entity to the next free slot and return it. */
    public final GlowPulse acquire()
    {
        // acquire advances pulseIndex without wrapping; spawn advances it again and wraps at 5.
        index = GameState.pulseIndex;
        GameState.pulseIndex++;
        return this;
    }

    public final void spawn(float emitX, float emitY, boolean big)
    {
        active = true;
        x = emitX;
        y = emitY;

        GameState.pulseIndex++;
        if(GameState.pulseIndex == 5)
            GameState.pulseIndex = 0;

        // A big pulse starts at half the radius and grows at half the rate.
        if(big)
        {
            radius = 0.125f;
            growRate = 0.1f;
        }
        else
        {
            radius = 0.25f;
            growRate = 0.2f;
        }
        intensity = 0.25f;
    }

    public final void draw()
    {
        if(GameState.gameState != 2)
        {
            smallAlpha  = intensity * RandomUtil.rnd(0.75f, 1f);
            midAlpha  = intensity * RandomUtil.rnd(0.5f, 0.75f);
            largeAlpha = intensity * RandomUtil.rnd(0.25f, 0.5f);
        }

        Renderer.setBlend(1);
        Renderer.setAlpha(smallAlpha);
        // Screen x is world x minus cameraX; y is used as is.
        Renderer.drawImage(GameState.pulseTexture, x - GameState.cameraX, y, radius * 0.5f, radius * 0.5f);
        Renderer.setAlpha(midAlpha);
        Renderer.drawImage(GameState.pulseTexture, x - GameState.cameraX,y, radius, radius);
        Renderer.setAlpha(largeAlpha);
        Renderer.drawImage(GameState.pulseTexture, x - GameState.cameraX,y, radius * 2f, radius * 2f);
        Renderer.setAlpha(1f);
        Renderer.setBlend(0);
    }

    public final void update()
    {
        if(growRate > 0f)
        {
            // growRate shrinks by 0.002 per update, so growth stops after about 50 updates for a
            // big pulse and about 100 for a small one.
            radius += growRate;
            growRate -= 0.002f;
        }
        // From 0.25 this reaches zero after about 50 updates, ending the pulse in both cases.
        intensity -= 0.005f;
        if(intensity < 0f)
        {
            intensity = 0f;
            active = false;
        }
    }
}
