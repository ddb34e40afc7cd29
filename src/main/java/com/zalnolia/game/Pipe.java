/*
 * Simulates one column obstacle with two end caps that scrolls left with the world, bobs
 * vertically and runs a 335-frame age cycle of shrinking, growing and becoming able to hit the
 * player. Two call paths use it: spawn, update and render drive the regular mode, where the
 * obstacle goes inactive past the left edge and calls player.onHit on contact; respawn,
 * updateStage and renderStage drive the stage modes, where it is placed again at once, marks
 * itself hit or passed and counts hits. Both paths read and write static Game state (camera,
 * player, tip point, the pipes ring, nearest-obstacle tracking, sounds) and the Spawns counters.
 * Each frame the update method must run before its render method, because update fills the edge
 * and screen-x fields the drawing reads.
 */
package com.zalnolia.game;

/**
 * Single flying obstacle used by the level.
 */
class Pipe {
  /** True while the obstacle participates in updates/render. */
  boolean active = false;
  /** Current world x position. */
  float x = 0.0f;
  /** Current screen x position. */
  float screenX = 0.0f;
  /** Current y position. */
  float y = 0.0f;
  /**
   * Only stage 12 reads it: respawn sets it to the limit the current bobDown is heading for, and
   * updateStage moves it to the opposite limit at each turn.
   */
  float turnY = 0.0f;    /** Turn-around line for the sliding bob. */
  /**
   * leftX through bottomY are world-space edges used by hit tests and drawing; a vertical column
   * has leftX = rightX = x, a horizontal one topY = bottomY = y, except during a stage 13
   * rotation, when they hold the two rotated end points.
   */
  float leftX = 0.0f;    /** Left collision edge. */
  float topY = 0.0f;     /** Top collision edge. */
  float rightX = 0.0f;   /** Right collision edge. */
  float bottomY = 0.0f;  /** Bottom collision edge. */
  /**
   * Stage 13 adds 6 to it per frame while rotating and sets it back to 0 when the rotation ends;
   * the drawing methods pass it to the body and shadow sprites.
   */
  float angle = 0.0f;    /** Rotation angle of the end pieces. */
  float baseY = 0.0f;    /** Center Y used for bobbing. */
  float velocityY = 0.0f; /** Vertical bob velocity. */
  float velocityX = 0.0f; /** Horizontal velocity. */
  float bobMaxSpeed = 0.0f; /** Maximum vertical bob speed. */
  float bobRange = 0.0f;     /** Vertical bob range around baseY. */
  /**
   * 0 pushes velocityY up toward +bobMaxSpeed, 1 pushes it down toward -bobMaxSpeed. reset sets it
   * to 0, but respawn leaves it alone, so a new stage placement starts in the previous direction.
   */
  int bobDown = 0;           /** Current vertical bob direction. */
  float alpha = 0.0f;        /** Alpha of the end caps. */
  /**
   * Stage 11, 12 and 13 placements pick it at random, and a stage 13 variant 0 rotation switches
   * it mid-cycle.
   */
  int orientation = 0;       /** 0 = vertical, 1 = horizontal. */
  /**
   * leftScreenX and rightScreenX are leftX and rightX minus Game.cameraX, refreshed near the end
   * of each update step and at placement.
   */
  float leftScreenX = 0.0f;  /** Screen-space left edge. */
  float rightScreenX = 0.0f; /** Screen-space right edge. */
  /**
   * Full length is baseHeight + 32, the 32 being the allowance for the two caps; each place that
   * changes height also sets scale to height / 16.
   */
  float height = 0.0f;       /** Current length. */
  float baseHeight = 0.0f;   /** Length without the end caps. */
  float scale = 0.0f;        /** Shared sprite scale factor. */
  /**
   * renderStage multiplies spark, glow and streak alpha by it; after a hit it falls 0.02 per
   * frame, and stage 13 ties it to the shrink and regrow.
   */
  float opacity = 0.0f;      /** Draw transparency multiplier. */
  /**
   * In stage mode, once hit or passed is set the hit and pass tests stop until respawn clears
   * both.
   */
  boolean hit = false;       /** Set after player/obstacle impact. */
  boolean passed = false;    /** Set after player clears the obstacle. */
  /**
   * update adds 1 per frame and updateStage does the same unless paused; both wrap it to 0 when it
   * reaches 335.
   */
  int age = 0;               /** Lifecycle frame counter. */
  /**
   * Set when a stage 12 or 13 cycle ends at age 335 with the obstacle already passed or hit; age
   * then stays 0 until respawn clears the flag, which holds the column at full length.
   */
  boolean paused = false;
  /**
   * Frames counted since a pass in stage mode; spawn and respawn set it back to 0.
   */
  int passFrames = 0;
  /**
   * respawn sets it when Spawns.respawns is a multiple of 21. A hidden obstacle keeps its old
   * position and still scrolls, but it skips the hit, pass and fade logic and renderStage draws
   * nothing for it.
   */
  boolean hidden = false;
  /**
   * In update, 0 means no contact, 1 body contact and 2 tip contact; render draws a flare for 1 or
   * 2 and then sets it back to 0. updateStage only ever writes 0 or 1.
   */
  int hitState = 0;
  /**
   * Extra random x that respawn adds to a placement. The off-screen tests add it to screenX, so a
   * shifted obstacle has to travel offsetX further left before it is dropped or placed again.
   */
  float offsetX = 0.0f;
  /**
   * While true, renderStage leaves out the caps; stage 12 and 13 set it in three windows near the
   * end of the cycle, and in the passed branch it follows passFrames.
   */
  boolean blink = false;
  /**
   * Ring position in Game.pipes; reset leaves it unchanged.
   */
  int slot = 0;
  /**
   * World distance to the player from Geom.distance; spawn and respawn set it to 9999 until the
   * next update computes it, and update scales the second argument of the cycle sounds by it.
   */
  float distance = 0.0f;
  /**
   * Copy of Spawns.spawned for this placement; respawn compares it with the stage goal to set
   * highlighted.
   */
  int placementNumber = 0;
  boolean highlighted = false;
  /**
   * Stage 13 only: 0 rotates the column 90 degrees over ages 16–30 and switches orientation, 1
   * rotates it 180 degrees over ages 16–45 and keeps it. It is re-rolled at each cycle end, not at
   * respawn.
   */
  int variant = 0;
  /**
   * sparkAlpha through flareScale hold the last random render values so they can be redrawn unchanged while
   * gameState is 2.
   */
  float sparkAlpha = 0.0f;
  /**
   * 0 and 1 put a spark at the first end with a positive or negative x scale, 2 and 3 at the
   * second end with a wider x scale and the y scale negated.
   */
  int sparkPick = 0;
  /**
   * Index into Game.sparkSprites, from truncating rnd(6).
   */
  int sprite = 0;
  /**
   * Shared factor for glow size and alpha and for the hit flare.
   */
  float pulse = 0.0f;
  /**
   * streakA to streakC are offsets from 0 up to height for three glow streaks drawn along the
   * column, each starting 20 past the first end.
   */
  float streakA = 0.0f;
  float streakB = 0.0f;
  float streakC = 0.0f;
  float flareScale = 0.0f;

  /**
   * Returns the obstacle to idle, with alpha at 1. slot, distance, placementNumber, highlighted, variant
   * and the held render values keep their contents.
   */
  public final void reset() {
    active = false;
    x = 0.0f;
    // The three screen-x fields are copied from x, so all of them end at 0 together with x.
    screenX = x;
    y = 0.0f;
    turnY = 0.0f;
    leftX = 0.0f;
    topY = 0.0f;
    rightX = 0.0f;
    bottomY = 0.0f;
    angle = 0.0f;
    baseY = 0.0f;
    velocityY = 0.0f;
    velocityX = 0.0f;
    bobMaxSpeed = 0.0f;
    bobRange = 0.0f;
    bobDown = 0;
    alpha = 1.0f;
    orientation = 0;
    leftScreenX = screenX;
    rightScreenX = screenX;
    height = 0.0f;
    baseHeight = 0.0f;
    scale = 0.0f;
    opacity = 0.0f;
    hit = false;
    passed = false;
    age = 0;
    paused = false;
    passFrames = 0;
    hidden = false;
    hitState = 0;
    offsetX = 0.0f;
    blink = false;
  }

  /**
   * Takes the current Game.nextSlot as this obstacle's ring index and advances the counter by 1
   * with no wrap, unlike spawn, which wraps it to 0 at 4. Returning this allows the call to be
   * chained onto construction.
   */
  public final Pipe claimSlot() {
    slot = Game.nextSlot;
    Game.nextSlot = (Game.nextSlot + 1);
    return this;
  }

  /**
   * Activates the obstacle for the regular mode just past the right edge of the view, keeps ring
   * spacing, sets the requested orientation and length, and starts it at a random point in the
   * 335-frame age cycle.
   */
  public final void spawn(int orientation, int length) {
    // Advances the shared ring counter with a wrap at 4; slot itself is not changed here.
    Game.nextSlot++;
    if (Game.nextSlot == 4) {
      Game.nextSlot = 0;
    }
    // Clears the flags that update and render read, so nothing from the previous use carries over.
    active = true;
    opacity = 1.0f;
    hidden = false;
    hitState = 0;
    // Starts 400 units plus a random extra of up to 540 beyond the view's right edge. Example:
    // cameraX 1000, viewWidth 960 and an extra of 100 give x 2460.
    x = Game.cameraX + Game.viewWidth + 400.0f + Rand.rnd(540.0f);
    screenX = x - Game.cameraX;
    // Keeps at least 400 units after the previous ring entry, with slot 0 following slot 3.
    // Example: slot 0, pipes[3].x 2700 and x 2460 give 2460 − 2700 = −240, below 400, so x becomes
    // 3100.
    if (slot == 0) {
      if ((x - Game.pipes[3].x) < 400.0f) {
        x = Game.pipes[3].x + 400.0f;
      }
    } else if ((x - Game.pipes[slot - 1].x) < 400.0f) {
      x = Game.pipes[slot - 1].x + 400.0f;
    }
    velocityX = 0.0f;
    velocityY = 0.0f;
    alpha = 1.0f;
    hit = false;
    passed = false;
    passFrames = 0;
    // The 32 units are the cap allowance that update's length formulas add back. Example: length
    // 232 gives baseHeight 200 and a full height of 232.
    height = length;
    baseHeight = length - 32.0f;
    // Age from (int) rnd(335) is then moved out of the shrink and grow windows: 0–34 becomes 0 at
    // full length, 35–240 keeps its age with the column collapsed to 32, 241–274 becomes 275 at
    // full length, and 275 or more keeps both age and length.
    age = (int) Rand.rnd(335.0f);
    if (age < 35) {
      age = 0;
      height = baseHeight + 32.0f;
    } else if (age >= 35 && age <= 240) {
      height = 32.0f;
    } else if (age > 240 && age < 275) {
      age = 275;
      height = baseHeight + 32.0f;
    }
    this.orientation = orientation;
    // Bob speed cap between 0.2 and 2.0 and range 10 to 20 around a base line picked from 200 to
    // 660.
    bobMaxSpeed = Rand.rnd(0.2f, 2.0f);
    bobRange = Rand.rnd(10.0f, 20.0f);
    baseY = Rand.rnd(200.0f, 660.0f);
    y = baseY;
    // Example: a collapsed column of height 32 gets scale 2, a full 232 gets 14.5.
    scale = height / 16.0f;
    distance = 9999.0f;
  }

  /**
   * Places the obstacle again for the stage modes once it leaves the left edge: chains it 400
   * units after its ring predecessor, picks orientation, bob, a y position and a length tier for
   * the current stage, and marks the goal placement. Spawns.respawns picks the tier and is counted
   * at the end of every call; Spawns.spawned numbers only the visible placements.
   */
  public final void respawn() {
    this.active = true;
    hit = false;
    passed = false;
    opacity = 1.0f;
    blink = false;
    // Every respawn count that is a multiple of 21, including 0, gives a hidden placement: only
    // the flags above change, x and everything else keep their old values, spawned is not counted,
    // but respawns still is.
    if (Spawns.respawns % 21 == 0) {
      hidden = true;
    } else {
      hidden = false;
      // The first visible placement goes to world x 1000; later ones sit 400 past their ring
      // predecessor, slot 0 after slot 3. Unlike spawn this ignores the camera, and the random
      // spread comes from offsetX in the stage branches.
      if (Spawns.spawned == 0) {
        x = 1000;
      } else {
        int slotIndex = slot;
        if (slotIndex == 0) {
          x = Game.pipes[3].x + 400.0f;
        } else if (slotIndex == 1) {
          x = Game.pipes[0].x + 400.0f;
        } else if (slotIndex == 2) {
          x = Game.pipes[1].x + 400.0f;
        } else if (slotIndex == 3) {
          x = Game.pipes[2].x + 400.0f;
        }
      }
      velocityX = 0.0f;
      velocityY = 0.0f;
      alpha = 1.0f;
      // Start age is 66 plus up to 268, so a new placement begins past the first shrink and regrow
      // windows of the stage cycles.
      age = (int) (66.0f + Rand.rnd(268.0f));
      paused = false;
      passFrames = 0;
      // spawned is counted before it is copied, so placementNumber is this placement's number. When
      // spawned starts from 0, the first placement gets 1.
      Spawns.spawned++;
      placementNumber = Spawns.spawned;
      // The stage picks the parameters; a stage other than 10–13 leaves orientation, bob values
      // and y as they were and gets goalPlacement 0.
      int stage = Game.game.stage;
      int goalPlacement;
      if (stage == 10) {
        // Stage 10 uses vertical columns only, shifted right by up to 355, with a slow bob capped
        // at 0.5 to 1.0 over a range of 10 to 20.
        this.orientation = 0;
        offsetX = Rand.rnd(355.0f);
        x += offsetX;
        bobMaxSpeed = Rand.rnd(0.5f, 1.0f);
        bobRange = Rand.rnd(10.0f, 20.0f);
        // Length tier by respawn count, where each test's else holds the tier for the range that
        // test lists, the outermost first: 1–20 gives 260, 21–40 230, 41–60 200, 61–80 180, 81–100
        // 160, 101–120 150, 121–130 140 (the sixth test repeats 111–120, which the fifth already
        // takes), 131–150 130, 151–170 120, 171–190 110, any other count 100. Multiples of 21
        // never get here because they are hidden.
        int respawnCount = Spawns.respawns;
        if ((respawnCount != 1) && (respawnCount != 2) && (respawnCount != 3) && (respawnCount != 4) && (respawnCount != 5) && (respawnCount != 6) && (respawnCount != 7) && (respawnCount != 8) && (respawnCount != 9) && (respawnCount != 10) && (respawnCount != 11) && (respawnCount != 12) && (respawnCount != 13) && (respawnCount != 14) && (respawnCount != 15) && (respawnCount != 16) && (respawnCount != 17) && (respawnCount != 18) && (respawnCount != 19) && (respawnCount != 20)) {
          if ((respawnCount != 21) && (respawnCount != 22) && (respawnCount != 23) && (respawnCount != 24) && (respawnCount != 25) && (respawnCount != 26) && (respawnCount != 27) && (respawnCount != 28) && (respawnCount != 29) && (respawnCount != 30) && (respawnCount != 31) && (respawnCount != 32) && (respawnCount != 33) && (respawnCount != 34) && (respawnCount != 35) && (respawnCount != 36) && (respawnCount != 37) && (respawnCount != 38) && (respawnCount != 39) && (respawnCount != 40)) {
            if ((respawnCount != 41) && (respawnCount != 42) && (respawnCount != 43) && (respawnCount != 44) && (respawnCount != 45) && (respawnCount != 46) && (respawnCount != 47) && (respawnCount != 48) && (respawnCount != 49) && (respawnCount != 50) && (respawnCount != 51) && (respawnCount != 52) && (respawnCount != 53) && (respawnCount != 54) && (respawnCount != 55) && (respawnCount != 56) && (respawnCount != 57) && (respawnCount != 58) && (respawnCount != 59) && (respawnCount != 60)) {
              if ((respawnCount != 61) && (respawnCount != 62) && (respawnCount != 63) && (respawnCount != 64) && (respawnCount != 65) && (respawnCount != 66) && (respawnCount != 67) && (respawnCount != 68) && (respawnCount != 69) && (respawnCount != 70) && (respawnCount != 71) && (respawnCount != 72) && (respawnCount != 73) && (respawnCount != 74) && (respawnCount != 75) && (respawnCount != 76) && (respawnCount != 77) && (respawnCount != 78) && (respawnCount != 79) && (respawnCount != 80)) {
                if ((respawnCount != 81) && (respawnCount != 82) && (respawnCount != 83) && (respawnCount != 84) && (respawnCount != 85) && (respawnCount != 86) && (respawnCount != 87) && (respawnCount != 88) && (respawnCount != 89) && (respawnCount != 90) && (respawnCount != 91) && (respawnCount != 92) && (respawnCount != 93) && (respawnCount != 94) && (respawnCount != 95) && (respawnCount != 96) && (respawnCount != 97) && (respawnCount != 98) && (respawnCount != 99) && (respawnCount != 100)) {
                  if ((respawnCount != 101) && (respawnCount != 102) && (respawnCount != 103) && (respawnCount != 104) && (respawnCount != 105) && (respawnCount != 106) && (respawnCount != 107) && (respawnCount != 108) && (respawnCount != 109) && (respawnCount != 110) && (respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120)) {
                    if ((respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120) && (respawnCount != 121) && (respawnCount != 122) && (respawnCount != 123) && (respawnCount != 124) && (respawnCount != 125) && (respawnCount != 126) && (respawnCount != 127) && (respawnCount != 128) && (respawnCount != 129) && (respawnCount != 130)) {
                      if ((respawnCount != 131) && (respawnCount != 132) && (respawnCount != 133) && (respawnCount != 134) && (respawnCount != 135) && (respawnCount != 136) && (respawnCount != 137) && (respawnCount != 138) && (respawnCount != 139) && (respawnCount != 140) && (respawnCount != 141) && (respawnCount != 142) && (respawnCount != 143) && (respawnCount != 144) && (respawnCount != 145) && (respawnCount != 146) && (respawnCount != 147) && (respawnCount != 148) && (respawnCount != 149) && (respawnCount != 150)) {
                        if ((respawnCount != 151) && (respawnCount != 152) && (respawnCount != 153) && (respawnCount != 154) && (respawnCount != 155) && (respawnCount != 156) && (respawnCount != 157) && (respawnCount != 158) && (respawnCount != 159) && (respawnCount != 160) && (respawnCount != 161) && (respawnCount != 162) && (respawnCount != 163) && (respawnCount != 164) && (respawnCount != 165) && (respawnCount != 166) && (respawnCount != 167) && (respawnCount != 168) && (respawnCount != 169) && (respawnCount != 170)) {
                          if ((respawnCount != 171) && (respawnCount != 172) && (respawnCount != 173) && (respawnCount != 174) && (respawnCount != 175) && (respawnCount != 176) && (respawnCount != 177) && (respawnCount != 178) && (respawnCount != 179) && (respawnCount != 180) && (respawnCount != 181) && (respawnCount != 182) && (respawnCount != 183) && (respawnCount != 184) && (respawnCount != 185) && (respawnCount != 186) && (respawnCount != 187) && (respawnCount != 188) && (respawnCount != 189) && (respawnCount != 190)) {
                            this.height = 100.0f;
                          } else {
                            this.height = 110.0f;
                          }
                        } else {
                          this.height = 120.0f;
                        }
                      } else {
                        this.height = 130.0f;
                      }
                    } else {
                      this.height = 140.0f;
                    }
                  } else {
                    this.height = 150.0f;
                  }
                } else {
                  this.height = 160.0f;
                }
              } else {
                this.height = 180.0f;
              }
            } else {
              this.height = 200.0f;
            }
          } else {
            this.height = 230.0f;
          }
        } else {
          this.height = 260.0f;
        }
        // Leaves a margin from both 0 and 746 of the full tier height plus bobRange × bobMaxSpeed
        // × 0.5. Example: height 100, bobRange 10, bobMaxSpeed 0.5 gives a margin of 102.5, so y
        // lies between 102.5 and 643.5.
        y = Rand.rnd((this.height + (bobRange * bobMaxSpeed * 0.5f)), 746.0f - this.height - (bobRange * bobMaxSpeed * 0.5f));
        goalPlacement = Game.game.goalStage10 - 125;
      } else if (stage == 11) {
        // Stage 11 picks the orientation by truncating rnd(2); horizontal columns get a smaller
        // random shift of up to 200, and the bob is faster and wider, 2 to 4 over 10 to 40.
        this.orientation = (int) Rand.rnd(2.0f);
        if (this.orientation == 0) {
          offsetX = Rand.rnd(355.0f);
          x += offsetX;
        } else {
          offsetX = Rand.rnd(200.0f);
          x += offsetX;
        }
        bobMaxSpeed = Rand.rnd(2.0f, 4.0f);
        bobRange = Rand.rnd(10.0f, 40.0f);
        // Same respawn-count tiers as stage 10, from 260 down to 100.
        int respawnCount = Spawns.respawns;
        if ((respawnCount != 1) && (respawnCount != 2) && (respawnCount != 3) && (respawnCount != 4) && (respawnCount != 5) && (respawnCount != 6) && (respawnCount != 7) && (respawnCount != 8) && (respawnCount != 9) && (respawnCount != 10) && (respawnCount != 11) && (respawnCount != 12) && (respawnCount != 13) && (respawnCount != 14) && (respawnCount != 15) && (respawnCount != 16) && (respawnCount != 17) && (respawnCount != 18) && (respawnCount != 19) && (respawnCount != 20)) {
          if ((respawnCount != 21) && (respawnCount != 22) && (respawnCount != 23) && (respawnCount != 24) && (respawnCount != 25) && (respawnCount != 26) && (respawnCount != 27) && (respawnCount != 28) && (respawnCount != 29) && (respawnCount != 30) && (respawnCount != 31) && (respawnCount != 32) && (respawnCount != 33) && (respawnCount != 34) && (respawnCount != 35) && (respawnCount != 36) && (respawnCount != 37) && (respawnCount != 38) && (respawnCount != 39) && (respawnCount != 40)) {
            if ((respawnCount != 41) && (respawnCount != 42) && (respawnCount != 43) && (respawnCount != 44) && (respawnCount != 45) && (respawnCount != 46) && (respawnCount != 47) && (respawnCount != 48) && (respawnCount != 49) && (respawnCount != 50) && (respawnCount != 51) && (respawnCount != 52) && (respawnCount != 53) && (respawnCount != 54) && (respawnCount != 55) && (respawnCount != 56) && (respawnCount != 57) && (respawnCount != 58) && (respawnCount != 59) && (respawnCount != 60)) {
              if ((respawnCount != 61) && (respawnCount != 62) && (respawnCount != 63) && (respawnCount != 64) && (respawnCount != 65) && (respawnCount != 66) && (respawnCount != 67) && (respawnCount != 68) && (respawnCount != 69) && (respawnCount != 70) && (respawnCount != 71) && (respawnCount != 72) && (respawnCount != 73) && (respawnCount != 74) && (respawnCount != 75) && (respawnCount != 76) && (respawnCount != 77) && (respawnCount != 78) && (respawnCount != 79) && (respawnCount != 80)) {
                if ((respawnCount != 81) && (respawnCount != 82) && (respawnCount != 83) && (respawnCount != 84) && (respawnCount != 85) && (respawnCount != 86) && (respawnCount != 87) && (respawnCount != 88) && (respawnCount != 89) && (respawnCount != 90) && (respawnCount != 91) && (respawnCount != 92) && (respawnCount != 93) && (respawnCount != 94) && (respawnCount != 95) && (respawnCount != 96) && (respawnCount != 97) && (respawnCount != 98) && (respawnCount != 99) && (respawnCount != 100)) {
                  if ((respawnCount != 101) && (respawnCount != 102) && (respawnCount != 103) && (respawnCount != 104) && (respawnCount != 105) && (respawnCount != 106) && (respawnCount != 107) && (respawnCount != 108) && (respawnCount != 109) && (respawnCount != 110) && (respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120)) {
                    if ((respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120) && (respawnCount != 121) && (respawnCount != 122) && (respawnCount != 123) && (respawnCount != 124) && (respawnCount != 125) && (respawnCount != 126) && (respawnCount != 127) && (respawnCount != 128) && (respawnCount != 129) && (respawnCount != 130)) {
                      if ((respawnCount != 131) && (respawnCount != 132) && (respawnCount != 133) && (respawnCount != 134) && (respawnCount != 135) && (respawnCount != 136) && (respawnCount != 137) && (respawnCount != 138) && (respawnCount != 139) && (respawnCount != 140) && (respawnCount != 141) && (respawnCount != 142) && (respawnCount != 143) && (respawnCount != 144) && (respawnCount != 145) && (respawnCount != 146) && (respawnCount != 147) && (respawnCount != 148) && (respawnCount != 149) && (respawnCount != 150)) {
                        if ((respawnCount != 151) && (respawnCount != 152) && (respawnCount != 153) && (respawnCount != 154) && (respawnCount != 155) && (respawnCount != 156) && (respawnCount != 157) && (respawnCount != 158) && (respawnCount != 159) && (respawnCount != 160) && (respawnCount != 161) && (respawnCount != 162) && (respawnCount != 163) && (respawnCount != 164) && (respawnCount != 165) && (respawnCount != 166) && (respawnCount != 167) && (respawnCount != 168) && (respawnCount != 169) && (respawnCount != 170)) {
                          if ((respawnCount != 171) && (respawnCount != 172) && (respawnCount != 173) && (respawnCount != 174) && (respawnCount != 175) && (respawnCount != 176) && (respawnCount != 177) && (respawnCount != 178) && (respawnCount != 179) && (respawnCount != 180) && (respawnCount != 181) && (respawnCount != 182) && (respawnCount != 183) && (respawnCount != 184) && (respawnCount != 185) && (respawnCount != 186) && (respawnCount != 187) && (respawnCount != 188) && (respawnCount != 189) && (respawnCount != 190)) {
                            this.height = 100.0f;
                          } else {
                            this.height = 110.0f;
                          }
                        } else {
                          this.height = 120.0f;
                        }
                      } else {
                        this.height = 130.0f;
                      }
                    } else {
                      this.height = 140.0f;
                    }
                  } else {
                    this.height = 150.0f;
                  }
                } else {
                  this.height = 160.0f;
                }
              } else {
                this.height = 180.0f;
              }
            } else {
              this.height = 200.0f;
            }
          } else {
            this.height = 230.0f;
          }
        } else {
          this.height = 260.0f;
        }
        float low;
        float high;
        // Vertical columns keep the full tier plus the bob margin from 0 and 746, horizontal ones
        // only half the tier. Example: horizontal, tier 260, bobRange 40, bobMaxSpeed 4: margin
        // 130 + 80 = 210, so y falls between 210 and 536.
        if (this.orientation == 0) {
          low = (this.height + (bobRange * bobMaxSpeed * 0.5f));
          high = 746.0f - this.height - (bobRange * bobMaxSpeed * 0.5f);
        } else {
          low = (this.height * 0.5f) + (bobRange * bobMaxSpeed * 0.5f);
          high = 746.0f - (this.height * 0.5f) - (bobRange * bobMaxSpeed * 0.5f);
        }
        y = Rand.rnd(low, high);
        goalPlacement = Game.game.goalStage11 - 125;
      } else if (stage == 12) {
        // Stage 12 uses the same orientation and shift choice as stage 11, but a fixed bob cap of
        // 0.5; its slide in updateStage turns at turnY rather than around baseY ± bobRange.
        this.orientation = (int) Rand.rnd(2.0f);
        if (this.orientation == 0) {
          offsetX = Rand.rnd(355.0f);
          x += offsetX;
        } else {
          offsetX = Rand.rnd(200.0f);
          x += offsetX;
        }
        bobMaxSpeed = 0.5f;
        bobRange = 5.0f;
        // Same respawn-count tiers as stage 10.
        int respawnCount = Spawns.respawns;
        if ((respawnCount != 1) && (respawnCount != 2) && (respawnCount != 3) && (respawnCount != 4) && (respawnCount != 5) && (respawnCount != 6) && (respawnCount != 7) && (respawnCount != 8) && (respawnCount != 9) && (respawnCount != 10) && (respawnCount != 11) && (respawnCount != 12) && (respawnCount != 13) && (respawnCount != 14) && (respawnCount != 15) && (respawnCount != 16) && (respawnCount != 17) && (respawnCount != 18) && (respawnCount != 19) && (respawnCount != 20)) {
          if ((respawnCount != 21) && (respawnCount != 22) && (respawnCount != 23) && (respawnCount != 24) && (respawnCount != 25) && (respawnCount != 26) && (respawnCount != 27) && (respawnCount != 28) && (respawnCount != 29) && (respawnCount != 30) && (respawnCount != 31) && (respawnCount != 32) && (respawnCount != 33) && (respawnCount != 34) && (respawnCount != 35) && (respawnCount != 36) && (respawnCount != 37) && (respawnCount != 38) && (respawnCount != 39) && (respawnCount != 40)) {
            if ((respawnCount != 41) && (respawnCount != 42) && (respawnCount != 43) && (respawnCount != 44) && (respawnCount != 45) && (respawnCount != 46) && (respawnCount != 47) && (respawnCount != 48) && (respawnCount != 49) && (respawnCount != 50) && (respawnCount != 51) && (respawnCount != 52) && (respawnCount != 53) && (respawnCount != 54) && (respawnCount != 55) && (respawnCount != 56) && (respawnCount != 57) && (respawnCount != 58) && (respawnCount != 59) && (respawnCount != 60)) {
              if ((respawnCount != 61) && (respawnCount != 62) && (respawnCount != 63) && (respawnCount != 64) && (respawnCount != 65) && (respawnCount != 66) && (respawnCount != 67) && (respawnCount != 68) && (respawnCount != 69) && (respawnCount != 70) && (respawnCount != 71) && (respawnCount != 72) && (respawnCount != 73) && (respawnCount != 74) && (respawnCount != 75) && (respawnCount != 76) && (respawnCount != 77) && (respawnCount != 78) && (respawnCount != 79) && (respawnCount != 80)) {
                if ((respawnCount != 81) && (respawnCount != 82) && (respawnCount != 83) && (respawnCount != 84) && (respawnCount != 85) && (respawnCount != 86) && (respawnCount != 87) && (respawnCount != 88) && (respawnCount != 89) && (respawnCount != 90) && (respawnCount != 91) && (respawnCount != 92) && (respawnCount != 93) && (respawnCount != 94) && (respawnCount != 95) && (respawnCount != 96) && (respawnCount != 97) && (respawnCount != 98) && (respawnCount != 99) && (respawnCount != 100)) {
                  if ((respawnCount != 101) && (respawnCount != 102) && (respawnCount != 103) && (respawnCount != 104) && (respawnCount != 105) && (respawnCount != 106) && (respawnCount != 107) && (respawnCount != 108) && (respawnCount != 109) && (respawnCount != 110) && (respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120)) {
                    if ((respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120) && (respawnCount != 121) && (respawnCount != 122) && (respawnCount != 123) && (respawnCount != 124) && (respawnCount != 125) && (respawnCount != 126) && (respawnCount != 127) && (respawnCount != 128) && (respawnCount != 129) && (respawnCount != 130)) {
                      if ((respawnCount != 131) && (respawnCount != 132) && (respawnCount != 133) && (respawnCount != 134) && (respawnCount != 135) && (respawnCount != 136) && (respawnCount != 137) && (respawnCount != 138) && (respawnCount != 139) && (respawnCount != 140) && (respawnCount != 141) && (respawnCount != 142) && (respawnCount != 143) && (respawnCount != 144) && (respawnCount != 145) && (respawnCount != 146) && (respawnCount != 147) && (respawnCount != 148) && (respawnCount != 149) && (respawnCount != 150)) {
                        if ((respawnCount != 151) && (respawnCount != 152) && (respawnCount != 153) && (respawnCount != 154) && (respawnCount != 155) && (respawnCount != 156) && (respawnCount != 157) && (respawnCount != 158) && (respawnCount != 159) && (respawnCount != 160) && (respawnCount != 161) && (respawnCount != 162) && (respawnCount != 163) && (respawnCount != 164) && (respawnCount != 165) && (respawnCount != 166) && (respawnCount != 167) && (respawnCount != 168) && (respawnCount != 169) && (respawnCount != 170)) {
                          if ((respawnCount != 171) && (respawnCount != 172) && (respawnCount != 173) && (respawnCount != 174) && (respawnCount != 175) && (respawnCount != 176) && (respawnCount != 177) && (respawnCount != 178) && (respawnCount != 179) && (respawnCount != 180) && (respawnCount != 181) && (respawnCount != 182) && (respawnCount != 183) && (respawnCount != 184) && (respawnCount != 185) && (respawnCount != 186) && (respawnCount != 187) && (respawnCount != 188) && (respawnCount != 189) && (respawnCount != 190)) {
                            this.height = 100.0f;
                          } else {
                            this.height = 110.0f;
                          }
                        } else {
                          this.height = 120.0f;
                        }
                      } else {
                        this.height = 130.0f;
                      }
                    } else {
                      this.height = 140.0f;
                    }
                  } else {
                    this.height = 150.0f;
                  }
                } else {
                  this.height = 160.0f;
                }
              } else {
                this.height = 180.0f;
              }
            } else {
              this.height = 200.0f;
            }
          } else {
            this.height = 230.0f;
          }
        } else {
          this.height = 260.0f;
        }
        float low;
        float high;
        // Vertical columns may sit from half a tier off 0 to half a tier off 746, horizontal ones
        // a quarter. turnY starts at the limit the current bobDown heads for. Example: vertical
        // tier 200 gives low 100 and high 646, so with bobDown 0 the first turn is at 646.
        if (this.orientation == 0) {
          low = this.height * 0.5f;
          high = 746.0f - (this.height * 0.5f);
          if (bobDown == 0) {
            turnY = high;
          } else {
            turnY = low;
          }
        } else {
          low = this.height * 0.25f;
          high = 746.0f - (this.height * 0.25f);
          if (bobDown == 0) {
            turnY = high;
          } else {
            turnY = low;
          }
        }
        y = Rand.rnd(low, high);
        goalPlacement = Game.game.goalStage12 - 125;
      } else if (stage == 13) {
        // Stage 13 uses the same orientation and shift choice as stage 11, with a bob cap of 1 to
        // 4 over 10 to 40.
        this.orientation = (int) Rand.rnd(2.0f);
        if (this.orientation == 0) {
          offsetX = Rand.rnd(355.0f);
          x += offsetX;
        } else {
          offsetX = Rand.rnd(200.0f);
          x += offsetX;
        }
        bobMaxSpeed = Rand.rnd(1.0f, 4.0f);
        bobRange = Rand.rnd(10.0f, 40.0f);
        // Same respawn-count tiers as stage 10.
        int respawnCount = Spawns.respawns;
        if ((respawnCount != 1) && (respawnCount != 2) && (respawnCount != 3) && (respawnCount != 4) && (respawnCount != 5) && (respawnCount != 6) && (respawnCount != 7) && (respawnCount != 8) && (respawnCount != 9) && (respawnCount != 10) && (respawnCount != 11) && (respawnCount != 12) && (respawnCount != 13) && (respawnCount != 14) && (respawnCount != 15) && (respawnCount != 16) && (respawnCount != 17) && (respawnCount != 18) && (respawnCount != 19) && (respawnCount != 20)) {
          if ((respawnCount != 21) && (respawnCount != 22) && (respawnCount != 23) && (respawnCount != 24) && (respawnCount != 25) && (respawnCount != 26) && (respawnCount != 27) && (respawnCount != 28) && (respawnCount != 29) && (respawnCount != 30) && (respawnCount != 31) && (respawnCount != 32) && (respawnCount != 33) && (respawnCount != 34) && (respawnCount != 35) && (respawnCount != 36) && (respawnCount != 37) && (respawnCount != 38) && (respawnCount != 39) && (respawnCount != 40)) {
            if ((respawnCount != 41) && (respawnCount != 42) && (respawnCount != 43) && (respawnCount != 44) && (respawnCount != 45) && (respawnCount != 46) && (respawnCount != 47) && (respawnCount != 48) && (respawnCount != 49) && (respawnCount != 50) && (respawnCount != 51) && (respawnCount != 52) && (respawnCount != 53) && (respawnCount != 54) && (respawnCount != 55) && (respawnCount != 56) && (respawnCount != 57) && (respawnCount != 58) && (respawnCount != 59) && (respawnCount != 60)) {
              if ((respawnCount != 61) && (respawnCount != 62) && (respawnCount != 63) && (respawnCount != 64) && (respawnCount != 65) && (respawnCount != 66) && (respawnCount != 67) && (respawnCount != 68) && (respawnCount != 69) && (respawnCount != 70) && (respawnCount != 71) && (respawnCount != 72) && (respawnCount != 73) && (respawnCount != 74) && (respawnCount != 75) && (respawnCount != 76) && (respawnCount != 77) && (respawnCount != 78) && (respawnCount != 79) && (respawnCount != 80)) {
                if ((respawnCount != 81) && (respawnCount != 82) && (respawnCount != 83) && (respawnCount != 84) && (respawnCount != 85) && (respawnCount != 86) && (respawnCount != 87) && (respawnCount != 88) && (respawnCount != 89) && (respawnCount != 90) && (respawnCount != 91) && (respawnCount != 92) && (respawnCount != 93) && (respawnCount != 94) && (respawnCount != 95) && (respawnCount != 96) && (respawnCount != 97) && (respawnCount != 98) && (respawnCount != 99) && (respawnCount != 100)) {
                  if ((respawnCount != 101) && (respawnCount != 102) && (respawnCount != 103) && (respawnCount != 104) && (respawnCount != 105) && (respawnCount != 106) && (respawnCount != 107) && (respawnCount != 108) && (respawnCount != 109) && (respawnCount != 110) && (respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120)) {
                    if ((respawnCount != 111) && (respawnCount != 112) && (respawnCount != 113) && (respawnCount != 114) && (respawnCount != 115) && (respawnCount != 116) && (respawnCount != 117) && (respawnCount != 118) && (respawnCount != 119) && (respawnCount != 120) && (respawnCount != 121) && (respawnCount != 122) && (respawnCount != 123) && (respawnCount != 124) && (respawnCount != 125) && (respawnCount != 126) && (respawnCount != 127) && (respawnCount != 128) && (respawnCount != 129) && (respawnCount != 130)) {
                      if ((respawnCount != 131) && (respawnCount != 132) && (respawnCount != 133) && (respawnCount != 134) && (respawnCount != 135) && (respawnCount != 136) && (respawnCount != 137) && (respawnCount != 138) && (respawnCount != 139) && (respawnCount != 140) && (respawnCount != 141) && (respawnCount != 142) && (respawnCount != 143) && (respawnCount != 144) && (respawnCount != 145) && (respawnCount != 146) && (respawnCount != 147) && (respawnCount != 148) && (respawnCount != 149) && (respawnCount != 150)) {
                        if ((respawnCount != 151) && (respawnCount != 152) && (respawnCount != 153) && (respawnCount != 154) && (respawnCount != 155) && (respawnCount != 156) && (respawnCount != 157) && (respawnCount != 158) && (respawnCount != 159) && (respawnCount != 160) && (respawnCount != 161) && (respawnCount != 162) && (respawnCount != 163) && (respawnCount != 164) && (respawnCount != 165) && (respawnCount != 166) && (respawnCount != 167) && (respawnCount != 168) && (respawnCount != 169) && (respawnCount != 170)) {
                          if ((respawnCount != 171) && (respawnCount != 172) && (respawnCount != 173) && (respawnCount != 174) && (respawnCount != 175) && (respawnCount != 176) && (respawnCount != 177) && (respawnCount != 178) && (respawnCount != 179) && (respawnCount != 180) && (respawnCount != 181) && (respawnCount != 182) && (respawnCount != 183) && (respawnCount != 184) && (respawnCount != 185) && (respawnCount != 186) && (respawnCount != 187) && (respawnCount != 188) && (respawnCount != 189) && (respawnCount != 190)) {
                            this.height = 100.0f;
                          } else {
                            this.height = 110.0f;
                          }
                        } else {
                          this.height = 120.0f;
                        }
                      } else {
                        this.height = 130.0f;
                      }
                    } else {
                      this.height = 140.0f;
                    }
                  } else {
                    this.height = 150.0f;
                  }
                } else {
                  this.height = 160.0f;
                }
              } else {
                this.height = 180.0f;
              }
            } else {
              this.height = 200.0f;
            }
          } else {
            this.height = 230.0f;
          }
        } else {
          this.height = 260.0f;
        }
        // Keeps the tier plus 80 from each limit. Example: tier 260 leaves y only 340 to 406,
        // while tier 100 allows 180 to 566.
        y = Rand.rnd((this.height + 80.0f), 746.0f - this.height - 80.0f);
        goalPlacement = Game.game.goalStage13 - 125;
      } else {
        goalPlacement = 0;
      }
      // The tier becomes baseHeight and the full length adds the 32-unit cap allowance. Example:
      // tier 260 gives height 292 and, further down, scale 18.25.
      baseHeight = this.height;
      this.height = baseHeight + 32.0f;
      int side = this.orientation;
      // Example: vertical, height 292 and y 400 give topY 254 and bottomY 546; horizontal with x
      // 3000 gives leftX 2854 and rightX 3146.
      if (side == 0) {
        this.leftX = x;
        rightX = x;
        this.topY = y - (this.height * 0.5f);
        this.bottomY = y + (this.height * 0.5f);
      } else if (side == 1) {
        this.leftX = x - (this.height * 0.5f);
        rightX = x + (this.height * 0.5f);
        this.topY = y;
        this.bottomY = y;
      }
      // Only the placement whose number equals the stage goal minus 125 is highlighted.
      // renderStage then doubles its sparks and blinks its caps. Other stage types use goalPlacement 0.
      if (placementNumber == goalPlacement) {
        highlighted = true;
      } else {
        highlighted = false;
      }
      // baseY takes the final y so bobbing centres on the chosen spot; the screen fields use the
      // camera position at this moment.
      baseY = y;
      leftScreenX = this.leftX - Game.cameraX;
      rightScreenX = rightX - Game.cameraX;
      screenX = x - Game.cameraX;
      scale = this.height / 16.0f;
    }
    // Counted for hidden placements too, so they advance both the length tier and the 21-step
    // hiding cycle.
    Spawns.respawns++;
    distance = 9999.0f;
  }

  /**
   * Deactivates the obstacle and plays its break effects: a spark burst at each end carrying the
   * obstacle's velocity, sound 450, a lightning arc and, when effects are on, a score popup at the
   * column's centre.
   */
  public final void destroy() {
    active = false;
    Game.sparkBursts[Game.sparkIndex].spawn(this.leftX, topY, velocityX, velocityY, true);
    Game.sparkBursts[Game.sparkIndex].spawn(rightX, bottomY, velocityX, velocityY, true);
    Game.game.playSound(450, 1.0f);
    // spawnAt's type 20 (two fixed ends, 8 ticks): the rush zaps the column, from the player to its centre.
    Game.lightnings[Game.arcCounter].spawnAt(Game.player.x - Game.cameraX, Game.player.y, (this.leftX + rightX) * 0.5f - Game.cameraX, (topY + bottomY) * 0.5f, 20);
    if (Game.game.effectsEnabled) {
      // The popup gets world coordinates, whereas the arc above gets camera-relative x values.
      float centerX = (this.leftX + rightX) * 0.5f;
      float centerY = (topY + bottomY) * 0.5f;
      Game.game.scorePopups[Game.game.scorePopupIndex].start(905, centerX, centerY, true, 1);
    }
  }

  /**
   * Regular-mode step: scrolls the obstacle, drops it past the left edge, tracks the nearest
   * obstacle, runs the 335-frame length cycle and its sounds, bobs, and, once age is above 240,
   * tests the player body and tip against the column.
   */
  public final void update() {
    x += velocityX;
    // World scroll is 0.075 of Game.scrollSpeed per frame; e.g. scrollSpeed 20 moves it 1.5 units
    // left on top of velocityX.
    x -= Game.scrollSpeed * 0.075f;
    screenX = x - Game.cameraX;
    // The off-screen test includes offsetX; here the obstacle just goes inactive, whereas
    // updateStage calls respawn at the same point.
    if ((screenX + offsetX) <= -533.333f) {
      active = false;
    } else {
      age++;
      // nearestDistance and nearestSlot end up holding the smallest distance, and its ring slot,
      // among the obstacles updated since nearestDistance was last set.
      distance = Geom.distance(Game.player.x, Game.player.y, x, y);
      if (distance < Game.game.nearestDistance) {
        Game.game.nearestDistance = distance;
        Game.game.nearestSlot = slot;
      }
      int side = this.orientation;
      if (side == 0) {
        // Ages 1–34 shrink the column from about baseHeight + 32 toward 32, ages 241–274 grow it
        // back, and between them the last value holds. Example: baseHeight 200, age 14 gives 0.6 ×
        // 200 + 32 = 152 and age 254 gives 0.4 × 200 + 32 = 112. At 335 age wraps to 0 and the
        // next frame starts the shrink again.
        if (age < 35) {
          height = (1.0f - (age / 35.0f)) * baseHeight + 32.0f;
        } else if (age > 240 && age < 275) {
          height = ((age - 240) / 35.0f) * baseHeight + 32.0f;
        } else if (age == 335) {
          age = 0;
        }
        scale = height / 16.0f;
        this.leftX = x;
        rightX = x;
        topY = y - (height * 0.5f);
        this.bottomY = y + (height * 0.5f);
      } else if (side == 1) {
        // Same length phases as the vertical branch, with the length laid along x and centred on
        // x.
        if (age < 35) {
          height = (1.0f - (age / 35.0f)) * baseHeight + 32.0f;
        } else if (age > 240 && age < 275) {
          height = ((age - 240) / 35.0f) * baseHeight + 32.0f;
        } else if (age == 335) {
          age = 0;
        }
        scale = height / 16.0f;
        this.leftX = x - (height * 0.5f);
        rightX = x + (height * 0.5f);
        topY = y;
        this.bottomY = y;
      }
      // Starts sound 1004 on any frame where Game.game.humPlaying is false.
      if (!Game.game.humPlaying) {
        Game.game.playSound(1004, 1.0f);
      }
      // Cycle sounds play only while the right end is past viewLeft: 1002 at age 240, and 1003 at
      // 335, which has already wrapped age to 0. The second argument grows with distance, 0.0025
      // per unit, so it reaches 1.0 at 400 units.
      if (rightScreenX > Game.viewLeft) {
        // rightScreenX still holds last frame's value here; it is refreshed only after the bob
        // below.
        int marker = age;
        if (marker == 240) {
          Game.game.playSound(1002, distance * 0.0025f);
        } else if (marker == 0) {
          Game.game.playSound(1003, distance * 0.0025f);
        }
      }
      // y moves before the bob logic changes velocityY, so each frame applies the previous frame's
      // velocity.
      y += velocityY;
      // velocityY steps 0.05 per frame toward ±bobMaxSpeed, and the direction flips once y passes
      // baseY ± bobRange. Because the velocity reverses gradually, y carries on past the turn
      // line, so the swing is wider than bobRange. A full reversal at bobMaxSpeed 2.0 takes 80
      // frames.
      if (bobDown == 0) {
        if (velocityY < bobMaxSpeed) {
          velocityY += 0.05f;
        }
        if (y > (baseY + bobRange)) {
          bobDown = 1;
        }
      } else {
        if (velocityY > -bobMaxSpeed) {
          velocityY -= 0.05f;
        }
        if (y < (baseY - bobRange)) {
          bobDown = 0;
        }
      }
      // Refreshed after the edges and bob, for render and the shadow methods.
      leftScreenX = this.leftX - Game.cameraX;
      rightScreenX = rightX - Game.cameraX;
      // Only ages above 240 can hurt, while the player has lives and has not passed the right edge
      // by more than its radius. Body contact gives hitState 1; otherwise a tip point inside the
      // span gives 2 and sets player.tipHit.
      if ((age > 240) && (Game.player.lives > 0) && (Game.player.x < (rightX + Game.player.radius))) {
        int hitSide = this.orientation;
        if (hitSide == 0) {
          // Vertical: the body counts when its x is within radius of the line and its y inside
          // topY..bottomY; the tip gets 32 units of slack in x on each side. Example: x 500,
          // radius 20: player x between 480 and 520 with y in the span is a body hit.
          if (Game.player.x > (this.leftX - Game.player.radius) && Game.player.y > topY && Game.player.y < this.bottomY) {
            hitState = 1;
          } else if (Game.tipPoint.x > (this.leftX - 32.0f) && Game.tipPoint.x < (rightX + 32.0f) && Game.tipPoint.y > topY && Game.tipPoint.y < this.bottomY) {
            hitState = 2;
            Game.player.tipHit = true;
          } else {
            hitState = 0;
          }
        } else if (hitSide == 1) {
          // Horizontal: the body must be within radius of the span in x and within 32 of the line
          // in y; the tip must lie inside leftX..rightX with the same 32 slack in y.
          if (Game.player.x > (this.leftX - Game.player.radius) && Game.player.y > (topY - 32.0f) && Game.player.y < (this.bottomY + 32.0f)) {
            hitState = 1;
          } else if (Game.tipPoint.x > this.leftX && Game.tipPoint.x < rightX && Game.tipPoint.y > (topY - 32.0f) && Game.tipPoint.y < (this.bottomY + 32.0f)) {
            hitState = 2;
            Game.player.tipHit = true;
          } else {
            hitState = 0;
          }
        }
        // Damage only while invincibleTimer is 0, though tipHit above is set either way.
        // Achievement 7 is awarded once, guarded by player.obstacleHitAwarded.
        if ((hitState != 0) && (Game.player.invincibleTimer == 0)) {
          Game.game.hitCause = 2;
          Game.game.playSound(150, 1.0f);
          Game.player.onHit();
          if (!Game.player.obstacleHitAwarded) {
            Game.achievements[7].award(1000, false);
            Game.player.obstacleHitAwarded = true;
          }
        }
      }
    }
  }

  /**
   * Stage-mode step: scrolls, places the obstacle again past the left edge, tracks distance,
   * updates edges and length for the current stage, bobs or slides, then fades after a hit, blinks
   * after a pass, or runs the hit and pass tests.
   */
  public final void updateStage() {
    x += velocityX;
    x -= Game.scrollSpeed * 0.075f;
    screenX = x - Game.cameraX;
    if ((screenX + offsetX) <= -533.333f) {
      // Placed again at once rather than going inactive as in update; active stays true.
      respawn();
    } else {
      // y moves with the previous frame's velocityY before the stage code adjusts it.
      y += velocityY;
      // paused freezes age, holding a finished stage 12 or 13 cycle at age 0.
      if (!paused) {
        age++;
      }
      // After a hit the obstacle no longer counts toward nearestDistance and no longer restarts
      // sound 1004.
      if (!hit) {
        distance = Geom.distance(Game.player.x, Game.player.y, x, y);
        if (distance < Game.game.nearestDistance) {
          Game.game.nearestDistance = distance;
          Game.game.nearestSlot = slot;
        }
        if (!Game.game.humPlaying) {
          Game.game.playSound(1004, 1.0f);
          Game.game.humVolume = 1.0f;
        }
      }
      int stage = Game.game.stage;
      // Stages 10 and 11 keep a constant length: only the edges follow x and y, and the bob turns
      // around baseY ± bobRange.
      if ((stage == 10) || (stage == 11)) {
        int side = this.orientation;
        if (side == 0) {
          this.leftX = x;
          rightX = x;
          this.topY = y - (height * 0.5f);
          this.bottomY = y + (height * 0.5f);
        } else if (side == 1) {
          this.leftX = x - (height * 0.5f);
          rightX = x + (height * 0.5f);
          this.topY = y;
          this.bottomY = y;
        }
        if (bobDown == 0) {
          if (velocityY < bobMaxSpeed) {
            velocityY += 0.05f;
          }
          if (y > (baseY + bobRange)) {
            bobDown = 1;
          }
        } else {
          if (velocityY > -bobMaxSpeed) {
            velocityY -= 0.05f;
          }
          if (y < (baseY - bobRange)) {
            bobDown = 0;
          }
        }
      } else if (stage == 12) {
        // Stage 12: vertical columns shrink to half of baseHeight over ages 0–15 and regrow over
        // 151–165; horizontal ones regrow over 51–65 instead. Example: baseHeight 200: age 0 gives
        // 232, age 15 gives 132, age 165 gives 232 again.
        int side = this.orientation;
        if (side == 0) {
          if (age <= 15) {
            height = (1.0f - (age / 30.0f)) * baseHeight + 32.0f;
            this.topY = y - (height * 0.5f);
            this.bottomY = y + (height * 0.5f);
          } else if (age > 150 && age <= 165) {
            height = ((age - 150) / 30.0f + 0.5f) * baseHeight + 32.0f;
            this.topY = y - (height * 0.5f);
            this.bottomY = y + (height * 0.5f);
          } else if (age > 275) {
            this.topY = y - (height * 0.5f);
            this.bottomY = y + (height * 0.5f);
            if (age < 285) {
              blink = true;
            } else if (age > 295 && age < 305) {
              blink = true;
            } else if (age > 315 && age < 325) {
              blink = true;
            } else if (age == 335) {
              age = 0;
              if (passed || hit) {
                paused = true;
              }
            } else {
              blink = false;
            }
          } else {
            this.topY = y - (height * 0.5f);
            this.bottomY = y + (height * 0.5f);
          }
          scale = height / 16.0f;
          this.leftX = x;
          rightX = x;
        } else if (side == 1) {
          if (age <= 15) {
            height = (1.0f - (age / 30.0f)) * baseHeight + 32.0f;
            this.leftX = x - (height * 0.5f);
            rightX = x + (height * 0.5f);
          } else if (age > 50 && age <= 65) {
            height = ((age - 50) / 30.0f + 0.5f) * baseHeight + 32.0f;
            this.leftX = x - (height * 0.5f);
            rightX = x + (height * 0.5f);
          } else if (age > 275) {
            this.leftX = x - (height * 0.5f);
            rightX = x + (height * 0.5f);
            if (age < 285) {
              blink = true;
            } else if (age > 295 && age < 305) {
              blink = true;
            } else if (age > 315 && age < 325) {
              blink = true;
            } else if (age == 335) {
              age = 0;
              if (passed || hit) {
                paused = true;
              }
            } else {
              blink = false;
            }
          } else {
            this.leftX = x - (height * 0.5f);
            rightX = x + (height * 0.5f);
          }
          scale = height / 16.0f;
          this.topY = y;
          this.bottomY = y;
        }
        // Slide between the screen edges, turning at turnY.
        if (bobDown == 0) {
          if (velocityY < bobMaxSpeed) {
            velocityY += 0.05f;
          }
          // On passing turnY the slide reverses and turnY moves to the opposite limit, computed
          // from the current height. Example: vertical height 232 turns at 116 going up and at 630
          // going down; velocity steps 0.05 per frame, so the 0.5 cap is reached in 10 frames.
          if (y > turnY) {
            bobDown = 1;
            if (this.orientation == 0) {
              turnY = height * 0.5f;
            } else {
              turnY = height * 0.25f;
            }
          }
        } else {
          if (velocityY > -bobMaxSpeed) {
            velocityY -= 0.05f;
          }
          if (y < turnY) {
            bobDown = 0;
            if (this.orientation == 0) {
              turnY = 746.0f - (height * 0.5f);
            } else {
              turnY = 746.0f - (height * 0.25f);
            }
          }
        }
      } else if (stage == 13) {
        // Stage 13: ages 0–15 shrink the column toward 32 with opacity following the same fade
        // from 1 to 0; a column already hit or passed instead loses 20% of its opacity per frame.
        // Example: age 6 gives fade 0.6 and height 0.6 × baseHeight + 32.
        int side = this.orientation;
        if (side == 0) {
          if (age <= 15) {
            float fade = 1.0f - (age / 15.0f);
            height = baseHeight * fade + 32.0f;
            this.topY = y - (height * 0.5f);
            this.bottomY = y + (height * 0.5f);
            this.leftX = x;
            rightX = x;
            if (hit || passed) {
              opacity *= 0.8f;
            } else {
              opacity = fade;
            }
          } else if (variant == 0 && age > 15 && age <= 45) {
            if (age <= 30) {
              // Rotate the two end points around the center.
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              // Each end is found by resetting Game.tempPoint to the centre, calling Geom.polar
              // with −16 or +16 and reading the point back, so the two ends stay 32 apart during
              // the turn.
              Geom.polar(Game.tempPoint, -16.0f, -angle + 90);
              this.leftX = Game.tempPoint.x;
              this.topY = Game.tempPoint.y;
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              Geom.polar(Game.tempPoint, 16.0f, -angle + 90);
              rightX = Game.tempPoint.x;
              this.bottomY = Game.tempPoint.y;
              angle += 6.0f;
              if (age == 30) {
                this.orientation = 1;
                this.leftX = x - (height * 0.5f);
                rightX = x + (height * 0.5f);
                this.topY = y;
                this.bottomY = y;
                angle = 0.0f;
                bobMaxSpeed = Rand.rnd(1.0f, 4.0f);
                bobRange = Rand.rnd(10.0f, 40.0f);
              }
            } else {
              // Regrows over 15 frames while opacity rises 0.0666 per frame; a value above 0.9
              // snaps to 1, first at elapsed 14 (0.932). A hit or passed column stays at opacity
              // 0.
              int elapsed = age - 30;
              height = (elapsed / 15.0f) * baseHeight + 32.0f;
              this.topY = y - (height * 0.5f);
              this.bottomY = y + (height * 0.5f);
              this.leftX = x;
              rightX = x;
              if (hit || passed) {
                opacity = 0.0f;
              } else {
                opacity = elapsed * 0.0666f;
                if (opacity > 0.9f) {
                  opacity = 1.0f;
                }
              }
            }
          } else if (variant == 1 && age > 15 && age <= 60) {
            if (age <= 45) {
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              Geom.polar(Game.tempPoint, -16.0f, -angle + 90);
              this.leftX = Game.tempPoint.x;
              this.topY = Game.tempPoint.y;
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              Geom.polar(Game.tempPoint, 16.0f, -angle + 90);
              rightX = Game.tempPoint.x;
              this.bottomY = Game.tempPoint.y;
              angle += 6.0f;
              if (age == 45) {
                this.topY = y - (height * 0.5f);
                this.bottomY = y + (height * 0.5f);
                this.leftX = x;
                rightX = x;
                angle = 0.0f;
                bobMaxSpeed = Rand.rnd(1.0f, 4.0f);
                bobRange = Rand.rnd(10.0f, 40.0f);
              }
            } else {
              int elapsed = age - 45;
              height = (elapsed / 15.0f) * baseHeight + 32.0f;
              this.topY = y - (height * 0.5f);
              this.bottomY = y + (height * 0.5f);
              this.leftX = x;
              rightX = x;
              if (hit || passed) {
                opacity = 0.0f;
              } else {
                opacity = elapsed * 0.0666f;
                if (opacity > 0.9f) {
                  opacity = 1.0f;
                }
              }
            }
          } else if (age > 275) {
            this.topY = y - (height * 0.5f);
            this.bottomY = y + (height * 0.5f);
            this.leftX = x;
            rightX = x;
            if (age < 285) {
              blink = true;
            } else if (age > 295 && age < 305) {
              blink = true;
            } else if (age > 315 && age < 325) {
              blink = true;
            } else if (age == 335) {
              age = 0;
              if (passed || hit) {
                paused = true;
              }
              variant = (int) Rand.rnd(2.0f);
            } else {
              blink = false;
            }
          } else {
            this.topY = y - (height * 0.5f);
            this.bottomY = y + (height * 0.5f);
            this.leftX = x;
            rightX = x;
          }
          scale = height / 16.0f;
        } else if (side == 1) {
          if (age <= 15) {
            float fade = 1.0f - (age / 15.0f);
            height = baseHeight * fade + 32.0f;
            this.leftX = x - (height * 0.5f);
            rightX = x + (height * 0.5f);
            this.topY = y;
            this.bottomY = y;
            if (hit || passed) {
              opacity *= 0.8f;
            } else {
              opacity = fade;
            }
          } else if (variant == 0 && age > 15 && age <= 45) {
            if (age <= 30) {
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              Geom.polar(Game.tempPoint, -16.0f, -angle);
              this.leftX = Game.tempPoint.x;
              this.topY = Game.tempPoint.y;
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              Geom.polar(Game.tempPoint, 16.0f, -angle);
              rightX = Game.tempPoint.x;
              this.bottomY = Game.tempPoint.y;
              angle += 6.0f;
              if (age == 30) {
                this.orientation = 0;
                this.topY = y - (height * 0.5f);
                this.bottomY = y + (height * 0.5f);
                this.leftX = x;
                rightX = x;
                angle = 0.0f;
                bobMaxSpeed = Rand.rnd(1.0f, 4.0f);
                bobRange = Rand.rnd(10.0f, 40.0f);
              }
            } else {
              int elapsed = age - 30;
              height = (elapsed / 15.0f) * baseHeight + 32.0f;
              this.leftX = x - (height * 0.5f);
              rightX = x + (height * 0.5f);
              this.topY = y;
              this.bottomY = y;
              if (hit || passed) {
                opacity = 0.0f;
              } else {
                opacity = elapsed * 0.0666f;
                if (opacity > 0.9f) {
                  opacity = 1.0f;
                }
              }
            }
          } else if (variant == 1 && age > 15 && age <= 60) {
            if (age <= 45) {
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              Geom.polar(Game.tempPoint, -16.0f, -angle);
              this.leftX = Game.tempPoint.x;
              this.topY = Game.tempPoint.y;
              Game.tempPoint.x = x;
              Game.tempPoint.y = y;
              Geom.polar(Game.tempPoint, 16.0f, -angle);
              rightX = Game.tempPoint.x;
              this.bottomY = Game.tempPoint.y;
              angle += 6.0f;
              if (age == 45) {
                this.leftX = x - (height * 0.5f);
                rightX = x + (height * 0.5f);
                this.topY = y;
                this.bottomY = y;
                angle = 0.0f;
                bobMaxSpeed = Rand.rnd(1.0f, 4.0f);
                bobRange = Rand.rnd(10.0f, 40.0f);
              }
            } else {
              int elapsed = age - 45;
              height = (elapsed / 15.0f) * baseHeight + 32.0f;
              this.leftX = x - (height * 0.5f);
              rightX = x + (height * 0.5f);
              this.topY = y;
              this.bottomY = y;
              if (hit || passed) {
                opacity = 0.0f;
              } else {
                opacity = elapsed * 0.0666f;
                if (opacity > 0.9f) {
                  opacity = 1.0f;
                }
              }
            }
          } else if (age > 275) {
            this.leftX = x - (height * 0.5f);
            rightX = x + (height * 0.5f);
            this.topY = y;
            this.bottomY = y;
            if (age < 285) {
              blink = true;
            } else if (age > 295 && age < 305) {
              blink = true;
            } else if (age > 315 && age < 325) {
              blink = true;
            } else if (age == 335) {
              age = 0;
              variant = (int) Rand.rnd(2.0f);
              if (passed || hit) {
                paused = true;
              }
            } else {
              blink = false;
            }
          } else {
            this.leftX = x - (height * 0.5f);
            rightX = x + (height * 0.5f);
            this.topY = y;
            this.bottomY = y;
          }
          scale = height / 16.0f;
        }
        // Stage 13 bobs around baseY with the bob values picked at respawn or at the end of a
        // rotation.
        if (bobDown == 0) {
          if (velocityY < bobMaxSpeed) {
            velocityY += 0.05f;
          }
          if (y > (baseY + bobRange)) {
            bobDown = 1;
          }
        } else {
          if (velocityY > -bobMaxSpeed) {
            velocityY -= 0.05f;
          }
          if (y < (baseY - bobRange)) {
            bobDown = 0;
          }
        }
      }
      leftScreenX = this.leftX - Game.cameraX;
      rightScreenX = rightX - Game.cameraX;
      // Hidden placements skip fading, blinking and all hit and pass tests.
      if (!hidden) {
        if (hit || passed) {
          if (hit) {
            // After a hit, opacity falls 0.02 and alpha 0.08 per frame: from 1, opacity reaches 0
            // in about 50 frames and the caps' alpha in about 13.
            if (opacity > 0.0f) {
              opacity -= 0.02f;
            } else {
              opacity = 0.0f;
            }
            if (alpha > 0.0f) {
              alpha -= 0.08f;
            } else {
              alpha = 0.0f;
            }
          } else if (passed) {
            // After a pass, passFrames drives three blinks (caps hidden in renderStage) at counts
            // 1–5, 11–15 and 21–25.
            passFrames++;
            if (passFrames <= 5) {
              blink = true;
            } else if (passFrames > 10 && passFrames <= 15) {
              blink = true;
            } else if (passFrames > 20 && passFrames <= 25) {
              blink = true;
            } else {
              blink = false;
            }
          }
        } else {
          // Runs only while neither hit nor passed is set, so each placement adds to hitCount at
          // most once.
          if (stage == 10 || stage == 11 || stage == 12) {
            int side = this.orientation;
            if (side == 0) {
              // Vertical: the player as a radius-20 circle against the column widened 30 on each
              // side, 20 past topY and 15 past bottomY; if that misses, the tip as a radius-10
              // circle with 20 past bottomY. Example: x 500, topY 254, bottomY 546 give a body box
              // of 470–530 by 234–561.
              hitState = Geom.rectHitsCircle(x - 30.0f, this.topY - 20.0f, x + 30.0f, this.bottomY + 15.0f, Game.player.x, Game.player.y, 20.0f) ? 1 : 0;
              if (hitState != 0) {
                hit = true;
              } else {
                hitState = Geom.rectHitsCircle(x - 30.0f, this.topY - 20.0f, x + 30.0f, this.bottomY + 20.0f, Game.tipPoint.x, Game.tipPoint.y, 10.0f) ? 1 : 0;
                if (hitState != 0) {
                  hit = true;
                }
              }
              // The pass test runs even on the frame of a hit, so both flags can be set together;
              // the hit branch then takes precedence in later frames.
              if (Game.player.x > x + 30.0f) {
                Game.player.onPass();
                passed = true;
                Game.game.playSound(1001, 1.0f);
              }
            } else if (side == 1) {
              // While player.moveState is non-zero only a crossing counts: player x within 20 of
              // the span, current y at or past the line, and yHistory[0] still short of it.
              if (Game.player.moveState != 0) {
                if (Game.player.x > this.leftX - 20.0f && Game.player.x < rightX + 20.0f && Game.player.y >= y && Game.player.yHistory[0] < y) {
                  hit = true;
                }
              } else {
                // With moveState 0, the same circle tests as vertical on a box 20 beyond each end
                // and around the line.
                hitState = Geom.rectHitsCircle(this.leftX - 20.0f, y - 20.0f, rightX + 20.0f, y + 15.0f, Game.player.x, Game.player.y, 20.0f) ? 1 : 0;
                if (hitState != 0) {
                  hit = true;
                } else {
                  hitState = Geom.rectHitsCircle(this.leftX - 20.0f, y - 20.0f, rightX + 20.0f, y + 20.0f, Game.tipPoint.x, Game.tipPoint.y, 10.0f) ? 1 : 0;
                  if (hitState != 0) {
                    hit = true;
                  }
                }
              }
              if (Game.player.x > rightX + 20.0f) {
                Game.player.onPass();
                passed = true;
                Game.game.playSound(1001, 1.0f);
              }
            }
            // hitCount grows and sound 1000 plays only on the frame hit is first set.
            if (hit) {
              Game.game.hitCount++;
              Game.game.playSound(1000, 1.0f);
            }
          } else if (stage == 13) {
            // Stage 13 skips the tests during a rotation, ages 16–29 for variant 0 and 16–44 for
            // variant 1.
            int limit = variant == 0 ? 30 : 45;
            if (age <= 15 || age >= limit) {
              int side = this.orientation;
              if (side == 0) {
                // Lengths of 40 or less, close to the collapsed 32, do not hit; with baseHeight
                // 200 during the shrink that holds from age 15, when fade drops to 0.04 or below.
                if (height > 40.0f) {
                  hitState = Geom.rectHitsCircle(x - 30.0f, this.topY - 20.0f, x + 30.0f, this.bottomY + 15.0f, Game.player.x, Game.player.y, 20.0f) ? 1 : 0;
                  if (hitState != 0) {
                    hit = true;
                  } else {
                    hitState = Geom.rectHitsCircle(x - 30.0f, this.topY - 20.0f, x + 30.0f, this.bottomY + 20.0f, Game.tipPoint.x, Game.tipPoint.y, 10.0f) ? 1 : 0;
                    if (hitState != 0) {
                      hit = true;
                    }
                  }
                }
                if (Game.player.x > x + 30.0f) {
                  Game.player.onPass();
                  passed = true;
                  Game.game.playSound(1001, 1.0f);
                }
              } else if (side == 1) {
                if (height > 40.0f) {
                  if (Game.player.moveState != 0) {
                    if (Game.player.x > this.leftX - 20.0f && Game.player.x < rightX + 20.0f && Game.player.y >= y && Game.player.yHistory[0] < y) {
                      hit = true;
                    }
                  } else {
                    hitState = Geom.rectHitsCircle(this.leftX - 20.0f, y - 20.0f, rightX + 20.0f, y + 15.0f, Game.player.x, Game.player.y, 20.0f) ? 1 : 0;
                    if (hitState != 0) {
                      hit = true;
                    } else {
                      hitState = Geom.rectHitsCircle(this.leftX - 20.0f, y - 20.0f, rightX + 20.0f, y + 20.0f, Game.tipPoint.x, Game.tipPoint.y, 10.0f) ? 1 : 0;
                      if (hitState != 0) {
                        hit = true;
                      }
                    }
                  }
                }
                // The pass point is 20 beyond the right end, x + height / 2.
                if (Game.player.x > x + 20.0f + (height * 0.5f)) {
                  Game.player.onPass();
                  passed = true;
                  Game.game.playSound(1001, 1.0f);
                }
              }
            }
            if (hit) {
              Game.game.hitCount++;
              Game.game.playSound(1000, 1.0f);
            }
          }
        }
      }
    }
  }

  /**
   * Draws a floor shadow for each end whose mapped depth lies past 746, growing in scale and alpha
   * the further past it lies and shifted left by an amount that grows with screen x.
   */
  public final void drawFloorShadows() {
    float maxAlpha = 1.0f;
    // First end is drawn only when screenX lies between 100 left of viewLeft and 600 right of
    // viewRight.
    if ((screenX + 100.0f) > Game.viewLeft && (screenX - 600.0f) < Game.viewRight) {
      // Depth maps the end's y linearly toward 835. Example: topY 300 gives 835 − 50.16 − 5 =
      // 779.84, 33.84 past 746, so scale 0.42 and alpha 33.84² × 0.0005 = 0.57. belowFloor is
      // positive whenever topY is above −61, and alpha is clamped to 1 from about 44.7 past.
      float shadowDepth = 835.0f - (835.0f - topY) * 0.09375f - 5.0f;
      float belowFloor = shadowDepth - 746.0f;
      if (belowFloor > 0.0f) {
        float shadowScale = belowFloor * 0.0125f;
        // Shift grows with both 835 − topY and screen x. Example: topY 300 and leftScreenX 440
        // give 535 × 500 × 0.0005625 ≈ 150.5.
        float shadowOffset = (835.0f - topY) * (leftScreenX + 60.0f) * 0.0005625f;
        float shadowAlpha = belowFloor * belowFloor * 0.0005f;
        Gfx.setAlpha(shadowAlpha > 1.0f ? 1.0f : shadowAlpha);
        // Horizontal columns turn the shadow −90 degrees at this end and +90 at the other.
        if (orientation == 0) {
          Game.drawSpriteRotatedAt(Game.pipeSprites[2], leftScreenX - shadowOffset, shadowDepth, angle, shadowScale, 0.25f * shadowScale, 0.0f);
        } else if (orientation == 1) {
          Game.drawSpriteRotatedAt(Game.pipeSprites[2], leftScreenX - shadowOffset, shadowDepth, angle - 90.0f, shadowScale, 0.25f * shadowScale, 0.0f);
        }
      }
    }
    // Second end uses rightScreenX and bottomY, with a tighter right margin of 400.
    if ((rightScreenX + 100.0f) > Game.viewLeft && (rightScreenX - 400.0f) < Game.viewRight) {
      float shadowDepth = 835.0f - (835.0f - bottomY) * 0.09375f - 5.0f;
      float belowFloor = shadowDepth - 746.0f;
      if (belowFloor > 0.0f) {
        float shadowScale = belowFloor * 0.0125f;
        float shadowOffset = (835.0f - bottomY) * (rightScreenX + 60.0f) * 0.0005625f;
        float shadowAlpha = belowFloor * belowFloor * 0.0005f;
        Gfx.setAlpha(!(shadowAlpha > 1.0f) ? shadowAlpha : maxAlpha);
        if (orientation == 0) {
          Game.drawSpriteRotatedAt(Game.pipeSprites[2], rightScreenX - shadowOffset, shadowDepth, angle, shadowScale, 0.25f * shadowScale, 0.0f);
        } else if (orientation == 1) {
          Game.drawSpriteRotatedAt(Game.pipeSprites[2], rightScreenX - shadowOffset, shadowDepth, angle + 90.0f, shadowScale, 0.25f * shadowScale, 0.0f);
        }
      }
    }
  }

  /**
   * Draws a faint black copy of each end onto the first of lanes 0–5 whose 180-wide span it
   * overlaps, clipped to that lane's rectangle, then restores clip, colour and alpha.
   */
  public final void drawPlatformShadows() {
    Gfx.setColor(0.0f, 0.0f, 0.0f);
    Gfx.setAlpha(0.2f);
    int i = 0;
    while (i <= 5) {
      // Lanes of kind 10 or 20 and lanes with y of 830 or more are skipped.
      if (Game.lanes[i].kind != 10) {
        if (Game.lanes[i].kind != 20) {
          if (Game.lanes[i].y < 830.0f) {
            // The end x, padded 64 to the left and 16 to the right, must overlap baseX..baseX +
            // 180.
            if (this.leftX - 64.0f <= Game.lanes[i].baseX + 180.0f) {
              if (this.leftX + 16.0f >= Game.lanes[i].baseX) {
                // Shadow x goes through Game.adjustX with 0.95 after moving 32 left; shadow y is
                // 32 past the end.
                float shadowX = Game.adjustX((leftScreenX - 32.0f), 0.95f);
                float shadowY = this.topY + 32.0f;
                // Clip is 180 wide from the lane's relX plus its laneOffsets entry, and as tall as
                // maxTravel minus how far the lane's y has moved from startY.
                Gfx.setClip((Game.lanes[i].relX + Game.laneOffsets[i]), Game.lanes[i].y, 180.0f, Game.lanes[i].maxTravel - (Game.lanes[i].y - Game.lanes[i].startY));
                if (this.orientation == 0) {
                  Gfx.drawImage(Game.pipeSprites[2], shadowX, shadowY, angle, 1.0f, -1.0f);
                } else if (this.orientation == 1) {
                  Gfx.drawImage(Game.pipeSprites[2], shadowX, shadowY, angle - 90);
                }
                // Setting i to 6 ends the loop after the first matching lane.
                i = 6;
              }
            }
          }
        }
      }
      i++;
    }
    // Same search for the second end, using rightX and bottomY; horizontal columns turn this
    // shadow +90 degrees.
    int j = 0;
    while (j <= 5) {
      if (Game.lanes[j].kind != 10) {
        if (Game.lanes[j].kind != 20) {
          if (Game.lanes[j].y < 830.0f) {
            if (rightX - 64.0f <= Game.lanes[j].baseX + 180.0f) {
              if (rightX + 16.0f >= Game.lanes[j].baseX) {
                float shadowX = Game.adjustX((rightScreenX - 32.0f), 0.95f);
                float shadowY = this.bottomY + 32.0f;
                Gfx.setClip((Game.lanes[j].relX + Game.laneOffsets[j]), Game.lanes[j].y, 180.0f, Game.lanes[j].maxTravel - (Game.lanes[j].y - Game.lanes[j].startY));
                if (this.orientation == 0) {
                  Gfx.drawImage(Game.pipeSprites[2], shadowX, shadowY, angle);
                } else if (this.orientation == 1) {
                  Gfx.drawImage(Game.pipeSprites[2], shadowX, shadowY, angle + 90.0f);
                }
                j = 6;
              }
            }
          }
        }
      }
      j++;
    }
    // The last clip set stays until here; colour and alpha are then put back for later drawing.
    Gfx.clearClip();
    Gfx.setColor(255.0f, 255.0f, 255.0f);
    Gfx.setAlpha(1.0f);
  }

  /**
   * Regular-mode drawing: platform shadows, age-dependent sparks and glows, the two body sprites,
   * the caps, and a flare where the player or tip touched. Random values are re-rolled only when
   * gameState is not 2.
   */
  public final void render() {
    // Shadow culling with a margin of height plus 96 on the right and height plus 32 on the left.
    if (this.screenX - height - 96.0f < Game.viewRight && this.screenX + height + 32.0f > Game.viewLeft) {
      drawPlatformShadows();
    }
    int side = this.orientation;
    if (side == 0) {
      // Ages above 240: a random spark at one end, pulsing glows inset 16 from each end, and three
      // streaks clipped to the column's span.
      if (age > 240) {
        Gfx.setBlend(1);
        if (Game.gameState != 2) {
          sparkAlpha = Rand.rnd(0.05f, 1.0f);
        }
        Gfx.setAlpha(sparkAlpha);
        if (Game.gameState != 2) {
          sparkPick = (int) Rand.rnd(4.0f);
          sprite = (int) Rand.rnd(6.0f);
        }
        int pick = sparkPick;
        if (pick == 0) {
          Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.topY, 1.0f, scale);
        } else if (pick == 1) {
          Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.topY, -1.0f, scale);
        } else if (pick == 2) {
          Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.bottomY, 1.5f, -scale);
        } else if (pick == 3) {
          Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.bottomY, -1.5f, -scale);
        }
        if (Game.gameState != 2) {
          pulse = Rand.rnd(0.75f, 1.0f);
        }
        Gfx.setAlpha(pulse);
        Gfx.setBlend(0);
        Gfx.drawImage(Game.glowSprite, this.screenX, this.topY + 16, pulse, pulse);
        Gfx.drawImage(Game.glowSprite, this.screenX, this.bottomY - 16, pulse, pulse);
        // Clip spans the view width widened by 2 on each side and runs from topY for height, so
        // streaks that would pass the far end are cut off.
        Gfx.setClip(Game.viewLeft - 2.0f, this.topY, Game.viewWidth + 4.0f, height);
        if (Game.gameState != 2) {
          streakA = Rand.rnd(height);
          streakB = Rand.rnd(height);
          streakC = Rand.rnd(height);
        }
        Gfx.drawImage(Game.glowSprite, this.screenX, this.topY + 20 + streakA, 0.5f, 4.0f);
        Gfx.drawImage(Game.glowSprite, this.screenX, this.topY + 20 + streakB, 0.5f, 4.0f);
        Gfx.drawImage(Game.glowSprite, this.screenX, this.topY + 20 + streakC, 0.5f, 4.0f);
        Gfx.clearClip();
      } else if (age > 60) {
        float fade = (age - 60) / 240.0f;
        if (Game.gameState != 2) {
          pulse = fade * Rand.rnd(0.75f, 1.0f);
        }
        Gfx.setAlpha(pulse);
        Gfx.setBlend(0);
        Gfx.drawImage(Game.glowSprite, this.screenX, this.topY + 16, pulse, pulse);
        Gfx.drawImage(Game.glowSprite, this.screenX, this.bottomY - 16, pulse, pulse);
      } else {
        // Ages up to 60: a dim spark and glow fading out over the first 30 frames; from age 30
        // fade is 0 or less and nothing is drawn.
        float fade = 1.0f - (age / 30.0f);
        if (fade > 0.0f) {
          Gfx.setBlend(1);
          Gfx.setAlpha(0.4f * fade);
          if (Game.gameState != 2) {
            sparkPick = (int) Rand.rnd(4.0f);
            sprite = (int) Rand.rnd(6.0f);
          }
          int pick = sparkPick;
          if (pick == 0) {
            Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.topY, 1.0f, scale);
          } else if (pick == 1) {
            Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.topY, -1.0f, scale);
          } else if (pick == 2) {
            Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.bottomY, 1.5f, -scale);
          } else if (pick == 3) {
            Gfx.drawImage(Game.sparkSprites[sprite], this.screenX, this.bottomY, -1.5f, -scale);
          }
          Gfx.setAlpha(0.1f * fade);
          Gfx.drawImage(Game.glowSprite, this.screenX, this.topY + 16, fade, fade);
          Gfx.drawImage(Game.glowSprite, this.screenX, this.bottomY - 16, fade, fade);
          Gfx.setBlend(0);
        }
      }
      Gfx.setAlpha(1.0f);
      // Body sprites at both ends, the first flipped in y.
      Gfx.drawImage(Game.pipeSprites[2], this.screenX, this.topY, 1.0f, -1.0f);
      Gfx.drawImage(Game.pipeSprites[2], this.screenX, this.bottomY);
      if (alpha > 0.0f) {
        float capAlpha;
        // Ages 61–239 flash sprite 0 caps three times per 60 frames, at phases 0–4, 10–14 and
        // 20–24 of age % 60.
        if (age > 60 && age < 240) {
          int phase = age % 60;
          if (phase < 25) {
            boolean skip = false;
            if (phase < 5) {
              Gfx.setAlpha(alpha);
            } else if (phase >= 10 && phase < 15) {
              Gfx.setAlpha(alpha);
            } else if (phase >= 20) {
              Gfx.setAlpha(alpha);
            } else {
              skip = true;
            }
            if (!skip) {
              Gfx.drawImage(Game.pipeSprites[0], this.screenX, this.topY, 1.0f, -1.0f);
              Gfx.drawImage(Game.pipeSprites[0], this.screenX, this.bottomY);
              // Reflection width is screenX / viewWidth + 0.5, folded back above 1. Example: the
              // view centre gives 1, three quarters across gives 1.25, folded to 0.75.
              float pan = this.screenX / Game.viewWidth + 0.5f;
              if (pan > 1.0f) {
                pan = 2.0f - pan;
              }
              Gfx.setAlpha(0.05f * alpha);
              Gfx.setBlend(1);
              Gfx.drawImage(Game.reflectionSprite, this.screenX, this.topY - 2.0f, pan, 0.5f);
              Gfx.drawImage(Game.reflectionSprite, this.screenX, this.bottomY - 5.0f, pan, 0.5f);
              Gfx.setBlend(0);
            }
          }
        } else {
          // Other ages use sprite 1 caps: fading out over ages 0–34, hidden for 35–60, fading in
          // over 240–274, full otherwise. Example: age 257 gives alpha × about 0.49.
          boolean skip = false;
          if (age < 35) {
            capAlpha = alpha * (1.0f - (age / 35.0f));
          } else if (age <= 60) {
            capAlpha = 0.0f;
            skip = true;
          } else if (age >= 240 && age < 275) {
            capAlpha = alpha * ((age - 240) / 35.0f);
          } else {
            capAlpha = alpha;
          }
          if (!skip) {
            Gfx.setAlpha(capAlpha);
            Gfx.drawImage(Game.pipeSprites[1], this.screenX, this.topY, 1.0f, -1.0f);
            Gfx.drawImage(Game.pipeSprites[1], this.screenX, this.bottomY);
            float pan = this.screenX / Game.viewWidth + 0.5f;
            if (pan > 1.0f) {
              pan = 2.0f - pan;
            }
            Gfx.setAlpha(capAlpha * 0.05f);
            Gfx.setBlend(1);
            Gfx.drawImage(Game.reflectionSprite, this.screenX, this.topY - 2.0f, pan, 0.5f);
            Gfx.drawImage(Game.reflectionSprite, this.screenX, this.bottomY - 5.0f, pan, 0.5f);
            Gfx.setBlend(0);
          }
        }
      }
    } else if (side == 1) {
      // Horizontal branch mirrors the vertical one, with sprites turned 90 degrees and placed at
      // leftScreenX and rightScreenX on line y.
      if (age > 240) {
        Gfx.setBlend(1);
        if (Game.gameState != 2) {
          sparkAlpha = Rand.rnd(0.05f, 1.0f);
        }
        Gfx.setAlpha(sparkAlpha);
        if (Game.gameState != 2) {
          sparkPick = (int) Rand.rnd(4.0f);
          sprite = (int) Rand.rnd(6.0f);
        }
        int pick = sparkPick;
        if (pick == 0) {
          Gfx.drawImage(Game.sparkSprites[sprite], this.leftScreenX, y, 90.0f, 1.0f, scale);
        } else if (pick == 1) {
          Gfx.drawImage(Game.sparkSprites[sprite], this.leftScreenX, y, 90.0f, -1.0f, scale);
        } else if (pick == 2) {
          Gfx.drawImage(Game.sparkSprites[sprite], rightScreenX, y, 90.0f, 1.5f, -scale);
        } else if (pick == 3) {
          Gfx.drawImage(Game.sparkSprites[sprite], rightScreenX, y, 90.0f, -1.5f, -scale);
        }
        if (Game.gameState != 2) {
          pulse = Rand.rnd(0.75f, 1.0f);
        }
        Gfx.setAlpha(pulse);
        Gfx.setBlend(0);
        Gfx.drawImage(Game.glowSprite, this.leftScreenX + 16, y, pulse, pulse);
        Gfx.drawImage(Game.glowSprite, rightScreenX - 16, y, pulse, pulse);
        // Clip runs from leftScreenX for height along x and from −4 over 960 along y.
        Gfx.setClip(this.leftScreenX, -4.0f, height, 960.0f);
        if (Game.gameState != 2) {
          streakA = Rand.rnd(height);
          streakB = Rand.rnd(height);
          streakC = Rand.rnd(height);
        }
        Gfx.drawImage(Game.glowSprite, this.leftScreenX + 20 + streakA, y, 4.0f, 0.5f);
        Gfx.drawImage(Game.glowSprite, this.leftScreenX + 20 + streakB, y, 4.0f, 0.5f);
        Gfx.drawImage(Game.glowSprite, this.leftScreenX + 20 + streakC, y, 4.0f, 0.5f);
        Gfx.clearClip();
      } else if (age > 60) {
        float fade = (age - 60) / 240.0f;
        if (Game.gameState != 2) {
          pulse = fade * Rand.rnd(0.75f, 1.0f);
        }
        Gfx.setAlpha(pulse);
        Gfx.setBlend(0);
        Gfx.drawImage(Game.glowSprite, this.leftScreenX + 16, y, pulse, pulse);
        Gfx.drawImage(Game.glowSprite, rightScreenX - 16, y, pulse, pulse);
      } else {
        float fade = 1.0f - (age / 30.0f);
        if (fade > 0.0f) {
          Gfx.setBlend(1);
          Gfx.setAlpha(0.4f * fade);
          if (Game.gameState != 2) {
            sparkPick = (int) Rand.rnd(4.0f);
            sprite = (int) Rand.rnd(6.0f);
          }
          int pick = sparkPick;
          if (pick == 0) {
            Gfx.drawImage(Game.sparkSprites[sprite], this.leftScreenX, y, 90.0f, 1.0f, scale);
          } else if (pick == 1) {
            Gfx.drawImage(Game.sparkSprites[sprite], this.leftScreenX, y, 90.0f, -1.0f, scale);
          } else if (pick == 2) {
            Gfx.drawImage(Game.sparkSprites[sprite], rightScreenX, y, 90.0f, 1.5f, -scale);
          } else if (pick == 3) {
            Gfx.drawImage(Game.sparkSprites[sprite], rightScreenX, y, 90.0f, -1.5f, -scale);
          }
          Gfx.setAlpha(0.1f * fade);
          Gfx.drawImage(Game.glowSprite, this.leftScreenX + 16, y, fade, fade);
          Gfx.drawImage(Game.glowSprite, rightScreenX - 16, y, fade, fade);
          Gfx.setBlend(0);
        }
      }
      Gfx.setAlpha(1.0f);
      Gfx.drawImage(Game.pipeSprites[2], this.leftScreenX, y, -90.0f, -1.0f, 1.0f);
      Gfx.drawImage(Game.pipeSprites[2], rightScreenX, y, 90.0f);
      if (alpha > 0.0f) {
        float capAlpha;
        if (age > 60 && age < 240) {
          int phase = age % 60;
          if (phase < 25) {
            boolean skip = false;
            if (phase < 5) {
              Gfx.setAlpha(alpha);
            } else if (phase >= 10 && phase < 15) {
              Gfx.setAlpha(alpha);
            } else if (phase >= 20) {
              Gfx.setAlpha(alpha);
            } else {
              skip = true;
            }
            if (!skip) {
              Gfx.drawImage(Game.pipeSprites[0], this.leftScreenX, y, -90.0f, -1.0f, 1.0f);
              Gfx.drawImage(Game.pipeSprites[0], rightScreenX, y, 90.0f);
              float pan = this.leftScreenX / Game.viewWidth + 0.5f;
              if (pan > 1.0f) {
                pan = 2.0f - pan;
              }
              Gfx.setAlpha(0.05f * alpha);
              Gfx.setBlend(1);
              Gfx.drawImage(Game.reflectionSprite, this.leftScreenX, y - 2.0f, pan, 0.5f);
              Gfx.drawImage(Game.reflectionSprite, rightScreenX, y - 5.0f, pan, 0.5f);
              Gfx.setBlend(0);
            }
          }
        } else {
          boolean skip = false;
          if (age < 35) {
            capAlpha = alpha * (1.0f - (age / 35.0f));
          } else if (age <= 60) {
            capAlpha = 0.0f;
            skip = true;
          } else if (age >= 240 && age < 275) {
            capAlpha = alpha * ((age - 240) / 35.0f);
          } else {
            capAlpha = alpha;
          }
          if (!skip) {
            Gfx.setAlpha(capAlpha);
            Gfx.drawImage(Game.pipeSprites[1], this.leftScreenX, y, -90.0f, -1.0f, 1.0f);
            Gfx.drawImage(Game.pipeSprites[1], rightScreenX, y, 90.0f);
            float pan = this.leftScreenX / Game.viewWidth + 0.5f;
            if (pan > 1.0f) {
              pan = 2.0f - pan;
            }
            Gfx.setAlpha(capAlpha * 0.05f);
            Gfx.setBlend(1);
            Gfx.drawImage(Game.reflectionSprite, this.leftScreenX, y - 5.0f, pan, 0.5f);
            Gfx.drawImage(Game.reflectionSprite, rightScreenX, y - 5.0f, pan, 0.5f);
            Gfx.setBlend(0);
          }
        }
      }
    }
    // The flare sits at the contact point clamped to the column: vertical uses player.y + 12 ×
    // player.scale within topY..bottomY at leftScreenX, horizontal uses player.screenX within the
    // screen edges. hitState goes back to 0, so update has to set it again for a flare on the next
    // frame.
    if (hitState == 1) {
      float glow = Rand.rnd(4.0f);
      if (Game.gameState != 2) {
        pulse = Rand.rnd(0.5f, 0.75f);
      }
      Gfx.setAlpha(pulse * 0.25f);
      Gfx.setBlend(1);
      if (this.orientation == 0) {
        float hitY = Game.player.y + 12.0f * Game.player.scale;
        if (hitY < this.topY) {
          hitY = this.topY;
        } else if (hitY > this.bottomY) {
          hitY = this.bottomY;
        }
        Gfx.drawImage(Game.glowSprite, this.leftScreenX, hitY, pulse, pulse);
        Gfx.drawImage(Game.flareSprite, this.leftScreenX, hitY, pulse * glow, glow * pulse);
      } else {
        float hitX;
        if (Game.player.screenX < this.leftScreenX) {
          hitX = this.leftScreenX;
        } else if (Game.player.screenX > rightScreenX) {
          hitX = rightScreenX;
        } else {
          hitX = Game.player.screenX;
        }
        Gfx.drawImage(Game.glowSprite, hitX, this.topY, pulse, pulse);
        Gfx.drawImage(Game.flareSprite, hitX, this.topY, pulse * glow, glow * pulse);
      }
      hitState = 0;
      Gfx.setBlend(0);
      Gfx.setAlpha(1.0f);
    } else if (hitState == 2) {
      // Tip flare only while player.state is one of 20, 30, 40, 17 or 18; hitState is cleared
      // either way.
      int playerState = Game.player.state;
      if (playerState == 20 || playerState == 30 || playerState == 40 || playerState == 17 || playerState == 18) {
        if (Game.gameState != 2) {
          flareScale = Rand.rnd(4.0f);
          pulse = Rand.rnd(0.5f, 0.75f);
        }
        Gfx.setAlpha(pulse * 0.25f);
        Gfx.setBlend(1);
        if (this.orientation == 0) {
          float hitY;
          if (Game.tipPoint.y < this.topY) {
            hitY = this.topY;
          } else if (Game.tipPoint.y > this.bottomY) {
            hitY = this.bottomY;
          } else {
            hitY = Game.tipPoint.y;
          }
          Gfx.drawImage(Game.glowSprite, this.leftScreenX, hitY, pulse, pulse);
          Gfx.drawImage(Game.flareSprite, this.leftScreenX, hitY, pulse * flareScale, pulse * flareScale);
        } else {
          // The tip point is in world x, so cameraX is subtracted before clamping to the screen
          // edges.
          float hitX = Game.tipPoint.x - Game.cameraX;
          if (hitX < this.leftScreenX) {
            hitX = this.leftScreenX;
          } else if (hitX > rightScreenX) {
            hitX = rightScreenX;
          }
          Gfx.drawImage(Game.glowSprite, hitX, this.topY, pulse, pulse);
          Gfx.drawImage(Game.flareSprite, hitX, this.topY, pulse * flareScale, pulse * flareScale);
        }
      }
      hitState = 0;
      Gfx.setBlend(0);
      Gfx.setAlpha(1.0f);
    } else {
      Gfx.setBlend(0);
      Gfx.setAlpha(1.0f);
    }
  }

  /**
   * Stage-mode drawing: nothing while hidden; otherwise sparks, glows and streaks scaled by
   * opacity and widened when highlighted, body sprites turned by angle, and caps left out while
   * blinking.
   */
  public final void renderStage() {
    if (!hidden) {
      // Same shadow culling margins as render.
      if (this.screenX - height - 96.0f < Game.viewRight && this.screenX + height + 32.0f > Game.viewLeft) {
        drawPlatformShadows();
      }
      int side = this.orientation;
      if (side == 0) {
        // Not hit: full effects. After a hit only the streaks remain, shrinking with opacity until
        // it reaches 0.
        if (!hit) {
          if (Game.gameState != 2) {
            sparkAlpha = Rand.rnd(0.05f, 1.0f);
            sparkPick = (int) Rand.rnd(4.0f);
            sprite = (int) Rand.rnd(6.0f);
          }
          Gfx.setBlend(1);
          Gfx.setAlpha(sparkAlpha * opacity);
          // boost 2 doubles the spark and streak widths for the highlighted placement.
          float boost;
          if (highlighted) {
            boost = 2.0f;
          } else {
            boost = 1.0f;
          }
          int pick = sparkPick;
          if (pick == 0) {
            Gfx.drawImage(Game.sparkSprites[sprite], leftScreenX, this.topY, 0.5f * boost, scale);
          } else if (pick == 1) {
            Gfx.drawImage(Game.sparkSprites[sprite], leftScreenX, this.topY, -0.5f * boost, scale);
          } else if (pick == 2) {
            Gfx.drawImage(Game.sparkSprites[sprite], leftScreenX, this.bottomY, 0.75f * boost, -scale);
          } else if (pick == 3) {
            Gfx.drawImage(Game.sparkSprites[sprite], leftScreenX, this.bottomY, -0.75f * boost, -scale);
          }
          if (Game.gameState != 2) {
            pulse = Rand.rnd(0.5f, 0.75f);
          }
          Gfx.setAlpha(pulse * opacity);
          Gfx.setBlend(0);
          // Glow size is 1.5 − pulse, from 0.75 to 1.0, so a brighter pulse draws a smaller glow.
          Gfx.drawImage(Game.glowSprite, leftScreenX, this.topY + 16, 1.5f - pulse, 1.5f - pulse);
          Gfx.drawImage(Game.glowSprite, rightScreenX, this.bottomY - 16, 1.5f - pulse, 1.5f - pulse);
          Gfx.setClip(Game.viewLeft - 2.0f, this.topY, Game.viewWidth + 4.0f, height);
          if (Game.gameState != 2) {
            streakA = Rand.rnd(height);
            streakB = Rand.rnd(height);
            streakC = Rand.rnd(height);
          }
          Gfx.drawImage(Game.glowSprite, leftScreenX, this.topY + 20 + streakA, 0.25f * boost, 4.0f);
          Gfx.drawImage(Game.glowSprite, leftScreenX, this.topY + 20 + streakB, 0.25f * boost, 4.0f);
          Gfx.drawImage(Game.glowSprite, leftScreenX, this.topY + 20 + streakC, boost * 0.25f, 4.0f);
          Gfx.clearClip();
        } else if (opacity > 0.0f) {
          if (Game.gameState != 2) {
            pulse = Rand.rnd(0.5f, 0.75f);
          }
          Gfx.setAlpha(pulse * opacity);
          Gfx.setClip(Game.viewLeft - 2.0f, this.topY, Game.viewWidth + 4.0f, height);
          if (Game.gameState != 2) {
            streakA = Rand.rnd(height);
            streakB = Rand.rnd(height);
            streakC = Rand.rnd(height);
          }
          Gfx.drawImage(Game.glowSprite, leftScreenX, this.topY + 20 + streakA, opacity * 0.25f, opacity * 4.0f);
          Gfx.drawImage(Game.glowSprite, leftScreenX, this.topY + 20 + streakB, opacity * 0.25f, opacity * 4.0f);
          Gfx.drawImage(Game.glowSprite, leftScreenX, this.topY + 20 + streakC, opacity * 0.25f, opacity * 4.0f);
          Gfx.clearClip();
        }
        Gfx.setAlpha(1.0f);
        // Body sprites take angle, so stage 13 rotations show here; the caps below are drawn
        // without it.
        Gfx.drawImage(Game.pipeSprites[2], leftScreenX, this.topY, angle, 1.0f, -1.0f);
        Gfx.drawImage(Game.pipeSprites[2], rightScreenX, this.bottomY, angle);
        if (!blink) {
          // Unpassed: sprite 0 caps at alpha, and when highlighted only on frames where frameCount
          // % 20 is under 10. Passed: sprite 1 caps at full alpha.
          if (!passed) {
            if (alpha > 0.0f) {
              if (highlighted) {
                if (Game.frameCount % 20 < 10 && alpha > 0.0f) {
                  Gfx.setAlpha(alpha);
                  Gfx.drawImage(Game.pipeSprites[0], leftScreenX, this.topY, 1.0f, -1.0f);
                  Gfx.drawImage(Game.pipeSprites[0], rightScreenX, this.bottomY);
                }
              } else if (alpha > 0.0f) {
                Gfx.setAlpha(alpha);
                Gfx.drawImage(Game.pipeSprites[0], leftScreenX, this.topY, 1.0f, -1.0f);
                Gfx.drawImage(Game.pipeSprites[0], rightScreenX, this.bottomY);
              }
              // The reflection uses the same pan fold as render and is still drawn on highlighted
              // frames whose caps are off.
              float pan = leftScreenX / Game.viewWidth + 0.5f;
              if (pan > 1.0f) {
                pan = 2.0f - pan;
              }
              Gfx.setAlpha(0.05f * alpha);
              Gfx.setBlend(1);
              Gfx.drawImage(Game.reflectionSprite, leftScreenX, this.topY - 2.0f, pan, 0.5f);
              Gfx.drawImage(Game.reflectionSprite, rightScreenX, this.bottomY - 5.0f, pan, 0.5f);
              Gfx.setBlend(0);
            }
          } else {
            Gfx.drawImage(Game.pipeSprites[1], leftScreenX, this.topY, 1.0f, -1.0f);
            Gfx.drawImage(Game.pipeSprites[1], rightScreenX, this.bottomY);
          }
          Gfx.setAlpha(1.0f);
        }
      } else if (side == 1) {
        // Horizontal branch: ends at leftScreenX and rightScreenX on topY and bottomY, which equal
        // y except during a stage 13 rotation.
        if (!hit) {
          if (Game.gameState != 2) {
            sparkAlpha = Rand.rnd(0.05f, 1.0f);
            sparkPick = (int) Rand.rnd(4.0f);
            sprite = (int) Rand.rnd(6.0f);
          }
          Gfx.setBlend(1);
          Gfx.setAlpha(sparkAlpha * opacity);
          float boost;
          if (highlighted) {
            boost = 2.0f;
          } else {
            boost = 1.0f;
          }
          int pick = sparkPick;
          if (pick == 0) {
            Gfx.drawImage(Game.sparkSprites[sprite], leftScreenX, this.topY, 90.0f, 0.5f * boost, scale);
          } else if (pick == 1) {
            Gfx.drawImage(Game.sparkSprites[sprite], leftScreenX, this.topY, 90.0f, -0.5f * boost, scale);
          } else if (pick == 2) {
            Gfx.drawImage(Game.sparkSprites[sprite], rightScreenX, this.topY, 90.0f, 0.75f * boost, -scale);
          } else if (pick == 3) {
            Gfx.drawImage(Game.sparkSprites[sprite], rightScreenX, this.topY, 90.0f, -0.75f * boost, -scale);
          }
          if (Game.gameState != 2) {
            pulse = Rand.rnd(0.5f, 0.75f);
          }
          Gfx.setAlpha(pulse * opacity);
          Gfx.setBlend(0);
          Gfx.drawImage(Game.glowSprite, leftScreenX + 16, this.topY, 1.5f - pulse, 1.5f - pulse);
          Gfx.drawImage(Game.glowSprite, rightScreenX - 16, this.bottomY, 1.5f - pulse, 1.5f - pulse);
          // Clip is height wide from leftScreenX and 960 tall from −4.
          Gfx.setClip(leftScreenX, -4.0f, height, 960.0f);
          if (Game.gameState != 2) {
            streakA = Rand.rnd(height);
            streakB = Rand.rnd(height);
            streakC = Rand.rnd(height);
          }
          Gfx.drawImage(Game.glowSprite, leftScreenX + 20 + streakA, this.topY, 4.0f, 0.25f * boost);
          Gfx.drawImage(Game.glowSprite, leftScreenX + 20 + streakB, this.topY, 4.0f, 0.25f * boost);
          Gfx.drawImage(Game.glowSprite, leftScreenX + 20 + streakC, this.topY, 4.0f, boost * 0.25f);
          Gfx.clearClip();
        } else if (opacity > 0.0f) {
          if (Game.gameState != 2) {
            pulse = Rand.rnd(0.5f, 0.75f);
          }
          Gfx.setAlpha(pulse * opacity);
          Gfx.setClip(leftScreenX, -4.0f, height, 960.0f);
          if (Game.gameState != 2) {
            streakA = Rand.rnd(height);
            streakB = Rand.rnd(height);
            streakC = Rand.rnd(height);
          }
          Gfx.drawImage(Game.glowSprite, leftScreenX + 20 + streakA, this.topY, opacity * 4.0f, opacity * 0.25f);
          Gfx.drawImage(Game.glowSprite, leftScreenX + 20 + streakB, this.topY, opacity * 4.0f, opacity * 0.25f);
          Gfx.drawImage(Game.glowSprite, leftScreenX + 20 + streakC, this.topY, opacity * 4.0f, opacity * 0.25f);
          Gfx.clearClip();
        }
        Gfx.setAlpha(1.0f);
        Gfx.drawImage(Game.pipeSprites[2], leftScreenX, this.topY, angle - 90.0f, -1.0f, 1.0f);
        Gfx.drawImage(Game.pipeSprites[2], rightScreenX, this.bottomY, angle + 90.0f);
        if (!blink) {
          if (!passed) {
            if (alpha > 0.0f) {
              if (highlighted) {
                if (Game.frameCount % 20 < 10 && alpha > 0.0f) {
                  Gfx.setAlpha(alpha);
                  Gfx.drawImage(Game.pipeSprites[0], leftScreenX, this.topY, -90.0f, -1.0f, 1.0f);
                  Gfx.drawImage(Game.pipeSprites[0], rightScreenX, this.bottomY, 90.0f);
                }
              } else if (alpha > 0.0f) {
                Gfx.setAlpha(alpha);
                Gfx.drawImage(Game.pipeSprites[0], leftScreenX, this.topY, -90.0f, -1.0f, 1.0f);
                Gfx.drawImage(Game.pipeSprites[0], rightScreenX, this.bottomY, 90.0f);
              }
              float pan = leftScreenX / Game.viewWidth + 0.5f;
              if (pan > 1.0f) {
                pan = 2.0f - pan;
              }
              Gfx.setAlpha(0.05f * alpha);
              Gfx.setBlend(1);
              Gfx.drawImage(Game.reflectionSprite, leftScreenX, this.topY - 5.0f, pan, 0.5f);
              Gfx.drawImage(Game.reflectionSprite, rightScreenX, this.bottomY - 5.0f, pan, 0.5f);
              Gfx.setBlend(0);
            }
          } else {
            Gfx.drawImage(Game.pipeSprites[1], leftScreenX, this.topY, -90.0f, -1.0f, 1.0f);
            Gfx.drawImage(Game.pipeSprites[1], rightScreenX, this.bottomY, 90.0f);
          }
          Gfx.setAlpha(1.0f);
        }
      }
    }
  }
}
