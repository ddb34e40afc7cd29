/*
 * Simulates ground-level obstacles in a scrolling scene: each instance keeps a world x, a lane
 * row, a depth scale, a speed and animation counters, and is drawn at screenX, a camera-relative
 * position from Game.adjustX. A caller runs update each tick and draw or drawAnimated to render.
 * update moves the obstacle by speed, stops it near a left limit, and calls spawn to re-roll kind,
 * row height and direction once it leaves a band around Game.cameraX. Kinds 3–5 drive shared audio
 * state on Game.game. The shared loopVehicleAbout flag is set when spawn picks one of those kinds
 * and cleared by update when that obstacle leaves in game states 1, 3 and 15. spawn also reads
 * every other slot of Game.groundTraffic to keep middle-lane obstacles apart.
 */
package com.zalnolia.game;

/**
 * Obstacles live in the pooled Game.groundTraffic slots, and spawn re-rolls an obstacle in place when
 * it leaves the window.
 */
class GroundTraffic
{
   /**
    * Slot of this obstacle in Game.groundTraffic, set by spawn; the separation scan skips this
    * slot, and index % 4 staggers limitX.
    */
   int index;
   /**
    * World x position, advanced by speed on each update and compared with Game.cameraX for the
    * leave and respawn tests.
    */
   float x;
   /**
    * Lane index; spawn maps 0–3 to row heights, and in modes 1 and 3 only lanes 1 and 2 can get
    * kinds 3–8 or take part in the separation scan.
    */
   int lane;
   /**
    * Screen row: a lane base of 855, 869, 886 or 897 plus a small random jitter; scale is derived
    * from it.
    */
   float y;
   /**
    * Depth scale from y, passed to Game.adjustX; y = 855 gives 1.03 + 20 × 0.003 = 1.09, and y =
    * 897 gives 1.216.
    */
   float scale;
   /**
    * Extra stopping offset: update zeroes speed once x drops below 405 + limitX.
    */
   float limitX;
   /**
    * Camera-relative draw position cached from Game.adjustX; both draw methods use it rather than
    * x.
    */
   float screenX;
   /**
    * Movement per update call; its sign picks the sprite facing, and zero selects the idle frames
    * in drawAnimated.
    */
   float speed;
   /**
    * Set true by spawn only for kinds 3–5; it enables the audio code in update and the flag
    * release when the obstacle leaves.
    */
   boolean hasLoop;
   /**
    * Visibility state: 10 and 0 suppress drawing, 10 also stops update, and spawn always leaves it
    * at 2.
    */
   int state = 2;
   /**
    * Obstacle type: 0–2 get slow random speeds and multi-sprite animation, 3–8 get the ±1.6 stage
    * speeds, and draw handles only 3–8.
    */
   int kind;
   /**
    * Animation step 0–3; spawn briefly uses it as a 0/1 coin toss for direction before resetting
    * it to 0.
    */
   int frame;
   /**
    * Sound countdown for kinds 3–5, decremented by update down to 0 and then held there.
    */
   int timer;
   /**
    * Count of update-side draw calls between animation steps, reset on each frame advance.
    */
   int frameCounter;

   /**
    * Re-rolls this obstacle in place. Mode 10 picks kind 0–2 and takes laneIndex as the lane.
    * Modes 1, 3 and 15 keep the stored lane field, so callers pass the obstacle's own lane, as
    * update does, and they may pick kinds 3–8 in lanes 1 and 2. Any other mode only re-runs the
    * kind-based speed setup with the old position and kind.
    */
   public final void spawn(int slot, int mode, int laneIndex)
   {
      this.index = slot;

      if(mode == 10)
      {
         state = 2;
         kind = (int)RandomUtil.rnd(3.0f);
         // Places the obstacle 810 units past cameraX plus a random spread, so it enters from the
         // right.
         x = Game.cameraX + 810.0f + RandomUtil.rnd(540.0f);
         lane = laneIndex;
         // A laneIndex outside 0–3 leaves y, and therefore the scale, from the previous spawn.
         if(laneIndex == 0) {
            y = 855.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 1) {
            y = 869.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 2) {
            y = 886.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 3) {
            y = 897.0f + RandomUtil.rnd(-2.0f, 2.0f);
         }
         scale = 1.03f + (y - 835.0f) * 0.003f;
         // Staggers stop points by slot: slot 6 gives 6 % 4 × 20 = 40 plus the random part; only
         // this mode writes limitX, so modes 1 and 3 keep the value from an earlier mode 10 spawn.
         limitX = (index % 4) * 20.0f + RandomUtil.rnd(15.0f);
         // Computed here so the first draw uses the new position; modes 1 and 3 leave this to the
         // next update.
         screenX = Game.adjustX(x - Game.cameraX, scale);
      }
      else if(mode == 1)
      {
         state = 2;
         // lane is not written in this mode, so the lane tests below use the value already stored.
         x = Game.cameraX + 810.0f + RandomUtil.rnd(540.0f);
         if(laneIndex == 0) {
            y = 855.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 1) {
            y = 869.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 2) {
            y = 886.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 3) {
            y = 897.0f + RandomUtil.rnd(-2.0f, 2.0f);
         }
         scale = 1.03f + (y - 835.0f) * 0.003f;

         if(lane == 0 || lane == 3) {
            kind = (int)RandomUtil.rnd(3.0f);
         } else {
            // Kinds 3–5 set the shared Game.game.loopVehicleAbout flag, so while that flag is set only
            // kinds 6–8 are chosen here.
            if(!Game.game.loopVehicleAbout) {
               // Rolls 3–14 and folds 9–11 and 12–14 back onto 6–8, so kinds 3–5 come from three
               // of the twelve values and 6–8 from nine; a roll of 13 becomes 7.
               kind = (int)(3.0f + RandomUtil.rnd(12.0f));

               if(kind == 9 || kind == 10 || kind == 11) {
                  kind -= 3;
               } else if(kind == 12 || kind == 13 || kind == 14) {
                  kind -= 6;
               }
            } else {
               kind = (int)(6.0f + RandomUtil.rnd(3.0f));
            }

            // Move away from any other obstacle in the middle lanes, rescanning from the start after each move
            int searchIndex = 0;
            // Game.groundTraffic must hold at least 16 entries, and index must equal this obstacle's
            // slot so it skips itself. Only obstacles in lanes 1–2 are checked, and the scan ends
            // only after a full pass finds no neighbour within 128 units.
            while(searchIndex != 16) {
               if((Game.groundTraffic[searchIndex].lane == 1 || Game.groundTraffic[searchIndex].lane == 2) &&
                     searchIndex != index &&
                     Game.groundTraffic[searchIndex].x > x - 128.0f &&
                     Game.groundTraffic[searchIndex].x < x + 128.0f) {
                  // A neighbour within 128 units pushes this obstacle 128–256 units past it, to
                  // the left if x is behind cameraX and to the right otherwise; with a neighbour
                  // at 1000 and x = 1050 ahead of the camera, x lands between 1128 and 1256 and
                  // the scan restarts from slot 0.
                  if(x < Game.cameraX) {
                     x = Game.groundTraffic[searchIndex].x - RandomUtil.rnd(128.0f, 256.0f);
                  } else {
                     x = Game.groundTraffic[searchIndex].x + RandomUtil.rnd(128.0f, 256.0f);
                  }
                  searchIndex = 0;
               } else {
                  searchIndex++;
               }
            }
         }
      }
      else if(mode == 3 || mode == 15)
      {
         state = 2;
         // Spawns behind the camera, at cameraX − 270 minus a random spread, on a coin toss, but
         // only once cameraX has reached 1000; otherwise it enters from the right as in mode 1.
         if((int)RandomUtil.rnd(2.0f) != 0 && !(Game.cameraX < 1000.0f)) {
            x = Game.cameraX - 270.0f - RandomUtil.rnd(540.0f);
         } else {
            x = Game.cameraX + 810.0f + RandomUtil.rnd(540.0f);
         }
         if(laneIndex == 0) {
            y = 855.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 1) {
            y = 869.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 2) {
            y = 886.0f + RandomUtil.rnd(-2.0f, 2.0f);
         } else if(laneIndex == 3) {
            y = 897.0f + RandomUtil.rnd(-2.0f, 2.0f);
         }
         scale = 1.03f + (y - 835.0f) * 0.003f;

         if(lane == 0 || lane == 3) {
            kind = (int)RandomUtil.rnd(3.0f);
         } else {
            if(!Game.game.loopVehicleAbout) {
               kind = (int)(3.0f + RandomUtil.rnd(12.0f));

               if(kind == 9 || kind == 10 || kind == 11) {
                  kind -= 3;
               } else if(kind == 12 || kind == 13 || kind == 14) {
                  kind -= 6;
               }
            } else {
               kind = (int)(6.0f + RandomUtil.rnd(3.0f));
            }

            // Move away from any other obstacle in the middle lanes, rescanning from the start after each move
            int searchIndex = 0;
            // An obstacle placed behind the camera fails the x < cameraX test's else branch and is
            // pushed further left, so separation keeps it out of view.
            while(searchIndex != 16) {
               if((Game.groundTraffic[searchIndex].lane == 1 || Game.groundTraffic[searchIndex].lane == 2) &&
                     searchIndex != index &&
                     Game.groundTraffic[searchIndex].x > x - 128.0f &&
                     Game.groundTraffic[searchIndex].x < x + 128.0f) {
                  if(x < Game.cameraX) {
                     x = Game.groundTraffic[searchIndex].x - RandomUtil.rnd(128.0f, 256.0f);
                  } else {
                     x = Game.groundTraffic[searchIndex].x + RandomUtil.rnd(128.0f, 256.0f);
                  }
                  searchIndex = 0;
               } else {
                  searchIndex++;
               }
            }
         }
      }

      // Kinds 0–2 use frame as a coin toss: 0 gives a positive speed of 0.3–0.5, and 1 gives a
      // negative speed of 0.2–0.4.
      if(kind == 0 || kind == 1 || kind == 2)
      {
         frame = (int)RandomUtil.rnd(2.0f);
         if(frame == 0) {
            speed = RandomUtil.rnd(0.3f, 0.5f);
         } else if(frame == 1) {
            speed = -RandomUtil.rnd(0.2f, 0.4f);
         }
         hasLoop = false;
      }
      else if(kind == 3 || kind == 4 || kind == 5)
      {
         // Stage 10 sends lane 1 towards positive x and lane 2 towards negative x, while stages
         // 11–13 reverse this; for other stages, or a lane outside 1–2, speed keeps its previous
         // value.
         if(Game.game.stage == 10) {
            if(lane == 1) {
               speed = 1.6f;
            } else if(lane == 2) {
               speed = -1.6f;
            }
         } else if(Game.game.stage == 11) {
            if(lane == 1) {
               speed = -1.6f;
            } else if(lane == 2) {
               speed = 1.6f;
            }
         } else if(Game.game.stage == 12) {
            if(lane == 1) {
               speed = -1.6f;
            } else if(lane == 2) {
               speed = 1.6f;
            }
         } else if(Game.game.stage == 13) {
            if(lane == 1) {
               speed = -1.6f;
            } else if(lane == 2) {
               speed = 1.6f;
            }
         }
         hasLoop = true;
         // Paired with hasLoop so that update can clear the flag when this obstacle leaves in game
         // states 1, 3 or 15.
         Game.game.loopVehicleAbout = true;
         // This countdown runs 0–59 update calls. At 0, update may play sound 6000/6001 even while
         // the ease value is still 1.
         timer = (int)RandomUtil.rnd(60.0f);
      }
      else if(kind == 6 || kind == 7 || kind == 8)
      {
         // Same stage and lane speed table as kinds 3–5, but with no audio flag or timer.
         if(Game.game.stage == 10) {
            if(lane == 1) {
               speed = 1.6f;
            } else if(lane == 2) {
               speed = -1.6f;
            }
         } else if(Game.game.stage == 11) {
            if(lane == 1) {
               speed = -1.6f;
            } else if(lane == 2) {
               speed = 1.6f;
            }
         } else if(Game.game.stage == 12) {
            if(lane == 1) {
               speed = -1.6f;
            } else if(lane == 2) {
               speed = 1.6f;
            }
         } else if(Game.game.stage == 13) {
            if(lane == 1) {
               speed = -1.6f;
            } else if(lane == 2) {
               speed = 1.6f;
            }
         }
         hasLoop = false;
      }

      // Runs for every mode and overwrites the direction coin toss that kinds 0–2 stored in frame.
      frame = 0;
      frameCounter = 0;
      state = 2;
   }

   public final GroundTraffic self() {
      return this;
   }

   /**
    * Draws kinds 3–8 through Game.drawSprite with fixed trailing arguments; kinds 0–2 draw nothing
    * here. The fourth argument is 1 for negative speed and −1 for zero or positive speed, so
    * stopped vehicles get the same value as positive-speed ones.
    */
   public final void draw()
   {
      // States 10 and 0 mean hidden, although update still moves a state 0 obstacle.
      if(state == 10 || state == 0) {
         return;
      }

      if(kind == 3)
      {
         if(speed < 0.0f) {
            Game.drawSprite(Game.kind3Sprites[0], screenX, y, 1.0f, 0.25f, -135.0f, 1.0f);
         } else {
            Game.drawSprite(Game.kind3Sprites[0], screenX, y, -1.0f, 0.25f, -135.0f, 1.0f);
         }
      }
      else if(kind == 4)
      {
         if(speed < 0.0f) {
            Game.drawSprite(Game.kind4Sprites[0], screenX, y, 1.0f, 0.25f, -135.0f, 1.0f);
         } else {
            Game.drawSprite(Game.kind4Sprites[0], screenX, y, -1.0f, 0.25f, -135.0f, 1.0f);
         }
      }
      else if(kind == 5)
      {
         if(speed < 0.0f) {
            Game.drawSprite(Game.kind5Sprites[0], screenX, y, 1.0f, 0.25f, -135.0f, 1.0f);
         } else {
            Game.drawSprite(Game.kind5Sprites[0], screenX, y, -1.0f, 0.25f, -135.0f, 1.0f);
         }
      }
      else if(kind == 6)
      {
         if(speed < 0.0f) {
            Game.drawSprite(Game.kind6Sprite, screenX, y, 1.0f, 0.25f, -135.0f, 1.0f);
         } else {
            Game.drawSprite(Game.kind6Sprite, screenX, y, -1.0f, 0.25f, -135.0f, 1.0f);
         }
      }
      else if(kind == 7)
      {
         if(speed < 0.0f) {
            Game.drawSprite(Game.kind7Sprite, screenX, y, 1.0f, 0.25f, -135.0f, 1.0f);
         } else {
            Game.drawSprite(Game.kind7Sprite, screenX, y, -1.0f, 0.25f, -135.0f, 1.0f);
         }
      }
      else if(kind == 8)
      {
         if(speed < 0.0f) {
            Game.drawSprite(Game.kind8Sprite, screenX, y, 1.0f, 0.25f, -135.0f, 1.0f);
         } else {
            Game.drawSprite(Game.kind8Sprite, screenX, y, -1.0f, 0.25f, -135.0f, 1.0f);
         }
      }
   }

   /**
    * Draws the animated sprite set and advances the animation counter in the same call, so calling
    * it twice per tick doubles the animation rate. Negative speed draws unmirrored, positive speed
    * passes −1, 1 to Renderer.drawImage, and zero speed uses the idle frames.
    */
   public final void drawAnimated()
   {
      if(state == 10 || state == 0) {
         return;
      }

      if(speed < 0.0f)
      {
         // Frames 0–3 cycle through sprites 0, 3, 1, 3 of the kind's array, so index 3 appears on
         // every other step.
         if(kind == 0)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind0Sprites[0], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind0Sprites[3], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind0Sprites[1], screenX, y);
            }
         }
         else if(kind == 1)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind1Sprites[0], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind1Sprites[3], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind1Sprites[1], screenX, y);
            }
         }
         else if(kind == 2)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind2Sprites[0], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind2Sprites[3], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind2Sprites[1], screenX, y);
            }
         }
         else if(kind == 3)
         {
            // Kinds 3–5 draw base sprite 0 with overlay 1 or overlay 2, alternating on each frame
            // step.
            if(frame == 0 || frame == 2) {
               Renderer.drawImage(Game.kind3Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind3Sprites[1], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind3Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind3Sprites[2], screenX, y);
            }
         }
         else if(kind == 4)
         {
            if(frame == 0 || frame == 2) {
               Renderer.drawImage(Game.kind4Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind4Sprites[1], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind4Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind4Sprites[2], screenX, y);
            }
         }
         else if(kind == 5)
         {
            if(frame == 0 || frame == 2) {
               Renderer.drawImage(Game.kind5Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind5Sprites[1], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind5Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind5Sprites[2], screenX, y);
            }
         }
         else if(kind == 6) {
            Renderer.drawImage(Game.kind6Sprite, screenX, y);
         } else if(kind == 7) {
            Renderer.drawImage(Game.kind7Sprite, screenX, y);
         } else if(kind == 8) {
            Renderer.drawImage(Game.kind8Sprite, screenX, y);
         }

         // Animation freezes while Game.gameState is 2. The counter wraps after 11 calls, so a 4-frame
         // cycle takes 44 calls.
         if(Game.gameState != 2)
         {
            frameCounter++;
            if(frameCounter > 10)
            {
               frameCounter = 0;
               frame++;
               if(frame > 3)
                  frame = 0;
            }
         }
      }
      else if(speed > 0.0f)
      {
         if(kind == 0)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind0Sprites[0], screenX, y, -1.0f, 1.0f);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind0Sprites[3], screenX, y, -1.0f, 1.0f);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind0Sprites[1], screenX, y, -1.0f, 1.0f);
            }
         }
         else if(kind == 1)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind1Sprites[0], screenX, y, -1.0f, 1.0f);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind1Sprites[3], screenX, y, -1.0f, 1.0f);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind1Sprites[1], screenX, y, -1.0f, 1.0f);
            }
         }
         else if(kind == 2)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind2Sprites[0], screenX, y, -1.0f, 1.0f);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind2Sprites[3], screenX, y, -1.0f, 1.0f);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind2Sprites[1], screenX, y, -1.0f, 1.0f);
            }
         }
         else if(kind == 3)
         {
            if(frame == 0 || frame == 2) {
               Renderer.drawImage(Game.kind3Sprites[0], screenX, y, -1.0f, 1.0f);
               Renderer.drawImage(Game.kind3Sprites[1], screenX, y, -1.0f, 1.0f);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind3Sprites[0], screenX, y, -1.0f, 1.0f);
               Renderer.drawImage(Game.kind3Sprites[2], screenX, y, -1.0f, 1.0f);
            }
         }
         else if(kind == 4)
         {
            if(frame == 0 || frame == 2) {
               Renderer.drawImage(Game.kind4Sprites[0], screenX, y, -1.0f, 1.0f);
               Renderer.drawImage(Game.kind4Sprites[1], screenX, y, -1.0f, 1.0f);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind4Sprites[0], screenX, y, -1.0f, 1.0f);
               Renderer.drawImage(Game.kind4Sprites[2], screenX, y, -1.0f, 1.0f);
            }
         }
         else if(kind == 5)
         {
            if(frame == 0 || frame == 2) {
               Renderer.drawImage(Game.kind5Sprites[0], screenX, y, -1.0f, 1.0f);
               Renderer.drawImage(Game.kind5Sprites[1], screenX, y, -1.0f, 1.0f);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind5Sprites[0], screenX, y, -1.0f, 1.0f);
               Renderer.drawImage(Game.kind5Sprites[2], screenX, y, -1.0f, 1.0f);
            }
         }
         else if(kind == 6) {
            Renderer.drawImage(Game.kind6Sprite, screenX, y, -1.0f, 1.0f);
         } else if(kind == 7) {
            Renderer.drawImage(Game.kind7Sprite, screenX, y, -1.0f, 1.0f);
         } else if(kind == 8) {
            Renderer.drawImage(Game.kind8Sprite, screenX, y, -1.0f, 1.0f);
         }

         // Same 11-call step as the negative-speed branch.
         if(Game.gameState != 2)
         {
            frameCounter++;
            if(frameCounter > 10)
            {
               frameCounter = 0;
               frame++;
               if(frame > 3)
                  frame = 0;
            }
         }
      }
      else
      {
         // Stopped kinds 0–2 cycle sprites 2, 3, 4, 3; stopped kinds 3–5 show overlay 1 only on
         // frames 1 and 3.
         if(kind == 0)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind0Sprites[2], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind0Sprites[3], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind0Sprites[4], screenX, y);
            }
         }
         else if(kind == 1)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind1Sprites[2], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind1Sprites[3], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind1Sprites[4], screenX, y);
            }
         }
         else if(kind == 2)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind2Sprites[2], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind2Sprites[3], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind2Sprites[4], screenX, y);
            }
         }
         else if(kind == 3)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind3Sprites[0], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind3Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind3Sprites[1], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind3Sprites[0], screenX, y);
            }
         }
         else if(kind == 4)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind4Sprites[0], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind4Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind4Sprites[1], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind4Sprites[0], screenX, y);
            }
         }
         else if(kind == 5)
         {
            if(frame == 0) {
               Renderer.drawImage(Game.kind5Sprites[0], screenX, y);
            } else if(frame == 1 || frame == 3) {
               Renderer.drawImage(Game.kind5Sprites[0], screenX, y);
               Renderer.drawImage(Game.kind5Sprites[1], screenX, y);
            } else if(frame == 2) {
               Renderer.drawImage(Game.kind5Sprites[0], screenX, y);
            }
         }
         else if(kind == 6) {
            Renderer.drawImage(Game.kind6Sprite, screenX, y);
         } else if(kind == 7) {
            Renderer.drawImage(Game.kind7Sprite, screenX, y);
         } else if(kind == 8) {
            Renderer.drawImage(Game.kind8Sprite, screenX, y);
         }

         if(Game.gameState != 2)
         {
            frameCounter++;
            // A 41-call step makes the idle cycle 4 × 41 = 164 calls, slower than the moving one.
            if(frameCounter > 40)
            {
               frameCounter = 0;
               frame++;
               if(frame > 3)
                  frame = 0;
            }
         }
      }
   }

   /**
    * Advances one tick: moves, refreshes screenX, respawns when out of range for the current
    * Game.gameState, stops at the left limit, and for kinds 3–5 drives the shared volume, channel
    * rate and sounds.
    */
   public final void update()
   {
      if(state == 10) {
         return;
      }

      x += speed;
      // This runs before any respawn below. After a mode 1 or 3 respawn, screenX keeps the old
      // position until the next update, while mode 10 recomputes it itself.
      screenX = Game.adjustX(x - Game.cameraX, scale);

      // In game states 1, 3 and 15, leaving either side of the band from cameraX − 590 to cameraX
      // + 1670 re-rolls the obstacle; in any other state, only leaving to the right triggers a
      // mode 10 spawn.
      if(Game.gameState == 1)
      {
         if(x < Game.cameraX - 590.0f || x > Game.cameraX + 1670.0f)
         {
            // Cleared before spawn because the new spawn may set it again for a new kind 3–5, and
            // clearing afterwards would erase that.
            if(hasLoop) {
               Game.game.loopVehicleAbout = false;
            }
            spawn(index, 1, lane);
         }
      }
      else if(Game.gameState == 3 || Game.gameState == 15)
      {
         if(x < Game.cameraX - 590.0f || x > Game.cameraX + 1670.0f)
         {
            if(hasLoop) {
               Game.game.loopVehicleAbout = false;
            }
            spawn(index, 3, lane);
         }
      }
      else if(x > Game.cameraX + 1670.0f)
      {
         spawn(index, 10, lane);
      }

      // Checked after any respawn, so it applies to the new x. Once zeroed, speed stays zero until
      // spawn sets it again; slot 5, for example, has limitX 20 plus its random part and stops
      // once x falls below 425 plus that part.
      if(x < 405.0f + limitX) {
         speed = 0.0f;
      }

      if(hasLoop)
      {
         // Maps distance from cameraX + 270 to the range −1..1 over ±400 units: x = cameraX + 470
         // gives 200 × 0.0025 = 0.5, and anything 400 or more away is clamped.
         float progress = (x - (Game.cameraX + 270.0f)) * 0.0025f;
         if(progress > 1.0f) {
            progress = 1.0f;
         } else if(progress < -1.0f) {
            progress = -1.0f;
         }

         float easeValue = Easing.ease(progress);
         // Volume falls as Easing.ease rises; the shared value ends up with whichever kind 3–5
         // obstacle updates last.
         Game.game.vehicleVolume = 1.0f - easeValue;
         // Spans 0.75–1.25 across the clamped progress; at 0.5 it is 1.125, and kind 3 scales that
         // by 0.8 to 0.9.
         float speedMult = 1.0f + progress * 0.25f;

         if(kind == 3)
         {
            MonkeyBridge.setChannelRate(25, speedMult * 0.8f);
            // It plays 6000 (6001 for kind 5) on every call where ease is below 1 or timer is 0,
            // as long as the matching unlocked flag is false.
            if((easeValue < 1.0f || timer == 0) && !Game.game.loop6000Playing) {
               Game.game.playSound(6000, 1.0f);
            }
         }
         else if(kind == 4)
         {
            MonkeyBridge.setChannelRate(25, speedMult);
            if((easeValue < 1.0f || timer == 0) && !Game.game.loop6000Playing) {
               Game.game.playSound(6000, 1.0f);
            }
         }
         else if(kind == 5)
         {
            MonkeyBridge.setChannelRate(25, speedMult);
            if((easeValue < 1.0f || timer == 0) && !Game.game.loop6001Playing) {
               Game.game.playSound(6001, 1.0f);
            }
         }

         // Held at 0 afterwards, so from then on the timer == 0 test is always true.
         if(timer > 0) {
            timer--;
         }
      }
   }
}
