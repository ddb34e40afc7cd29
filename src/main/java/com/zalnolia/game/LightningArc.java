/*
 * Animates and draws a flickering lightning effect made of up to three jagged strands, each drawn
 * as a chain of rotated, scaled sprites. A spawn method sets the arc's type, ends, lifetime and
 * jitter, then calls update() and buildPath(32) so every strand has points before the first draw.
 * Each tick update() re-reads the ends from the player or from enemies in GameData, ends the arc
 * early when its target is gone or it stretches past 500 px, rebuilds strands on a staggered
 * schedule and counts the timer down. At zero it clears active and resets the shock state on the
 * player or target enemy; the spawn methods also share GameData.arcCounter, which they advance and
 * wrap to 0 at 20.
 */
package com.zalnolia.game;

/**
 * One reusable arc slot; spawn calls overwrite its fields in place, so any field a spawn method
 * does not set keeps the value left from the slot's previous use.
 */
class LightningArc {
  public final LightningArc getSelf() {
    return this;
  }

  /**
   * Set by every spawn method and cleared by update() on the call that finds the timer at zero.
   */
  boolean active = false;
  /**
   * Index into GameData.enemies of the enemy the arc starts at; 9999 marks an arc with no such
   * enemy, and draw() reads the enemy only when the index is below 500.
   */
  int targetIndex = 0;
  /**
   * Second enemy index: the partner at the far end for type 5, or the enemy tracked by type 21.
   */
  int altTargetIndex = 0;
  /**
   * Chooses behaviour in update() and draw(): 1 and 2 run from an enemy to the player, 5 links two
   * enemies, 10 and 11 flicker around the player, 20 to 22 come from spawnAt or spawnTracker.
   */
  int type = 0;
  /**
   * Ends of strand A. Strands B and C have their own ends below, but buildPath jitters all three
   * around intermediate points computed from this pair only.
   */
  float x0 = 0.0f;
  float y0 = 0.0f;
  float x1 = 0.0f;
  float y1 = 0.0f;
  /**
   * Distance between the strand A ends, refreshed by update() on some ticks; above 500 it ends the
   * arc, above 200 draw() uses three middle segments instead of one, and for type 5 it scales the
   * bow in buildPath.
   */
  float length = 0.0f;
  /**
   * Ticks of life left; update() decrements it while positive and deactivates the arc on the call
   * that finds it at zero.
   */
  int timer = 0;
  /**
   * Random in ±120 from each spawn, read only by type 5 in buildPath to bow the path sideways.
   */
  float driftX = 0.0f;
  float driftY = 0.0f;
  /**
   * Half-width in pixels of the random offset added to each intermediate point of a strand.
   */
  int spreadX = 0;
  int spreadY = 0;
  boolean done = false;

  /**
   * Ends of strands B (x2..y3) and C (x4..y5); draw() never shows these strands for types 21 and
   * 22, so their spawns leave them unset.
   */
  float x2 = 0.0f;
  float y2 = 0.0f;
  float x3 = 0.0f;
  float y3 = 0.0f;
  float x4 = 0.0f;
  float y4 = 0.0f;
  float x5 = 0.0f;
  float y5 = 0.0f;

  /**
   * Per-tick random factors in 0.75 to 1.25 passed as the last drawImage argument; draw() rotates
   * them so each strand's start, end and middle segments get different ones.
   */
  float alphaA = 0.0f;
  float alphaB = 0.0f;
  float alphaC = 0.0f;

  /**
   * The four unjittered intermediate points, truncated to int, that every strand is jittered
   * around.
   */
  int[] pathX = new int[4];
  int[] pathY = new int[4];

  /**
   * Jittered copies of pathX/pathY, one pair per strand (a, b, c), each rebuilt independently by
   * buildPath.
   */
  int[] spreadXa = new int[4];
  int[] spreadYa = new int[4];
  int[] spreadXb = new int[4];
  int[] spreadYb = new int[4];
  int[] spreadXc = new int[4];
  int[] spreadYc = new int[4];

  /**
   * Random sprite variants per strand: draw() uses slot 0 for the start segment, 1 to 3 for the
   * middle ones and 4 for the end segment, adding 3 for short segments.
   */
  int[] segmentA = new int[6];
  int[] segmentB = new int[6];
  int[] segmentC = new int[6];

  /**
   * Nonzero shows the strand; draw() rerolls these each frame unless gameState is 2.
   */
  int visibleA = 0;
  int visibleB = 0;
  int visibleC = 0;
  /**
   * Scale of the spark drawn at each visible strand's ends, random in 0.5 to 1.0.
   */
  float sizeA = 0.0f;
  float sizeB = 0.0f;
  float sizeC = 0.0f;


  // Computes the four intermediate points between the two ends, then jitters
  // the selected strand (0, 1, 2) or all three strands (32).
  public final void buildPath(int strand) {
    // For type 5 the path bows sideways by shift = length × 0.002 × drift, applied in full to the
    // two inner points and half to the outer two. With length 300 and driftX 100, shiftX is 60, so
    // the inner points move 60 px and the outer ones 30 px.
    if (this.type == 5) {
      float shiftX = this.length * 0.002f * this.driftX;
      float shiftY = this.length * 0.002f * this.driftY;
      pathX[0] = ((int)(MathUtil.lerp(this.x0, this.x1, 0.2f) + shiftX * 0.5f));
      pathY[0] = ((int)(MathUtil.lerp(this.y0, this.y1, 0.2f) + shiftY * 0.5f));
      pathX[1] = ((int)(MathUtil.lerp(this.x0, this.x1, 0.4f) + shiftX));
      pathY[1] = ((int)(MathUtil.lerp(this.y0, this.y1, 0.4f) + shiftY));
      pathX[2] = ((int)(MathUtil.lerp(this.x0, this.x1, 0.6f) + shiftX));
      pathY[2] = ((int)(MathUtil.lerp(this.y0, this.y1, 0.6f) + shiftY));
      pathX[3] = ((int)(MathUtil.lerp(this.x0, this.x1, 0.8f) + shiftX * 0.5f));
      pathY[3] = ((int)(MathUtil.lerp(this.y0, this.y1, 0.8f) + shiftY * 0.5f));
    }
    else {
      // Other types place the points straight on the line between the ends, with no bow.
      for (int i = 0; i <= 3; i++) {
        pathX[i] = ((int)MathUtil.lerp(this.x0, this.x1, (i + 1) * 0.2f));
        pathY[i] = ((int)MathUtil.lerp(this.y0, this.y1, (i + 1) * 0.2f));
      }
    }
    // Any strand value other than 0, 1, 2 or 32 only refreshes pathX/pathY and leaves every
    // jittered point as it was.
    if (strand == 32) {
      for (int i = 0; i <= 3; i++) {
        spreadXa[i] = ((int)(pathX[i] + RandomUtil.rnd(-this.spreadX, this.spreadX)));
        spreadYa[i] = ((int)(pathY[i] + RandomUtil.rnd(-this.spreadY, this.spreadY)));
        spreadXb[i] = ((int)(pathX[i] + RandomUtil.rnd(-this.spreadX, this.spreadX)));
        spreadYb[i] = ((int)(pathY[i] + RandomUtil.rnd(-this.spreadY, this.spreadY)));
        spreadXc[i] = ((int)(pathX[i] + RandomUtil.rnd(-this.spreadX, this.spreadX)));
        spreadYc[i] = ((int)(pathY[i] + RandomUtil.rnd(-this.spreadY, this.spreadY)));
        // The loop fills variant slots 1 to 4 and slots 0 and 5 are set after it, so all six slots
        // are rerolled together with the points.
        segmentA[(i + 1)] = ((int)RandomUtil.rnd(3.0f));
        segmentB[(i + 1)] = ((int)RandomUtil.rnd(3.0f));
        segmentC[(i + 1)] = ((int)RandomUtil.rnd(3.0f));
      }
      segmentA[0] = ((int)RandomUtil.rnd(3.0f));
      segmentB[0] = ((int)RandomUtil.rnd(3.0f));
      segmentC[0] = ((int)RandomUtil.rnd(3.0f));
      segmentA[5] = ((int)RandomUtil.rnd(3.0f));
      segmentB[5] = ((int)RandomUtil.rnd(3.0f));
      segmentC[5] = ((int)RandomUtil.rnd(3.0f));
    }
    else if (strand == 0) {
      // Strand A alone; update() asks for this every second tick, more often than the other
      // strands.
      for (int i = 0; i <= 3; i++) {
        spreadXa[i] = ((int)(pathX[i] + RandomUtil.rnd(-this.spreadX, this.spreadX)));
        spreadYa[i] = ((int)(pathY[i] + RandomUtil.rnd(-this.spreadY, this.spreadY)));
        segmentA[(i + 1)] = ((int)RandomUtil.rnd(3.0f));
      }
      segmentA[0] = ((int)RandomUtil.rnd(3.0f));
      segmentA[5] = ((int)RandomUtil.rnd(3.0f));
    }
    else if (strand == 1) {
      for (int i = 0; i <= 3; i++) {
        spreadXb[i] = ((int)(pathX[i] + RandomUtil.rnd(-this.spreadX, this.spreadX)));
        spreadYb[i] = ((int)(pathY[i] + RandomUtil.rnd(-this.spreadY, this.spreadY)));
        segmentB[(i + 1)] = ((int)RandomUtil.rnd(3.0f));
      }
      segmentB[0] = ((int)RandomUtil.rnd(3.0f));
      segmentB[5] = ((int)RandomUtil.rnd(3.0f));
    }
    else if (strand == 2) {
      for (int i = 0; i <= 3; i++) {
        spreadXc[i] = ((int)(pathX[i] + RandomUtil.rnd(-this.spreadX, this.spreadX)));
        spreadYc[i] = ((int)(pathY[i] + RandomUtil.rnd(-this.spreadY, this.spreadY)));
        segmentC[(i + 1)] = ((int)RandomUtil.rnd(3.0f));
      }
      segmentC[0] = ((int)RandomUtil.rnd(3.0f));
      segmentC[5] = ((int)RandomUtil.rnd(3.0f));
    }
  }

  public final void update() {
    // Types below 5 hang off one enemy and end as soon as it has no hp, leaves state 3 or loses
    // its shock state; zeroing the timer makes the deactivation branch at the bottom run in this
    // same call.
    if (this.type < 5) {
      if ((GameData.enemies[targetIndex].hp <= 0) || (GameData.enemies[this.targetIndex].state != 3) || (GameData.enemies[this.targetIndex].shockState == 0)) {
        this.timer = 0;
      }
    }
    else if (this.type == 5) {
      // A link ends when either enemy has no hp or either is in state 1.
      if ((GameData.enemies[targetIndex].hp <= 0) || (GameData.enemies[this.altTargetIndex].hp <= 0) || (GameData.enemies[this.targetIndex].state == 1) || (GameData.enemies[this.altTargetIndex].state == 1)) {
        this.timer = 0;
      }
    }
    // Types 10 and 11 reroll all six ends each tick within ±32 px horizontally and −16 to +32 px
    // vertically of the player, so the strands crawl around the player with no fixed path.
    if (this.type == 10) {
      this.x0 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y0 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x1 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y1 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x2 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y2 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x3 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y3 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x4 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y4 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x5 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y5 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
    }
    else if (this.type == 11) {
      this.x0 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y0 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x1 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y1 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x2 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y2 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x3 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y3 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x4 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y4 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x5 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y5 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
    }
    else if (this.type == 5) {
      // Each strand joins one anchor pair of the first enemy (indices 0–1, 2–3, 4–5) to the same
      // pair on the partner.
      this.x0 = GameData.enemies[targetIndex].anchorPoints[0];
      this.y0 = GameData.enemies[this.targetIndex].anchorPoints[1];
      this.x2 = GameData.enemies[this.targetIndex].anchorPoints[2];
      this.y2 = GameData.enemies[this.targetIndex].anchorPoints[3];
      this.x4 = GameData.enemies[this.targetIndex].anchorPoints[4];
      this.y4 = GameData.enemies[this.targetIndex].anchorPoints[5];
      this.x1 = GameData.enemies[this.altTargetIndex].anchorPoints[0];
      this.y1 = GameData.enemies[this.altTargetIndex].anchorPoints[1];
      this.x3 = GameData.enemies[this.altTargetIndex].anchorPoints[2];
      this.y3 = GameData.enemies[this.altTargetIndex].anchorPoints[3];
      this.x5 = GameData.enemies[this.altTargetIndex].anchorPoints[4];
      this.y5 = GameData.enemies[this.altTargetIndex].anchorPoints[5];
      // length is assigned inside the condition, so && skips the assignment on odd ticks and the
      // value keeps its last even-tick measure; a link stretched past 500 px ends.
      if (GameData.enemies[this.targetIndex].state == 1) {
        this.timer = 0;
      }
      else if ((this.timer % 2 == 0) &&
        ((this.length = MathUtil.distance(this.x0, this.y0, this.x1, this.y1)) > 500.0f)) {
        this.timer = 0;
      }
    }
    else if (this.type == 20) {
      // Type 20 keeps the ends spawnAt gave it and only checks the 500 px limit on even ticks.
      if ((this.timer % 2 == 0) &&
        ((this.length = MathUtil.distance(this.x0, this.y0, this.x1, this.y1)) > 500.0f)) {
        this.timer = 0;
      }
    }
    else if (this.type == 21) {
      // Type 21 re-jitters its start around the player, scaled by player.scale, and its end within
      // ±128 px of the tracked enemy every tick.
      this.x0 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale);
      this.y0 = (GameData.player.y + RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale);
      this.x1 = (GameData.enemies[altTargetIndex].screenX + RandomUtil.rnd(-128.0f, 128.0f));
      this.y1 = (GameData.enemies[altTargetIndex].y + RandomUtil.rnd(-128.0f, 128.0f));
      if ((this.timer % 2 == 0) &&
        ((this.length = MathUtil.distance(this.x0, this.y0, this.x1, this.y1)) > 500.0f)) {
        this.timer = 0;
      }
      // Once the tracked enemy's hp drops below zero, the remaining life is capped at 8 ticks, so
      // the arc fades out quickly instead of running its full 32.
      if ((GameData.enemies[this.altTargetIndex].hp < 0) && (this.timer > 8)) {
        this.timer = 8;
      }
    }
    else if (this.type == 22) {
      this.x0 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale);
      this.y0 = (GameData.player.y + RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale);
      // The end eases 10 % of the way toward the new start each tick, plus ±32 jitter: with x0 = 0
      // and x1 = 100, x1 becomes 90 ± 32.
      this.x1 = ((this.x0 + this.x1 * 9.0f) * 0.1f + RandomUtil.rnd(-32.0f, 32.0f));
      this.y1 = ((this.y0 + this.y1 * 9.0f) * 0.1f + RandomUtil.rnd(-32.0f, 32.0f));
    }
    else {
      // Remaining types run from the target enemy's three anchor points to one shared point near
      // the player, so all three strands converge there; the 500 px limit is checked only when the
      // timer is a multiple of 10.
      this.x0 = GameData.enemies[this.targetIndex].anchorPoints[0];
      this.y0 = GameData.enemies[this.targetIndex].anchorPoints[1];
      this.x2 = GameData.enemies[this.targetIndex].anchorPoints[2];
      this.y2 = GameData.enemies[this.targetIndex].anchorPoints[3];
      this.x4 = GameData.enemies[this.targetIndex].anchorPoints[4];
      this.y4 = GameData.enemies[this.targetIndex].anchorPoints[5];
      this.x1 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f));
      this.y1 = (GameData.player.y + RandomUtil.rnd(-16.0f, 32.0f));
      this.x3 = this.x1;
      this.y3 = this.y1;
      this.x5 = this.x1;
      this.y5 = this.y1;
      if ((this.timer % 10 == 0) &&
        ((this.length = MathUtil.distance(this.x0, this.y0, this.x1, this.y1)) > 500.0f)) {
        this.timer = 0;
      }
    }
    this.alphaA = RandomUtil.rnd(0.75f, 1.25f);
    this.alphaB = RandomUtil.rnd(0.75f, 1.25f);
    this.alphaC = RandomUtil.rnd(0.75f, 1.25f);
    if (this.timer > 0) {
      // Staggered rebuilds: strand A every 2 ticks, B every 4, C every 8. At timer 8 all three
      // change, at 6 only A, at 4 A and B, so A flickers fastest and C holds its shape longest.
      if (this.timer % 2 == 0) {
        buildPath(0);
      }
      if (this.timer % 4 == 0) {
        buildPath(1);
      }
      if (this.timer % 8 == 0) {
        buildPath(2);
      }
      this.timer -= 1;
    }
    else {
      this.active = false;
      // Types 1024 and 20 to 22 leave shock state untouched; types 10 and 11 release the player's
      // lightningState, and all others reset the target enemy's shockState.
      if ((this.type != 1024) && (this.type != 20) && (this.type != 21) && (this.type != 22)) {
        if ((this.type == 10) || (this.type == 11)) {
          GameData.player.lightningState = 0;
        }
        else if (this.type == 5) {
          GameData.enemies[this.targetIndex].shockState = 0;
        }
        else {
          GameData.enemies[this.targetIndex].shockState = 0;
        }
      }
    }
  }

  /**
   * Starts a type 21 arc from the player toward the enemy at index enemyIndex, with a 32-tick life.
   * The target end is jittered ±128 px around that enemy.
   */
  public final void spawnTracker(int enemyIndex) {
    // Every spawn advances the shared arcCounter, wrapping 19 back to 0.
    this.active = true;
    GameData.arcCounter += 1;
    if (GameData.arcCounter == 20) {
      GameData.arcCounter = 0;
    }
    this.targetIndex = 9999;
    this.altTargetIndex = enemyIndex;
    this.type = 21;
    this.x0 = (GameData.player.screenX + RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale);
    this.y0 = (GameData.player.y + RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale);
    this.x1 = (GameData.enemies[enemyIndex].screenX + RandomUtil.rnd(-128.0f, 128.0f));
    this.y1 = (GameData.enemies[enemyIndex].y + RandomUtil.rnd(-128.0f, 128.0f));
    this.length = MathUtil.distance(this.x0, this.y0, this.x1, this.y1);
    this.timer = 32;
    this.driftX = RandomUtil.rnd(-120.0f, 120.0f);
    this.driftY = RandomUtil.rnd(-120.0f, 120.0f);
    this.spreadX = 32;
    this.spreadY = 32;
    this.done = false;
    // update() runs before buildPath(32): it places the ends and, since 32 is a multiple of 8,
    // also rebuilds all strands and spends one tick, leaving 31; buildPath(32) then rerolls all
    // three strands once more.
    update();
    buildPath(32);
  }

  /**
   * Starts a free arc between two given points with type spawnType; both enemy indices are 9999,
   * so draw() adds no sparks.
   */
  public final void spawnAt(float fromX, float fromY, float toX, float toY, int spawnType) {
    this.active = true;
    GameData.arcCounter += 1;
    if (GameData.arcCounter == 20) {
      GameData.arcCounter = 0;
    }
    this.targetIndex = 9999;
    this.altTargetIndex = 9999;
    this.type = spawnType;
    // Type 22 sets only strand A, with a wider ±128 px end jitter and 24 ticks; other types get
    // three strands sharing the two ends, each end jittered ±32 px, and 8 ticks.
    if (spawnType == 22) {
      this.x0 = (RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale + fromX);
      this.y0 = (RandomUtil.rnd(-32.0f, 32.0f) * GameData.player.scale + fromY);
      this.x1 = (RandomUtil.rnd(-128.0f, 128.0f) + toX);
      this.y1 = (RandomUtil.rnd(-128.0f, 128.0f) + toY);
      this.timer = 24;
    }
    else {
      this.x0 = (RandomUtil.rnd(-32.0f, 32.0f) + fromX);
      this.y0 = (RandomUtil.rnd(-32.0f, 32.0f) + fromY);
      this.x1 = (RandomUtil.rnd(-32.0f, 32.0f) + toX);
      this.y1 = (RandomUtil.rnd(-32.0f, 32.0f) + toY);
      this.x2 = (RandomUtil.rnd(-32.0f, 32.0f) + fromX);
      this.y2 = (RandomUtil.rnd(-32.0f, 32.0f) + fromY);
      this.x3 = (RandomUtil.rnd(-32.0f, 32.0f) + toX);
      this.y3 = (RandomUtil.rnd(-32.0f, 32.0f) + toY);
      this.x4 = (RandomUtil.rnd(-32.0f, 32.0f) + fromX);
      this.y4 = (RandomUtil.rnd(-32.0f, 32.0f) + fromY);
      this.x5 = (RandomUtil.rnd(-32.0f, 32.0f) + toX);
      this.y5 = (RandomUtil.rnd(-32.0f, 32.0f) + toY);
      this.timer = 8;
    }
    this.driftX = RandomUtil.rnd(-120.0f, 120.0f);
    this.driftY = RandomUtil.rnd(-120.0f, 120.0f);
    this.spreadX = 32;
    this.spreadY = 32;
    this.done = false;
    update();
    buildPath(32);
  }

  /**
   * Starts a type 5 arc linking enemy enemyIndex to partnerIndex for 8 ticks, marking the first
   * enemy with shockState 1.
   */
  public final void spawnLink(int enemyIndex, int partnerIndex) {
    this.active = true;
    GameData.arcCounter += 1;
    if (GameData.arcCounter == 20) {
      GameData.arcCounter = 0;
    }
    this.targetIndex = enemyIndex;
    this.altTargetIndex = partnerIndex;
    this.type = 5;
    GameData.enemies[targetIndex].shockState = 1;
    this.timer = 8;
    this.driftX = RandomUtil.rnd(-120.0f, 120.0f);
    this.driftY = RandomUtil.rnd(-120.0f, 120.0f);
    this.spreadX = 32;
    this.spreadY = 32;
    this.done = false;
    // No ends are set above; update() reads them from both enemies' anchor points and, on this
    // even tick, measures length before its buildPath calls, so the first bow uses the real
    // distance.
    update();
    buildPath(32);
  }

  public final void spawnSpecial(int arcType, int targetRef, float arg3, float arg4, float arg5, float arg6) {
    this.active = true;
    GameData.arcCounter += 1;
    if (GameData.arcCounter == 20) {
      GameData.arcCounter = 0;
    }
    this.targetIndex = targetRef;
    this.type = arcType;
    // Types 10 and 11 fix length at 64, below the 200 threshold in draw(), so each strand gets one
    // middle segment; update() never remeasures length for these types.
    if (arcType == 10) {
      this.timer = 110;
      this.length = 64.0f;
      this.spreadX = 48;
      this.spreadY = 48;
    }
    else if (arcType == 11) {
      this.timer = 40;
      this.length = 64.0f;
      this.spreadX = 48;
      this.spreadY = 48;
    }
    else if (arcType == 2) {
      this.timer = 50;
      this.spreadX = 16;
      this.spreadY = 16;
      // shockState must be set before update() runs, because update() ends a type 1 or 2 arc at
      // once when the enemy's shockState is 0.
      GameData.enemies[targetIndex].shockState = 2;
    }
    else if (arcType == 1) {
      this.timer = 100;
      this.spreadX = 16;
      this.spreadY = 16;
      GameData.enemies[targetIndex].shockState = 2;
    }
    // Types 1 and 2 get their length from this update(), since 100 and 50 are both multiples of
    // 10.
    update();
    buildPath(32);
    this.done = false;
  }


  // Each segment sprite is scaled by its length / 64; short segments use the
  // sprite variant at index + 3 drawn at double scale.
  public final void draw() {
    // While gameState is 2 the previous visibility and spark sizes are kept, so the arc stops
    // flickering; otherwise they are rerolled every frame.
    if (GameData.gameState != 2) {
      if ((this.type != 21) && (this.type != 22)) {
        this.visibleA = ((int)RandomUtil.rnd(3.0f));
        this.visibleB = ((int)RandomUtil.rnd(3.0f));
        this.visibleC = ((int)RandomUtil.rnd(3.0f));
        this.sizeA = RandomUtil.rnd(0.5f, 1.0f);
        this.sizeB = RandomUtil.rnd(0.5f, 1.0f);
        this.sizeC = RandomUtil.rnd(0.5f, 1.0f);
      }
      else {
        // Types 21 and 22 show strand A at most, never B or C.
        this.visibleA = ((int)RandomUtil.rnd(3.0f));
        this.visibleB = 0;
        this.visibleC = 0;
      }
    }
    MathUtil.lastDistance = 0.0f;
    if (this.visibleA != 0){
      // Start cap of strand A, from (x0, y0) to its first jittered point. A 32 px gap gives 32 ×
      // 0.015625 + 0.03125 = 0.53125, under 1.5, so variant segmentA[0] + 3 is drawn at 1.0625; a
      // 128 px gap gives 2.03125 and the base variant. The switch falls near 94 px.
      float segmentScale = MathUtil.distance(this.x0, this.y0, this.spreadXa[0], this.spreadYa[0]) * 0.015625f + 0.03125f;
      if (segmentScale == 0.0f) {
        segmentScale = 1.0f;
      }
      if (segmentScale < 1.5f) {
        SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentA[0] + 3)], this.x0, this.y0, -MathUtil.angle(this.x0, this.y0, this.spreadXa[0], this.spreadYa[0]), segmentScale * 2.0f, this.alphaA);
      }
      else{
        SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentA[0]], this.x0, this.y0, -MathUtil.angle(this.x0, this.y0, this.spreadXa[0], this.spreadYa[0]), segmentScale, this.alphaA);
      }
      // End cap from the last jittered point to (x1, y1), using variant slot 4.
      float endScale = MathUtil.distance(this.spreadXa[3], this.spreadYa[3], this.x1, this.y1) * 0.015625f + 0.03125f;
      if (endScale == 0.0f) {
        endScale = 1.0f;
      }
      if (endScale < 1.5f) {
        SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentA[4] + 3)], this.spreadXa[3], this.spreadYa[3], -MathUtil.angle(this.spreadXa[3], this.spreadYa[3], this.x1, this.y1), endScale * 2.0f, this.alphaB);
      }
      else{
        SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentA[4]], this.spreadXa[3], this.spreadYa[3], -MathUtil.angle(this.spreadXa[3], this.spreadYa[3], this.x1, this.y1), endScale, this.alphaB);
      }
    }
    // Strands B and C repeat the same caps on their own ends; A uses alphaA, alphaB, alphaC for
    // start, end and middle, B uses alphaB, alphaC, alphaA, and C uses alphaC, alphaA, alphaB.
    if (this.visibleB != 0){
      float segmentScale = MathUtil.distance(this.x2, this.y2, this.spreadXb[0], this.spreadYb[0]) * 0.015625f + 0.03125f;
      if (segmentScale == 0.0f) {
        segmentScale = 1.0f;
      }
      if (segmentScale < 1.5f){
        SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentB[0] + 3)], this.x2, this.y2, -MathUtil.angle(this.x2, this.y2, this.spreadXb[0], this.spreadYb[0]), segmentScale * 2.0f, this.alphaB);
      }
      else{
        SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentB[0]], this.x2, this.y2, -MathUtil.angle(this.x2, this.y2, this.spreadXb[0], this.spreadYb[0]), segmentScale, this.alphaB);
      }
      float endScale = MathUtil.distance(this.spreadXb[3], this.spreadYb[3], this.x3, this.y3) * 0.015625f + 0.03125f;
      if (endScale == 0.0f) {
        endScale = 1.0f;
      }
      if (endScale < 1.5f){
        SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentB[4] + 3)], this.spreadXb[3], this.spreadYb[3], -MathUtil.angle(this.spreadXb[3], this.spreadYb[3], this.x3, this.y3), endScale * 2.0f, this.alphaC);
      }
      else{
        SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentB[4]], this.spreadXb[3], this.spreadYb[3], -MathUtil.angle(this.spreadXb[3], this.spreadYb[3], this.x3, this.y3), endScale, this.alphaC);
      }
    }
    if (this.visibleC != 0){
      float segmentScale = MathUtil.distance(this.x4, this.y4, this.spreadXc[0], this.spreadYc[0]) * 0.015625f + 0.03125f;
      if (segmentScale == 0.0f) {
        segmentScale = 1.0f;
      }
      if (segmentScale < 1.5f){
        SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentC[0] + 3)], this.x4, this.y4, -MathUtil.angle(this.x4, this.y4, this.spreadXc[0], this.spreadYc[0]), segmentScale * 2.0f, this.alphaC);
      }
      else{
        SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentC[0]], this.x4, this.y4, -MathUtil.angle(this.x4, this.y4, this.spreadXc[0], this.spreadYc[0]), segmentScale, this.alphaC);
      }
      float endScale = MathUtil.distance(this.spreadXc[3], this.spreadYc[3], this.x5, this.y5) * 0.015625f + 0.03125f;
      if (endScale == 0.0f) {
        endScale = 1.0f;
      }
      if (endScale < 1.5f){
        SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentC[4] + 3)], this.spreadXc[3], this.spreadYc[3], -MathUtil.angle(this.spreadXc[3], this.spreadYc[3], this.x5, this.y5), endScale * 2.0f, this.alphaA);
      }
      else{
        SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentC[4]], this.spreadXc[3], this.spreadYc[3], -MathUtil.angle(this.spreadXc[3], this.spreadYc[3], this.x5, this.y5), endScale, this.alphaA);
      }
    }
    // Arcs longer than 200 px get three middle segments per strand, point 0 to 1, 1 to 2 and 2 to
    // 3 with variant slots 1 to 3; shorter arcs get one straight segment from point 0 to point 3
    // with slot 1.
    if (this.length > 200.0f) {
      for (int i = 0; i <= 2; i++) {
        if (this.visibleA != 0){
          float segmentScale = MathUtil.distance(this.spreadXa[i], this.spreadYa[i], this.spreadXa[(i + 1)], this.spreadYa[(i + 1)]) * 0.015625f + 0.03125f;
          if (segmentScale == 0.0f) {
            segmentScale = 1.0f;
          }
          if (segmentScale < 1.5f){
            SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentA[(i + 1)] + 3)], this.spreadXa[i], this.spreadYa[i], -MathUtil.angle(this.spreadXa[i], this.spreadYa[i], this.spreadXa[(i + 1)], this.spreadYa[(i + 1)]), segmentScale * 2.0f, this.alphaC);
          }
          else{
            SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentA[(i + 1)]], this.spreadXa[i], this.spreadYa[i], -MathUtil.angle(this.spreadXa[i], this.spreadYa[i], this.spreadXa[(i + 1)], this.spreadYa[(i + 1)]), segmentScale, this.alphaC);
          }
        }
        if (this.visibleB != 0){
          float segmentScale = MathUtil.distance(this.spreadXb[i], this.spreadYb[i], this.spreadXb[(i + 1)], this.spreadYb[(i + 1)]) * 0.015625f + 0.03125f;
          if (segmentScale == 0.0f) {
            segmentScale = 1.0f;
          }
          if (segmentScale < 1.5f){
            SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentB[(i + 1)] + 3)], this.spreadXb[i], this.spreadYb[i], -MathUtil.angle(this.spreadXb[i], this.spreadYb[i], this.spreadXb[(i + 1)], this.spreadYb[(i + 1)]), segmentScale * 2.0f, this.alphaA);
          }
          else{
            SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentB[(i + 1)]], this.spreadXb[i], this.spreadYb[i], -MathUtil.angle(this.spreadXb[i], this.spreadYb[i], this.spreadXb[(i + 1)], this.spreadYb[(i + 1)]), segmentScale, this.alphaA);
          }
        }
        if (this.visibleC != 0){
          float segmentScale = MathUtil.distance(this.spreadXc[i], this.spreadYc[i], this.spreadXc[(i + 1)], this.spreadYc[(i + 1)]) * 0.015625f + 0.03125f;
          if (segmentScale == 0.0f) {
            segmentScale = 1.0f;
          }
          if (segmentScale < 1.5f){
            SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentC[(i + 1)] + 3)], this.spreadXc[i], this.spreadYc[i], -MathUtil.angle(this.spreadXc[i], this.spreadYc[i], this.spreadXc[(i + 1)], this.spreadYc[(i + 1)]), segmentScale * 2.0f, this.alphaB);
          }
          else{
            SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentC[(i + 1)]], this.spreadXc[i], this.spreadYc[i], -MathUtil.angle(this.spreadXc[i], this.spreadYc[i], this.spreadXc[(i + 1)], this.spreadYc[(i + 1)]), segmentScale, this.alphaB);
          }
        }
      }
    }
    else {
      if (this.visibleA != 0){
        float segmentScale = MathUtil.distance(this.spreadXa[0], this.spreadYa[0], this.spreadXa[3], this.spreadYa[3]) * 0.015625f + 0.03125f;
        if (segmentScale == 0.0f) {
          segmentScale = 1.0f;
        }
        if (segmentScale < 1.5f){
          SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentA[1] + 3)], this.spreadXa[0], this.spreadYa[0], -MathUtil.angle(this.spreadXa[0], this.spreadYa[0], this.spreadXa[3], this.spreadYa[3]), segmentScale * 2.0f, this.alphaC);
        }
        else{
          SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentA[1]], this.spreadXa[0], this.spreadYa[0], -MathUtil.angle(this.spreadXa[0], this.spreadYa[0], this.spreadXa[3], this.spreadYa[3]), segmentScale, this.alphaC);
        }
      }
      if (this.visibleB != 0){
        float segmentScale = MathUtil.distance(this.spreadXb[0], this.spreadYb[0], this.spreadXb[3], this.spreadYb[3]) * 0.015625f + 0.03125f;
        if (segmentScale == 0.0f) {
          segmentScale = 1.0f;
        }
        if (segmentScale < 1.5f){
          SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentB[1] + 3)], this.spreadXb[0], this.spreadYb[0], -MathUtil.angle(this.spreadXb[0], this.spreadYb[0], this.spreadXb[3], this.spreadYb[3]), segmentScale * 2.0f, this.alphaA);
        }
        else{
          SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentB[1]], this.spreadXb[0], this.spreadYb[0], -MathUtil.angle(this.spreadXb[0], this.spreadYb[0], this.spreadXb[3], this.spreadYb[3]), segmentScale, this.alphaA);
        }
      }
      if (this.visibleC != 0){
        float segmentScale = MathUtil.distance(this.spreadXc[0], this.spreadYc[0], this.spreadXc[3], this.spreadYc[3]) * 0.015625f + 0.03125f;
        if (segmentScale == 0.0f) {
          segmentScale = 1.0f;
        }
        if (segmentScale < 1.5f){
          SpriteRenderer.drawImage(GameData.lightningSprites[(this.segmentC[1] + 3)], this.spreadXc[0], this.spreadYc[0], -MathUtil.angle(this.spreadXc[0], this.spreadYc[0], this.spreadXc[3], this.spreadYc[3]), segmentScale * 2.0f, this.alphaB);
        }
        else{
          SpriteRenderer.drawImage(GameData.lightningSprites[this.segmentC[1]], this.spreadXc[0], this.spreadYc[0], -MathUtil.angle(this.spreadXc[0], this.spreadYc[0], this.spreadXc[3], this.spreadYc[3]), segmentScale, this.alphaB);
        }
      }
    }
    // Sparks appear only for arcs tied to an enemy index below 500 whose shock state is still set;
    // each visible strand gets one at its start, scaled by its size.
    if ((this.targetIndex < 500) && (GameData.enemies[this.targetIndex].shockState > 0)) {
      if (this.visibleA != 0){
        SpriteRenderer.drawImage(GameData.sparkSprite, this.x0, this.y0, this.sizeA, this.sizeA);
      }
      if (this.visibleB != 0){
        SpriteRenderer.drawImage(GameData.sparkSprite, this.x2, this.y2, this.sizeB, this.sizeB);
      }
      if (this.visibleC != 0){
        SpriteRenderer.drawImage(GameData.sparkSprite, this.x4, this.y4, this.sizeC, this.sizeC);
      }
      // A type 5 link also sparks at the partner's end of each visible strand.
      if (this.type == 5) {
        if (this.visibleA != 0){
          SpriteRenderer.drawImage(GameData.sparkSprite, this.x1, this.y1, this.sizeA, this.sizeA);
        }
        if (this.visibleB != 0){
          SpriteRenderer.drawImage(GameData.sparkSprite, this.x3, this.y3, this.sizeB, this.sizeB);
        }
        if (this.visibleC != 0){
          SpriteRenderer.drawImage(GameData.sparkSprite, this.x5, this.y5, this.sizeC, this.sizeC);
        }
      }
    }
  }
}
