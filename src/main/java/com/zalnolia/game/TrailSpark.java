package com.zalnolia.game;

class TrailSpark
{
    boolean active = false;
    int     life   = 0;
    float   x      = 0f;
    float   y      = 0f;
    int     index  = 0;

    TrailSpark() {}

    public final void spawn(float emitX, float emitY)
    {
        float scale;

        active = true;
        // The spark is active for 60 updates and deactivates on exactly the 60th.
        life = 60;
        x = emitX;
        y = emitY;
        scale = RandomUtil.rnd(0.5f, 0.75f);
        // This spawns into the slot stored in index, which draw and update read, then advances the
        // shared rippleIndex, wrapping at 20.
        GameState.rippleParticles[index].spawn(
                3,
                x,
                y,
                RandomUtil.rnd(360f),
                RandomUtil.rnd(-2f, 2f),
                RandomUtil.rnd(-2f, 0f),
                RandomUtil.rnd(-6f, 6f),
                scale,
                scale,
                RandomUtil.rnd(0.5f, 0.75f));

        GameState.rippleIndex++;
        if(GameState.rippleIndex == 20)
            GameState.rippleIndex = 0;
    }

    /** Bind this entity to the next free slot and return it. */
    public final TrailSpark acquire()
    {
        index = GameState.rippleIndex;
        GameState.rippleIndex++;
        return this;
    }

    public final void draw()
    {
        if(GameState.rippleParticles[index].x - GameState.cameraX - 20f < GameState.viewRight && GameState.rippleParticles[index].x - GameState.cameraX + 20f > GameState.viewLeft)
            GameState.rippleParticles[index].draw();
    }

    public final void update()
    {
        life--;

        if(life == 0)
            active = false;
        GameState.rippleParticles[index].update();
    }
}
