/*
 * Animates five sparkles, each flying from a start point through its own random middle point to an
 * end point, staggered in time. start seeds them, update moves each by 0.03 of its path per call
 * and cycles its texture frame, and draw shows those in flight with a fade at both ends.
 */
package com.zalnolia.game;

class SparkleEffect
{
    boolean isActive = false;
    int[] frameCounters = new int[5];
    float[] progress = new float[5];
    float[] angles = new float[5];
    float startX = 0;
    float[] midX = new float[5];
    float[] xPositions = new float[5];
    float startY = 0;
    float[] midY = new float[5];
    float[] yPositions = new float[5];
    float endX = 0;
    float endY = 0;

    public final SparkleEffect getSelf(){
        return this;
    }

    public final void update(){
        int i;
        for(i = 0; i < 5; i += 1){
            // Counters cycle from 0 to 119. Draw halves them, so itemTextures is indexed from 0
            // to 59.
            if(this.frameCounters[i] < 119){
                this.frameCounters[i] += 1;
            }else{
                this.frameCounters[i] = 0;
            }
            // progress starts at i * -0.2, so sparkle 3 waits 20 updates (0.6 / 0.03) before draw
            // shows it.
            if(this.progress[i] < 1.0f){
                this.progress[i] += 0.03f;
                this.angles[i] += 1.0f;
                if(this.angles[i] > 360.0f){
                    this.angles[i] -= 360.0f;
                }
                // Each half of the path maps to 0..1; e.g. progress 0.25 is halfway from start to
                // middle.
                if(this.progress[i] < 0.5f){
                    this.xPositions[i] = this.startX + ((this.midX[i] - this.startX) * this.progress[i] * 2.0f);
                    this.yPositions[i] = this.startY + ((this.midY[i] - this.startY) * this.progress[i] * 2.0f);
                }else{
                    this.xPositions[i] = this.midX[i] + ((this.endX - this.midX[i]) * ((this.progress[i] - 0.5f) * 2.0f));
                    this.yPositions[i] = this.midY[i] + ((this.endY - this.midY[i]) * ((this.progress[i] - 0.5f) * 2.0f));
                }
                // midY moves 10% toward the midpoint of startY and endY each update, so an offset
                // of 300 becomes 270 after one update.
                this.midY[i] = ((this.midY[i] * 9.0f + ((this.startY + this.endY) * 0.5f)) * 0.1f);
            }
        }
    }

    public final void start(float sx,float sy,float ex,float ey){
        this.isActive = true;
        this.startX = sx;
        this.startY = sy;
        this.endX = ex;
        this.endY = ey;
        int i;
        for(i = 0; i < 5; i += 1){
            this.xPositions[i] = sx;
            this.yPositions[i] = sy;
            this.progress[i] = i * -0.2f;
            // Frames are offset by 20 so the five sparkles show different textures.
            this.frameCounters[i] = i * 20;
            this.angles[i] = RandomUtil.rnd(360.0f);
            this.midX[i] = ((sx + ex) * 0.5f);
            this.midY[i] = ((sy + ey) * 0.5f) + RandomUtil.rnd(-300.0f, 300.0f);
        }
    }

    public final void draw(){
        float scale, alpha;
        Renderer.setColor(255.0f, 255.0f, 255.0f);
        int i;
        for(i = 0; i < 5; i += 1){
            if(this.progress[i] > 0.0f && this.progress[i] < 1.0f){
                // Fades in to alpha 1 and scale 1.5 by 0.4, holds to 0.6, then shrinks to alpha 0
                // and scale 0.5 at 1.0.
                if(this.progress[i] < 0.4f){
                    alpha = 2.5f * this.progress[i];
                    scale = 0.5f + 2.5f * this.progress[i];
                    Renderer.setAlpha(alpha);
                }else if(this.progress[i] > 0.6f){
                    alpha = 1.0f - 2.5f * (this.progress[i] - 0.6f);
                    scale = 1.5f - 2.5f * (this.progress[i] - 0.6f);
                    Renderer.setAlpha(alpha);
                }else{
                    scale = 1.5f;
                    Renderer.setAlpha(1.0f);
                }
                Renderer.drawImage(GameState.itemTextures[(int)(0.5f * this.frameCounters[i])], this.xPositions[i], this.yPositions[i], this.angles[i], scale, scale);
            }
        }
        // Alpha is reset so later drawing is not faded.
        Renderer.setAlpha(1.0f);
    }
}
