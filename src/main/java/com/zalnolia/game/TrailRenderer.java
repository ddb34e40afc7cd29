/*
 * Keeps one game entity's state in plain fields and acts on it through the shared GameState. fire
 * checks the cooldowns and the released flag, then spends a stocked bomb or acts on the current
 * mode, which can call advance. advance picks a new state from the game type, releases any held
 * item and clears the combo. draw is run once per frame: it fades the trail in or out by
 * GameState.frameCount, draws four stored trail segments with images chosen by segment type and
 * scale, and decays trailStrength, which caps the trail's opacity. reset restores a few base
 * values and returns this for chaining.
 */
package com.zalnolia.game;

class TrailRenderer {

    int			state, previousState, power;
    float		speed, scale, x, y, screenX, velocityX, velocityY, targetX, targetY, friction, angle;
    boolean		visible;
    int			frame;
    /**
     * Trail point positions, indexed like the eight-entry trailTypes and trailAngles; draw only
     * uses indices below 8.
     */
    float[]		trailX = new float[32], trailY = new float[32];
    float		offsetX, offsetY;
    boolean		released, hit;
    int			hitTimer, invincibleTimer, blinkTimer, score, combo, comboTimer, lives;
    float		boost;
    boolean		boosting;
    int			boostTimer, chargeTimer, mode, modeTimer;
    float		modeScale, chargeLevel;
    int			dashTimer;
    float		dashSpeed;
    int			dashCount;
    boolean		dashing;
    float		shake;
    int			shakeTimer;
    float		fade;
    int			shrink;
    boolean		firing;
    int			targetIndex, lockTimer, flashTimer, flashCount;
    boolean		locked, flashing;
    /**
     * Per-segment image selector: 0 picks the single dot image, 1 to 6 pick entries 0 to 5 of the
     * dot image array, and -1 to -5 pick entries 0 to 4 of the alt array; any other value draws
     * nothing for that segment.
     */
    int[]		trailTypes = new int[8];
    float[]		trailAngles = new float[8];
    /**
     * trailStrength is clamped to at most 1 and decays by 0.025 on each draw call; it scales every
     * segment's alpha and caps trailAlpha.
     */
    float		trailStrength, glowAlpha, glowScale, bounceX, bounceY, recoilX, recoilY, spinSpeed, spin, tilt, wobble;
    boolean		stunned;
    int			fireCooldown, stunTimer, respawnTimer;
    float		respawnAlpha;
    boolean		respawning;
    int			deathTimer;
    /**
     * trailAlpha is the overall trail opacity that draw fades in or out and multiplies into every
     * segment's alpha.
     */
    float		trailAlpha, flashAlpha, deathX, deathY;

    /**
     * Restores only state, previousState, power, speed and scale, and every other field keeps its
     * value. Returning this lets a caller chain it.
     */
    public final TrailRenderer reset() {
        state = 0;
        previousState = 0;
        power = 50;
        speed = 7.2F;
        scale = 1.0F;
        return this;
    }

    /**
     * Passes angle/360 through MathUtil.floor and multiplies back by 360, keeping the whole-turn
     * count that floor returns, then adds r. Any earlier rotation inside that turn is dropped, so
     * r sets the angle within the turn instead of adding to it.
     */
    public final void rotate(float r) {
        angle = MathUtil.floor(angle / 360.0F) * 360.0F;
        angle += r;
    }

    /**
     * Ends the current action: it sets released, which makes fire return at once, stops firing,
     * restarts frame and moves to a state chosen from GameState.game.type, saving the old state in
     * previousState. A type with no case, such as 12, leaves state and previousState unchanged.
     * Example: type 3 with state 16 gives previousState 16 and state 177.
     */
    public final void advance() {
        released = true;
        firing = false;
        frame = 0;
        switch(GameState.game.type)
        {
        case 2:
        case 20:
        case 50:
            previousState = state; state = 16;
        break;

        case 11:
            previousState = state; state = 14;
        break;

        case 3:
            previousState = state; state = 177;
        break;

        case 4:
            previousState = state; state = 188;
        break;

        case 30:
            previousState = state; state = 17;
        break;

        case 40:
            previousState = state; state = 18;
        break;

        case 10:
        case 8:
        case 9:
        case 1:
        case 5:
        case 6:
        case 7:
        case 200:
            previousState = state; state = 16;
        break;
        }

        // The item at heldIndex is only touched when something is held, so heldIndex need not be
        // valid while holding is 0.
        if( GameState.game.holding != 0 )
        {
            GameState.items[ GameState.game.heldIndex ].released = true;
            GameState.game.holding = 0;
        }

        // The combo count is cleared and any active flash is switched off on every advance,
        // whatever the game type.
        GameState.game.comboCount = 0;
        if( GameState.flashActive )
            GameState.flashActive = false;
    }

    /**
     * Does nothing while the game is busy, after release, or while either cooldown is nonzero.
     * Otherwise it starts a 30-step fireCooldown even if no branch below acts; for example, mode 2
     * with no bombs changes nothing and only plays sound 110.
     */
    public final void fire()
    {
        if( GameState.game.busy != 0 || released || fireCooldown != 0 ||
            GameState.game.specialCooldown != 0 ) return;

        // Set before any branch, so a repeated call is rejected by the guard until fireCooldown is
        // brought back to 0.
        fireCooldown = 30;

        boolean spawn_particles = false;

        // a stocked bomb is used before the normal shot
        if( GameState.game.bombs > 0 )
        {
            GameState.game.bombs--;
            // The 100-step specialCooldown blocks later fire calls through the guard and also
            // suppresses sound 110 at the end of this call.
            GameState.game.specialCooldown = 100;
            GameState.game.playSound( 510, 1.0F );
            // Particles are only spawned at effectQuality 3. At any other quality the bomb or mode
            // action still happens, just without the burst.
            spawn_particles = (GameState.game.effectQuality == 3);
        }

        else switch( mode )
        {
        // Modes 0 and -3 end the action through advance, which also sets released, so later fire
        // calls return early.
        case 0:
        case -3:
            advance();
            spawn_particles = (GameState.game.effectQuality == 3);
            break;

        // Mode 3 drops to mode 1 and mode 6 to mode 4, each restarting modeTimer; any other mode
        // changes nothing here.
        case 3:
            mode = 1; modeTimer = 0;
            spawn_particles = (GameState.game.effectQuality == 3);
            break;

        case 6:
            mode = 4; modeTimer = 0;
            spawn_particles = (GameState.game.effectQuality == 3);
            break;
        }

        if( spawn_particles )
        {
            // The burst is placed at x, while the emitter launches start from screenX.
            GameState.game.spawnBurst( x, y, 1 );
            // pc runs from 0 to 6, giving seven launches, each on the arc at GameState.arcCounter,
            // which spawnAt advances. Each target is offset by RandomUtil.rnd(-800, 800) on both
            // axes.
            for( int pc = 0; pc <= 6; pc++ )
                GameState.lightnings[ GameState.arcCounter ].spawnAt( screenX, y, screenX + RandomUtil.rnd( -800.0F, 800.0F ), y + RandomUtil.rnd( -800.0F, 800.0F ), 22 );
        }

        // The guard required specialCooldown to be 0 on entry, and only the bomb branch sets it
        // here. So sound 110 plays for a non-bomb shot, while a bomb plays 510 instead.
        if( GameState.game.specialCooldown == 0 )
            GameState.game.playSound( 110, 1.0F );
    }

    /**
     * Updates the fade values, draws the trail with blend mode 5 when trailAlpha is above 0, then
     * decays trailStrength.
     */
    public final void draw() {
        if(trailStrength>1.0f) trailStrength=1.0f;
        // For the first 600 frames trailAlpha rises by 0.1 per call, reaching 1 after 10 calls
        // from 0. After that it falls by 0.05, taking 20 calls to go from 1 to 0.
        if( GameState.frameCount < 600 ) {
            if( trailAlpha < 1.0f )
                trailAlpha += 0.1f;
            else
                trailAlpha = 1.0f;
        } else {
            if( trailAlpha > 0.0f )
                trailAlpha -= .05f;
            else
                trailAlpha = 0.0f;
        }
        // fade drops at once to trailAlpha when trailAlpha is lower; otherwise it decays by 0.025
        // per call and is clamped at 0. Nothing else in draw reads it.
        if(trailAlpha < fade) {
            fade = trailAlpha;
        } else if(fade > 0.0f) {
            fade -= .025f;
            if(fade < 0.0f)
                fade = 0.0f;
        }

        if(trailAlpha > 0.0f) {
            float imageScale = 1.0f;

            // Modes 1 to 3 draw at modeScale and modes -1 and -2 at twice modeScale, so modeScale
            // 0.5 gives 1.0; any other mode uses 1.
            if( mode == 3 || mode == 2 || mode == 1 )
                imageScale = modeScale;
            else if( mode == -2 || mode == -1 )
                imageScale = modeScale * 2;

            // Non-positive shrink fades the trail by a tenth per step: shrink -3 gives 0.7, and
            // shrink -10 gives 0, which hides every segment. Any positive shrink leaves the factor
            // at 1.
            float shrinkScale = shrink <= 0 ? (shrink * 0.1f) + 1.0F : 1.0F;
            Draw.setBlend(5);
            // segments are drawn from the oldest one, fainter towards the tail
            for(int i=0; i<8; i+=2) {
                int seg = 7 - i;
                // weight is 0, 0.125, 0.25 and 0.375 for segments 7, 5, 3 and 1. With weight = 0, alpha is 0, so
                // segment 7 is always skipped and even slots are never read.
                float weight = i * 0.0625f;
                // Example: segment 1 with trailStrength 1 and shrinkScale 0.7 gives 0.375 * 1 *
                // 0.7 = 0.2625, which is then multiplied by trailAlpha.
                float alpha = weight * trailStrength * shrinkScale;
                if(alpha<=0.0f)
                    continue;

                Draw.setAlpha(alpha*trailAlpha);
                // The image set follows scale: exactly 1 uses the base images, above 1 the large
                // ones and below 1 the small ones. Within each set, trailTypes picks the image in
                // the same way.
                if(scale==1.0f) {
                    switch(trailTypes[seg]) {
                    case 0:
                        // Only x is shifted by cameraX; y is drawn as stored.
                        Draw.drawImage(GameState.dotImage, trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 1:
                        Draw.drawImage(GameState.dotImages[0], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 2:
                        Draw.drawImage(GameState.dotImages[1], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 3:
                        Draw.drawImage(GameState.dotImages[2], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 4:
                        Draw.drawImage(GameState.dotImages[3], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 5:
                        Draw.drawImage(GameState.dotImages[4], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 6:
                        Draw.drawImage(GameState.dotImages[5], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;

                    case -1:
                        Draw.drawImage(GameState.altDotImages[0], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -2:
                        Draw.drawImage(GameState.altDotImages[1], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -3:
                        Draw.drawImage(GameState.altDotImages[2], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -4:
                        Draw.drawImage(GameState.altDotImages[3], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -5:
                        Draw.drawImage(GameState.altDotImages[4], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    }
                } else if(scale>1.0f) {
                    switch(trailTypes[seg]) {
                    case 0:
                        Draw.drawImage(GameState.dotImageLarge, trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 1:
                        Draw.drawImage(GameState.dotImagesLarge[0], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 2:
                        Draw.drawImage(GameState.dotImagesLarge[1], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 3:
                        Draw.drawImage(GameState.dotImagesLarge[2], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 4:
                        Draw.drawImage(GameState.dotImagesLarge[3], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 5:
                        Draw.drawImage(GameState.dotImagesLarge[4], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 6:
                        Draw.drawImage(GameState.dotImagesLarge[5], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;

                    case -1:
                        Draw.drawImage(GameState.altDotImagesLarge[0], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -2:
                        Draw.drawImage(GameState.altDotImagesLarge[1], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -3:
                        Draw.drawImage(GameState.altDotImagesLarge[2], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -4:
                        Draw.drawImage(GameState.altDotImagesLarge[3], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -5:
                        Draw.drawImage(GameState.altDotImagesLarge[4], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    }
                } else if(scale<1.0f) {
                    switch(trailTypes[seg]) {
                    case 0:
                        Draw.drawImage(GameState.dotImageSmall, trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 1:
                        Draw.drawImage(GameState.dotImagesSmall[0], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 2:
                        Draw.drawImage(GameState.dotImagesSmall[1], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 3:
                        Draw.drawImage(GameState.dotImagesSmall[2], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 4:
                        Draw.drawImage(GameState.dotImagesSmall[3], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 5:
                        Draw.drawImage(GameState.dotImagesSmall[4], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case 6:
                        Draw.drawImage(GameState.dotImagesSmall[5], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;

                    case -1:
                        Draw.drawImage(GameState.altDotImagesSmall[0], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -2:
                        Draw.drawImage(GameState.altDotImagesSmall[1], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -3:
                        Draw.drawImage(GameState.altDotImagesSmall[2], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -4:
                        Draw.drawImage(GameState.altDotImagesSmall[3], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    case -5:
                        Draw.drawImage(GameState.altDotImagesSmall[4], trailX[seg]-GameState.cameraX, trailY[seg], trailAngles[seg], imageScale, imageScale);
                        break;
                    }
                }
            }
            // Alpha and blend are put back to 1 and 0 so that later drawing does not inherit the
            // trail's settings.
            Draw.setAlpha(1.0f);
            Draw.setBlend(0);
        }
        // trailStrength loses 0.025 per call while it is not negative, so a value of 1 reaches
        // about 0 after 40 calls. A negative value is set back to 0 on the next call.
        if( trailStrength < 0.0f ) trailStrength = 0.0f;
        else
            trailStrength -= 0.025f;
        // Capping trailAlpha by trailStrength makes the whole trail fade out as strength decays,
        // even during the first 600 frames.
        if(trailStrength<trailAlpha)
            trailAlpha = trailStrength;
    }
}
