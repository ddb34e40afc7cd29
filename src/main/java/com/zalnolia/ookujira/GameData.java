package com.zalnolia.ookujira;

class GameData {
    static int stateA;
    static int stateB;
    static lx tweenC;
    static int countD;
    static boolean flagE;
    static int countF;
    static lx tweenG;
    static mb[] sparks;
    static float floatI;
    static int countJ;
    static float floatK;
    static int countL;
    static float floatM;
    static int countN;
    static hn boxO;
    static hn boxP;
    static boolean flagQ;
    static int countR;
    static float floatS;
    static float floatT;
    static int countU;
    static int countV;
    static int countW;
    static int countX;
    static int countY;
    static int countZ;
    static as adsHelper;
    static float floatAa;
    static float floatAb;
    static float floatAc;
    static float floatAd;
    static float floatAe;
    static float floatAf;
    static float floatAg;
    static float floatAh;
    static float floatAi;
    static float floatAj;
    static float floatAk;
    static float floatAl;
    static float floatAm;
    static float floatAn;
    static float floatAo;
    static float floatAp;
    static lx tweenAq;
    static lx tweenAr;
    static lx tweenAs;
    static fd[] lightnings;
    static fd lightningSingle;
    static fe[] tethers;
    static int[] lookupTable;
    static fg[] popupIcons;
    static ew[] emitterArr;
    static fa[] waveSparks;
    static fb[] trailSparks;
    static fk[] sixBursts;
    static fl[] tripleBursts;
    static ev[] ringsA;
    static fj[] particleEmitters;
    static fm[] trailEmitters;
    static ex[] sparkBursts;
    static eu[] steamBursts;
    static int countAI;
    static int countAJ;
    static fc[] glowPulses;
    static ez ringFlash;
    static it[] particlesM;
    static it[] particlesN;
    static it[] particlesO;
    static it[] particlesP;
    static it[] particlesQ;
    static it[] particlesR;
    static it[] particlesS;
    static it[] particlesT;
    static it[] particlesU;
    static it[] particlesV;
    static it[] particlesW;
    static it[] particlesX;
    static gw[] sprites;
    static em[] emitters;
    static int countBa2;
    static ff[] rainFields;
    static dz[] hazards;
    static int[] hazardLanes;
    static dw jelly;
    static fh[] sparkleRings;
    static gy[] bullets;
    static gx formation;
    static lx tweenBi;
    static lx tweenBj;
    static lx tweenBk;
    static lx tweenBl;
    static lx tweenBm;
    static lx tweenBn;
    static dv[] fish;
    static el[] fallingObjects;
    static gf[] obstacles;
    static int[] laneIndexes;
    static iw[] spriteEffects;
    static fz[] fzItems;
    static int countBu;
    static int countBv;
    static boolean flagBw;
    static boolean flagBx;
    static boolean flagBy;
    static boolean flagBz;
    static fx saveData;
    static int countBA;
    static int countBB;
    static boolean flagBC;
    static ix hopper;
    static int countBE;
    static int countBF;
    static int countBG;
    static float floatBH;
    static float floatBI;
    static float floatBJ;
    static float floatBK;
    static float floatBL;
    static float floatBM;
    static int countBN;
    static ge geEmitter;
    static int countBP;
    static int countBQ;
    static int countBR;
    static int countBS;
    static fq projectileEmitter;
    static fp steamEmitter;
    static float[] floatsBV;
    static float[] floatsBW;
    static lx tweenBX;
    static float[] floatsBY;
    static float[] floatsBZ;
    static float floatC;
    static gq[] gfxCA;
    static gq[] gfxCB;
    static gq[] gfxCC;
    static gq[] gfxCD;
    static gq[] gfxCE;
    static gq[] gfxCF;
    static gq gfxCG;
    static gq[] gfxCH;
    static gq[] gfxCI;
    static gq gfxCJ;
    static gq[] gfxCK;
    static gq[] gfxCL;
    static gq[] gfxCM;
    static gq[] gfxCN;
    static gq[] gfxCO;
    static gq[] gfxCP;
    static gq gfxCQ;
    static gq gfxCR;
    static gq gfxCS;
    static gq[] gfxCT;
    static gq[] gfxCU;
    static gq[] gfxCV;
    static gq[] gfxCW;
    static gq[] gfxCX;
    static gq[] gfxCY;
    static gq gfxCZ;
    static float[] floatsCa;
    static int[] intsCb;
    static int countCc;
    static int countCd;
    static int countCe2;
    static ly[] obstacles2;
    static float floatCg2;
    static float floatCh;
    static float floatCi2;
    static float floatCj;
    static float floatCk;
    static boolean flagCl;
    static lx tweenCm;
    static int countCn;
    static gq gfxCo;
    static gq gfxCp;
    static gq gfxCq;
    static gq gfxCr;
    static gq gfxCs;
    static gq gfxCt;
    static gq[] gfxCu;
    static gq[] gfxCv;
    static gq[] gfxCw;
    static gq[] gfxCx;
    static gq[] gfxCy2;
    static gq[] gfxCz2;
    static float floatD;
    static gq gfxDa2;
    static gq gfxDb2;
    static gq gfxDc;
    static gq[] gfxDd;
    static gq gfxDe;
    static gq gfxDf2;
    static gq[] gfxDg;
    static gq[] gfxDh2;
    static gq gfxDi;
    static gq gfxDj;
    static gq[] gfxDk;
    static gq[] gfxDl;
    static gq[] gfxDm;
    static gq gfxDn;
    static gq gfxDo2;
    static gq gfxDp;
    static gq gfxDq;
    static gq gfxDr;
    static gq gfxDs;
    static gq gfxDt;
    static gq gfxDu;
    static gq gfxDv;
    static gq gfxDw;
    static gq[] gfxDx;
    static gq gfxDy;
    static gq gfxDz;
    static gq[] gfxDA;
    static gq[] gfxDB;
    static gq gfxDC;
    static gq gfxDD;
    static dp fontE;
    static dp fontF;
    static int countDG;
    static boolean flagDH;
    static hn boxDI;
    static hn[] boxesDJ;
    static hn[] boxesDK;
    static hn boxDL;
    static hn[] boxesDM;
    static hn[] boxesDN;
    static hn[] boxesDO;
    static hn[] boxesDP;
    static hn boxDQ;
    static hn[] boxesDR;
    static hn[] boxesDS;
    static int countDT;
    static int countDU;
    static iw[] spriteEffectsDV;
    static int countDW;
    static int countDX;
    static et[] etDY;
    static int countDZ;
    static fn[] rushBeams;
    static int countEb;
    static fo[] scrollingSprites;
    static fo[] scrollingSprites2;
    static int countEe;
    static int countEf;
    static int countEg;
    static int countEh;
    static int countEi;
    static int countEj;
    static int countEk;
    static it[] particlesEl;
    static it[] particlesEm;
    static int countEn;
    static du builderEo;
    static du builderEp;
    static int countEq;
    static int countEr;
    static lx tweenEs;
    static int[] intsEt;
    static gq gfxEu;
    static float floatEv;
    static int countEw;
    static dx bmpWriter;
    static float floatEy;
    static gq gfxEz;
    static gq gfxEA;
    static gq gfxEB;
    static gq gfxEC;
    static int countED;
    static int[] intsEE;
    static int[] intsEF;
    static int[] intsEG;
    static int[] intsEH;
    static int[] intsEI;
    static int[] intsEJ;
    static int[] intsEK;
    static int countEL;
    static boolean flagEM;
    static int countEN;
    static float floatEO;
    static float floatEP;
    static int countEQ;
    static int[] intsER;
    static int[] intsES;
    static int countET;
    static iv vectorEU;
    static int countEV;
    static float floatEW;
    static float floatEX;
    static float floatEY;
    static float floatEZ;
    static int countFa;
    static float floatFb;
    static float floatFc;
    static float[] floatsFd;
    static lx tweenFe;
    static int countFf;
    static float floatFg;
    static float floatFh;
    static int countFi;
    static boolean flagFj;
    static int countFk;
    static int countFl;
    static iv vectorFm;
    static float floatFn;
    static float floatFo;
    static iv vectorFp;
    static float floatFq;
    static float floatFr;
    static iv vectorFs;
    static float floatFt;
    static float floatFu;
    static int countFv;
    static int countFw;
    static boolean flagFx;
    static int countFy;
    static boolean flagFz;
    static float floatFA;
    static int countFB;
    static float floatFC;
    static int countFD;
    static int countE;
    static int countF2;
    static int countG;
    static iu trailRenderer;
    static ap fileShareHelper;
    static int countJ2;
    static String stringK;
    static int countL2;
    static int countM;
    static int countN2;
    static int countO;
    static int countP;
    static int countQ;
    static float floatR;
    static int countS;
    static int countT;
    static int countU2;
    static String[] productIds;
    static String[] productIds2;
    static int countX2;
    static int countY2;
    static int countZ2;

    /**
     * Creates the helper and loads the save record. Always returns 0. setupScreen and
     * drawTitleScreen read saveData, so this must run after resetGlobals and before them.
     */
    public static int init() {
        adsHelper = new as();
        saveData = new fx().k();
        return 0;
    }

    public static void setupScreen() {
        bg.a(540.0f, 960.0f);
        ce.a(bg.h, bg.i, bg.g);

        floatC = ax.a();
        floatD = ax.b();
        int i = saveData.a;
        // Pick the graphics quality once from the screen height and persist it
        if (i == 0) {
            if (ax.b() >= 800) {
                saveData.a = 1;
            } else {
                saveData.a = 2;
            }
            saveData.o();
        }

        // If saveData.a already held a value other than 1 or 2, neither branch runs, and countJ2,
        // stringK and the scale fields keep their previous values.
        int quality = saveData.a;
        if (quality == 1) {
            countJ2 = 1;
            stringK = "gfx_high/";
            ce.h = 1.0f;
            aw.a = 1.0f;
            aw.b = 1.0f;
            // The quarter-size image is 1/4 of the screen on high quality and 1/8 on low. For
            // example, floatC = 1080 gives 270 here and 135 on low.
            countL2 = (int) (floatC * 0.25f);
            countM = (int) (floatD * 0.25f);
        } else if (quality == 2) {
            countJ2 = 2;
            stringK = "gfx_low/";
            ce.h = 2.0f;
            aw.a = 0.65f;
            aw.b = 0.5f;
            countL2 = (int) (floatC * 0.125f);
            countM = (int) (floatD * 0.125f);
        }

        // When bg.h is false, the visible strip is widened by bg.i on both sides of the 540-wide
        // layout. For example, bg.i = 30 gives countN2 = -30, countO = 570, countP = 600 and
        // floatR = 600/540 ≈ 1.11.
        if (!bg.h) {
            countN2 = -bg.i;
            countO = (int) (bg.i + 540.0f);
            countP = countO - countN2;
            countQ = 960;
            floatR = countP / 540.0f;
        } else {
            countN2 = 0;
            countO = 540;
            countP = countO;
            countQ = 960;
            floatR = 1.0f;
        }

        // countT is the number of 16-unit columns across the visible width, plus 6. For countP =
        // 540: ceil(33.75) = 34, so countT = 40.
        countS = countN2 - 48;
        countT = (int) ((float) Math.ceil(countP / 16.0f) + 6.0f);
        countU2 = countN2 - 512;

        aw.c = 0;
        aw.d = 1;
        aw.e = 255;
        aw.f = 255;
        aw.g = 255;
        aw.h = 1.0f;
        aw.i = 32;
        aw.j = 32;
        aw.k = 160;
        aw.l = 0.3f;
        aw.m = 3.0f;

        saveData.bp = countN2 - 1.0f;
        saveData.bq = countO + 5.0f;
        // Ten percent of the visible width, so 54 when countP = 540.
        saveData.br = (int) (countP * 0.1f);
    }

    // Spreads x away from the screen centre (270) by the given factor
    public static float adjustX(float x, float scale) {
        // 0.0037037 is about 1/270, so the product reduces to 270 + (x - 270) * scale. For
        // example, x = 370 with scale = 1.5 gives 420, and x = 270 is never moved.
        float baseX = 270.0f;
        float diff = x - baseX;
        return diff * 0.0037037f * baseX * scale + baseX;
    }

    public static void initBuffers() {
        // Sized to the quarter-width by quarter-height image created on the next line. For
        // example, 1080 x 1920 gives 270 * 480 = 129600 entries.
        intsEt = new int[(int) (floatC * 0.25f * floatD * 0.25f)];
        gfxEu = ce.a((int) (floatC * 0.25f), (int) (floatD * 0.25f));
    }

    public static void initTextures() {
        // Each buffer length is floatEv squared: 1024 gives 1048576, 512 gives 262144, 320 gives
        // 102400. The 65536-entry buffers match the 256 x 256 images.
        int i = saveData.a;
        if (i == 1) {
            if (floatC >= 1024.0f) {
                floatEv = 1024.0f;
                countEw = 24;
                bmpWriter.a(1024, 1024);
            } else if (floatC >= 512.0f && floatC < 1024.0f) {
                floatEv = 512.0f;
                countEw = 12;
                bmpWriter.a(512, 512);
            } else {
                floatEv = 320.0f;
                countEw = 8;
                bmpWriter.a(320, 320);
            }
            floatEy = floatEv / 2.0f;
            flagBz = true;
            gfxEz = ce.a(256, 256);
            gfxEA = ce.a(256, 256);
            gfxEB = ce.a(256, 256);
            gfxEC = ce.a((int) floatEv, (int) floatEv);
            countED = (int) (floatEv * floatEv);
            intsEE = new int[countED];
            intsEF = new int[countED];
            intsEG = new int[countED];
            intsEH = new int[65536];
            intsEI = new int[65536];
            intsEJ = new int[65536];
            intsEK = new int[countED];
        } else {
            flagBz = false;
            floatEv = 320.0f;
            countEw = 8;
            bmpWriter.a(320, 320);
            floatEy = 160.0f;
            gfxEz = ce.a(256, 256);
            gfxEC = ce.a(320, 320);
            countED = 102400;
            intsEE = new int[countED];
            intsEH = new int[65536];
            intsEK = new int[countED];
        }
    }

    /**
     * type picks a buffer set: 0 uses intsEH and intsEE, 1 uses intsEI and intsEF, 2 uses intsEJ
     * and intsEG. tile picks the target: 0 to 2 are the 256 x 256 images, and 3 is the
     * floatEv-sized one. Any other value of either argument does nothing.
     */
    public static void uploadTile(int type, int tile) {
        if (type == 0) {
            if (tile == 0) {
                gfxEz.a(intsEH, 0, 0, 256, 256, 0, 0);
            } else if (tile == 1) {
                gfxEA.a(intsEH, 0, 0, 256, 256, 0, 0);
            } else if (tile == 2) {
                gfxEB.a(intsEH, 0, 0, 256, 256, 0, 0);
            } else {
                if (tile == 3) {
                    gfxEC.a(intsEE, 0, 0, (int) floatEv, (int) floatEv, 0, 0);
                }
            }
        } else if (type == 1) {
            if (tile == 0) {
                gfxEz.a(intsEI, 0, 0, 256, 256, 0, 0);
            } else if (tile == 1) {
                gfxEA.a(intsEI, 0, 0, 256, 256, 0, 0);
            } else if (tile == 2) {
                gfxEB.a(intsEI, 0, 0, 256, 256, 0, 0);
            } else {
                if (tile == 3) {
                    gfxEC.a(intsEF, 0, 0, (int) floatEv, (int) floatEv, 0, 0);
                }
            }
        } else if (type == 2) {
            if (tile == 0) {
                gfxEz.a(intsEJ, 0, 0, 256, 256, 0, 0);
            } else if (tile == 1) {
                gfxEA.a(intsEJ, 0, 0, 256, 256, 0, 0);
            } else if (tile == 2) {
                gfxEB.a(intsEJ, 0, 0, 256, 256, 0, 0);
            } else if (tile == 3) {
                gfxEC.a(intsEG, 0, 0, (int) floatEv, (int) floatEv, 0, 0);
            }
        }
    }

    public static void drawLoadingBar(float x, float y, float alpha, int frame) {
        float stageVal = 0.0f;
        ce.b(0);
        ce.b(0.15f * alpha);
        ce.c(96.0f, 96.0f, 192.0f);
        // The background box spans 130 to 410, so it is centred on 270 whatever x is passed.
        ce.b(130.0f, y - 20.0f, 280.0f, 90.0f);

        ce.c(255.0f, 255.0f, 255.0f);

        // The three squares use frame offsets of 30, 15 and 0, so they light in sequence 15 frames
        // apart on a 65-frame cycle. Each one shows only for subFrame 21 to 49.
        int subFrame = (frame + 30) % 65;
        if (subFrame > 20 && subFrame < 50) {
            // t rises from 0.42 to 0.5 at subFrame 25. From 26 it is folded to (1 - t) * 2, so it
            // jumps to 0.96 and then fades to 0.04 at 49. For example, subFrame 26 gives t = 0.96,
            // stageVal = 9.2 and a size of 59.2.
            float t = subFrame * 0.02f;
            if (t > 0.5f) {
                t = (1.0f - t) * 2.0f;
            }
            if (t >= 0.0f && t <= 1.0f) {
                if (t > 0.5f) {
                    stageVal = (t - 0.5f) * 20.0f;
                } else {
                    stageVal = 0.0f;
                }
                ce.b(t * alpha);
                // Subtracting half of stageVal from the position keeps the square's centre fixed
                // while it grows.
                ce.b(x - 100.0f - stageVal * 0.5f, y - stageVal * 0.5f, 50.0f + stageVal, 50.0f + stageVal);
            }
        }

        subFrame = (frame + 15) % 65;
        if (subFrame > 20 && subFrame < 50) {
            float t = subFrame * 0.02f;
            if (t > 0.5f) {
                t = (1.0f - t) * 2.0f;
            }
            if (t >= 0.0f && t <= 1.0f) {
                if (t > 0.5f) {
                    stageVal = (t - 0.5f) * 20.0f;
                } else {
                    stageVal = 0.0f;
                }
                ce.b(t * alpha);
                ce.b(x - 25.0f - stageVal * 0.5f, y - stageVal * 0.5f, 50.0f + stageVal, 50.0f + stageVal);
            }
        }

        subFrame = frame % 65;
        if (subFrame > 20 && subFrame < 50) {
            float t = subFrame * 0.02f;
            if (t > 0.5f) {
                t = (1.0f - t) * 2.0f;
            }
            if (t >= 0.0f && t <= 1.0f) {
                if (t > 0.5f) {
                    stageVal = (t - 0.5f) * 20.0f;
                } else {
                    stageVal = 0.0f;
                }
                ce.b(t * alpha);
                ce.b(x + 50.0f - stageVal * 0.5f, y - stageVal * 0.5f, 50.0f + stageVal, 50.0f + stageVal);
            }
        }
        ce.b(1.0f);
    }

    // Draws the sprite skewed horizontally according to its distance from centerX
    public static void drawSprite(gq sprite, float x, float y, float scaleX, float scaleY, float centerX, float skewAmount) {
        ce.e();
        // The shear factor is (x - centerX) / 270 * skewAmount. For example, x = centerX + 135
        // with skewAmount = 1 gives 0.5.
        ce.b(1.0f, 0.0f, (x - centerX) * 0.0037037f * skewAmount, 1.0f, x, y);
        ce.a(sprite, 0.0f, 0.0f, scaleX, scaleY);
        ce.f();
    }

    /**
     * Same shear as drawSprite, but the sprite is passed without scale arguments.
     */
    public static void drawSpriteRotated(gq sprite, float x, float y, float centerX, float skewAmount) {
        ce.e();
        ce.b(1.0f, 0.0f, (x - centerX) * 0.0037037f * skewAmount, 1.0f, x, y);
        ce.a(sprite, 0.0f, 0.0f);
        ce.f();
    }

    public static void drawSpriteRotatedAt(gq sprite, float x, float y, float angle, float scaleX, float scaleY, float centerX) {
        ce.e();
        ce.a(x, y);
        ce.b(scaleX, scaleY);
        // Unlike drawSprite, the shear here has no skewAmount multiplier, and its last two
        // arguments are 0 instead of x and y. Moving this call before the two calls above would
        // change the result.
        ce.b(1.0f, 0.0f, (x - centerX) * 0.0037037f, 1.0f, 0.0f, 0.0f);
        ce.a(sprite, 0.0f, 0.0f, angle);
        ce.f();
    }

    /**
     * scale is used as a divisor, so it must not be 0. For example, y = 2 * scale makes (y -
     * scale) / scale equal 1, and the second term becomes -angle.
     */
    public static void drawSpriteScaled(gq sprite, float x, float y, float scale, float angle) {
        ce.e();
        ce.b(-(x - 270.0f) * 0.0037037f, -((y - scale) / scale) * angle, 0.0f, 1.0f, x, y);
        ce.a(sprite, 0.0f, 0.0f);
        ce.f();
    }

    /**
     * countVal must stay below 120. It is halved to index gfxCK, which resetGlobals sizes to 60,
     * so 0 to 119 maps to frames 0 to 59. The angle argument is passed where the two scale factors
     * go.
     */
    public static void drawPopup(float x, float y, float alpha, int state, float scale, float angle, int countVal) {
        // 999 means: animate from the global frame counter
        if (countVal == 999) {
            countVal = countDG % 120;
        }
        // state 1 shifts x by the full aw.o and state 2 by half of it. Any other state adds no
        // shift.
        if (state == 2) {
            x += aw.o * 0.5f + 20.0f * angle;
        } else if (state == 1) {
            x += aw.o + 20.0f * angle;
        }
        // The first pass is a faint tinted copy 3 units lower than the full-alpha pass that
        // follows.
        ce.b(0.25f * alpha);
        ce.c(32.0f, 32.0f, 160.0f);
        ce.a(gfxCK[(int) (countVal * 0.5f)], x, 15.0f + y, angle, angle);
        ce.b(alpha);
        ce.c(255.0f, 255.0f, 255.0f);
        ce.a(gfxCK[(int) (countVal * 0.5f)], x, 12.0f + y, angle, angle);
        if (countVal < 90) {
            float adjY = y + 12.0f;
            ce.b(1);
            // In the first burst, for countVal 0 to 29, the size falls from angle to about 3% of
            // it, and the alpha factor falls from 0.05 to about 0.002.
            if (countVal < 30) {
                ce.b((0.05f - countVal * 0.001665f) * alpha);
                float s = angle * (1.0f - countVal * 0.0333f);
                ce.a(gfxDC, x, adjY, 45.0f, s, s);
                ce.a(gfxDC, x, adjY, 135.0f, s, s);
            } else if (countVal > 60) {
                ce.b((0.05f - (countVal - 60) * 0.001665f) * alpha);
                float s = angle * (1.0f - (countVal - 60) * 0.5f * 0.0333f);
                ce.a(gfxDC, x, adjY, s, s);
                ce.a(gfxDC, x, adjY, 90.0f, s, s);
            }
            ce.b(0);
        }
        ce.b(1.0f);
    }

    public static void drawTitleScreen(float x, float y, float alpha) {
        ce.b(0);
        ce.b(0.5f * alpha);
        ce.c(96.0f, 96.0f, 192.0f);
        // The panel spans the visible strip with a 20-unit margin on each side, so it widens when
        // countP exceeds 540.
        ce.b(countN2 + 20.0f, y - 60.0f, countP - 40.0f, 210.0f);
        ce.c(255.0f, 255.0f, 255.0f);

        // This is a 30-step countdown: 0 reloads to 30 and positive values count down. A negative
        // value is left unchanged.
        if (saveData.li == 0) {
            saveData.li = 30;
        } else if (saveData.li > 0) {
            saveData.li--;
        }

        float pulseStage = 0.0f;
        int subCount = (countDG + 30) % 65;
        // Unlike drawLoadingBar, this shows for subCount 0 to 49. Up to 25, t stays at or below
        // 0.5, so the square has its base size of 50.
        if (subCount < 50) {
            float t = subCount * 0.02f;
            if (t > 0.5f) t = (1.0f - t) * 2.0f;
            if (t >= 0.0f && t <= 1.0f) {
                if (t > 0.5f) pulseStage = (t - 0.5f) * 20.0f; else pulseStage = 0.0f;
                ce.b(t * alpha);
                ce.b(x - 25.0f - pulseStage * 0.5f, y - pulseStage * 0.5f, 50.0f + pulseStage, 50.0f + pulseStage);
            }
        }

        // The bar pairs use offsets 25 and 20, so they follow the centre square 5 and 10 frames
        // later. They draw only after the fold, for subCount 26 to 49, and pulseStage grows as t
        // fades.
        subCount = (countDG + 25) % 65;
        if (subCount < 50) {
            float t = subCount * 0.02f;
            if (t > 0.5f) {
                t = (1.0f - t) * 2.0f;
                if (t >= 0.0f && t <= 1.0f) {
                    pulseStage = (1.0f - t) * 20.0f;
                    ce.b(t * alpha);
                    // The two bars mirror each other around x. The left one spans x - 62.5 - p to
                    // x - 37.5 - p, and the right one spans x + 37.5 + p to x + 62.5 + p.
                    ce.b(x - 62.5f - pulseStage, y - 15.0f - pulseStage * 0.5f, 25.0f, 80.0f + pulseStage);
                    ce.b(37.5f + x + pulseStage, y - 15.0f - pulseStage * 0.5f, 25.0f, pulseStage + 80.0f);
                }
            }
        }

        subCount = (countDG + 20) % 65;
        if (subCount < 50) {
            float t = subCount * 0.02f;
            if (t > 0.5f) {
                t = (1.0f - t) * 2.0f;
                if (t >= 0.0f && t <= 1.0f) {
                    pulseStage = (1.0f - t) * 20.0f;
                    ce.b(t * alpha);
                    ce.b(x - 125.0f - pulseStage, y - 30.0f - pulseStage * 0.5f, 25.0f, 110.0f + pulseStage);
                    ce.b(100.0f + x + pulseStage, y - 30.0f - pulseStage * 0.5f, 25.0f, pulseStage + 110.0f);
                }
            }
        }

        // The blink value folds a 40-frame ramp into 0 to 0.5, so the alpha goes between 0.5 and
        // 1.0. For example, countDG = 10 and countDG = 30 both give 0.75.
        float blinkT = (countDG % 40) / 40.0f;
        if (blinkT > 0.5f) {
            blinkT = 1.0f - blinkT;
        }
        ce.b(blinkT + 0.5f);
        aw.d = 1;
        aw.c = 0;
        // fontE is null after resetGlobals, so this requires the font to have been assigned first.
        fontE.a(cg.c("ERR00"), 270.0f, 100.0f + y, 0.75f);
        ce.b(1.0f);
    }

    /**
     * Puts every static field back to its starting value and always returns 0. It leaves adsHelper
     * and saveData null, so init must run after it, and it creates the bmpWriter that initTextures
     * uses.
     */
    public static int resetGlobals() {
        da.a = null;
        da.b = new eb[0];
        da.c = null;
        da.d = null;
        da.e = null;
        da.f = null;
        da.g = null;
        da.h = new fw[0];
        da.i = da.a();
        adsHelper = null;
        ax.a = null;
        ax.b = null;
        ax.c = h.n();
        saveData = null;
        da.j = new nh().e();

        ce.a = null;
        ce.b = new gb().a();
        gp.a = 0;
        be.a = null;
        ci.a = null;
        ax.d = 0;
        ax.e = 0;
        ax.f = new ek[0];
        ax.g = null;
        ce.c = null;
        bg.a = 800.0f;
        bg.b = 480.0f;
        bg.c = 0.0f;
        bg.d = 0.0f;
        bg.e = 0.0f;
        bg.f = 0.0f;
        bg.g = 0.0f;
        bg.h = false;
        bg.i = 0;
        ce.d = false;
        ce.e = 0;
        ce.f = 0.0f;
        ce.g = 0.0f;
        floatC = 0.0f;
        floatD = 0.0f;
        countE = 0;
        countF2 = 0;
        countG = 0;
        trailRenderer = new iu().a();
        mp.c = null;
        fileShareHelper = null;
        countJ2 = 0;
        stringK = "";
        ce.h = 1.0f;
        aw.a = 0.0f;
        aw.b = 0.0f;
        countL2 = 0;
        countM = 0;
        countN2 = 0;
        countO = 0;
        countP = 0;
        countQ = 0;
        floatR = 0.0f;
        countS = 0;
        countT = 0;
        countU2 = 0;
        aw.c = 0;
        aw.d = 0;
        aw.e = 0;
        aw.f = 0;
        aw.g = 0;
        aw.h = 1.0f;
        aw.i = 0;
        aw.j = 0;
        aw.k = 0;
        aw.l = 1.0f;
        aw.m = 0.0f;

        String empty = "";

        hj.b = new hj().a(empty);
        hg.b = new hg().a("0");
        hd.b = new hd().a(true);
        hd.c = new hd().a(false);
        hf.a = new hf().a();

        // These product id lists are rebuilt on every reset.
        productIds = new String[]{"com.zalnolia.ookujira.diamonds1", "com.zalnolia.ookujira.diamonds2", "com.zalnolia.ookujira.diamonds3", "com.zalnolia.ookujira.diamonds4"};
        productIds2 = new String[]{"com.zalnolia.ookujira.extracha01", "com.zalnolia.ookujira.extracha02", "com.zalnolia.ookujira.extracha04"};

        mg.c = null;
        ba.a = new mh().a();
        cz.a = 1234;
        ax.h = 0;
        countX2 = 0;
        countY2 = 0;
        countZ2 = 0;
        stateA = 0;
        stateB = 0;
        tweenC = new lx().a();
        countD = 0;
        flagE = false;
        countF = 0;
        tweenG = new lx().a();
        sparks = new mb[4];
        floatI = 0.0f;
        countJ = 0;
        floatK = 0.0f;
        countL = 0;
        floatM = 0.0f;
        countN = 0;
        boxO = new hn().a();
        boxP = new hn().a();
        flagQ = false;
        countR = 0;
        floatS = 0.0f;
        floatT = 0.0f;
        countU = 0;
        countV = 0;
        countW = 0;
        countX = 0;
        countY = 0;
        countZ = 0;
        floatAa = 0.0f;
        floatAb = 0.0f;
        floatAc = 0.0f;
        floatAd = 0.0f;
        floatAe = 0.0f;
        floatAf = 0.0f;
        floatAg = 0.0f;
        floatAh = 0.0f;
        floatAi = 0.0f;
        floatAj = 0.0f;
        floatAk = 0.0f;
        floatAl = 0.0f;
        floatAm = 0.0f;
        floatAn = 0.0f;
        floatAo = 0.0f;
        floatAp = 0.0f;
        tweenAq = new lx().a();
        tweenAr = new lx().a();
        tweenAs = new lx().a();
        lightnings = new fd[20];
        lightningSingle = new fd().a();
        tethers = new fe[20];
        // Several arrays are sized in pairs that are indexed together. hazards and hazardLanes
        // both hold 6, obstacles and laneIndexes both hold 16, and floatsBV through intsCb all
        // hold 40.
        lookupTable = new int[226];
        popupIcons = new fg[3];
        emitterArr = new ew[4];
        waveSparks = new fa[12];
        trailSparks = new fb[20];
        sixBursts = new fk[12];
        tripleBursts = new fl[12];
        ringsA = new ev[6];
        particleEmitters = new fj[8];
        trailEmitters = new fm[8];
        sparkBursts = new ex[6];
        steamBursts = new eu[4];
        countAI = 0;
        countAJ = 0;
        glowPulses = new fc[5];
        ringFlash = new ez().a();
        particlesM = new it[40];
        particlesN = new it[72];
        particlesO = new it[20];
        particlesP = new it[72];
        particlesQ = new it[36];
        particlesR = new it[72];
        particlesS = new it[256];
        particlesT = new it[32];
        particlesU = new it[48];
        particlesV = new it[32];
        particlesW = new it[24];
        particlesX = new it[32];
        sprites = new gw[192];
        emitters = new em[3];
        countBa2 = 0;
        rainFields = new ff[2];
        hazards = new dz[6];
        hazardLanes = new int[6];
        jelly = new dw().a();
        sparkleRings = new fh[3];
        bullets = new gy[32];
        formation = new gx().a();
        tweenBi = new lx().a();
        tweenBj = new lx().a();
        tweenBk = new lx().a();
        tweenBl = new lx().a();
        tweenBm = new lx().a();
        tweenBn = new lx().a();
        fish = new dv[8];
        fallingObjects = new el[3];
        obstacles = new gf[16];
        laneIndexes = new int[16];
        spriteEffects = new iw[13];
        fzItems = new fz[4];
        countBu = 0;
        countBv = 0;
        flagBw = false;
        flagBx = false;
        flagBy = false;
        flagBz = false;
        aw.n = 0;
        countBA = 0;
        countBB = 0;
        flagBC = false;
        hopper = new ix().a();
        countBE = 0;
        countBF = 0;
        countBG = 0;
        floatBH = 0.0f;
        floatBI = 0.0f;
        floatBJ = 0.0f;
        floatBK = 0.0f;
        floatBL = 0.0f;
        floatBM = 0.0f;
        countBN = 0;
        geEmitter = new ge().a();
        countBP = 0;
        countBQ = 0;
        countBR = 0;
        countBS = 0;
        projectileEmitter = new fq().a();
        steamEmitter = new fp().a();
        floatsBV = new float[40];
        floatsBW = new float[40];
        tweenBX = new lx().a();
        floatsBY = new float[40];
        floatsBZ = new float[40];
        floatsCa = new float[40];
        intsCb = new int[40];
        countCc = 0;
        countCd = 0;
        countCe2 = 0;
        obstacles2 = new ly[24];
        floatCg2 = 0.0f;
        floatCh = 0.0f;
        floatCi2 = 0.0f;
        floatCj = 0.0f;
        floatCk = 0.0f;
        flagCl = false;
        tweenCm = new lx().a();
        countCn = 0;

        df.a = new md().a();
        df.b = null;
        gfxCo = null;
        gfxCp = null;
        gfxCq = null;
        gfxCr = null;
        gfxCs = null;
        gfxCt = null;
        gfxCu = new gq[6];
        gfxCv = new gq[6];
        gfxCw = new gq[6];
        gfxCx = new gq[6];
        gfxCy2 = new gq[6];
        gfxCz2 = new gq[6];
        gfxCA = new gq[5];
        gfxCB = new gq[5];
        gfxCC = new gq[5];
        gfxCD = new gq[5];
        gfxCE = new gq[5];
        gfxCF = new gq[5];
        gfxCG = null;
        gfxCH = new gq[8];
        gfxCI = new gq[6];
        gfxCJ = null;
        // gfxCK holds 60 entries, the range drawPopup indexes with countVal / 2.
        gfxCK = new gq[60];
        gfxCL = new gq[15];
        gfxCM = new gq[6];
        gfxCN = new gq[3];
        gfxCO = new gq[3];
        gfxCP = new gq[3];
        gfxCQ = null;
        gfxCR = null;
        gfxCS = null;
        gfxCT = new gq[6];
        gfxCU = new gq[7];
        gfxCV = new gq[5];
        gfxCW = new gq[5];
        gfxCX = new gq[5];
        gfxCY = new gq[3];
        gfxCZ = null;
        gfxDa2 = null;
        gfxDb2 = null;
        gfxDc = null;
        gfxDd = new gq[2];
        gfxDe = null;
        gfxDf2 = null;
        gfxDg = new gq[2];
        gfxDh2 = new gq[2];
        gfxDi = null;
        gfxDj = null;
        gfxDk = new gq[3];
        gfxDl = new gq[6];
        gfxDm = new gq[2];
        gfxDn = null;
        gfxDo2 = null;
        gfxDp = null;
        gfxDq = null;
        gfxDr = null;
        gfxDs = null;
        gfxDt = null;
        gfxDu = null;
        gfxDv = null;
        gfxDw = null;
        gfxDx = new gq[6];
        gfxDy = null;
        gfxDz = null;
        gfxDA = new gq[4];
        gfxDB = new gq[6];
        gfxDC = null;
        gfxDD = null;
        fontE = null;
        mi.c = null;
        mj.c = null;
        gg.c = new nb().b();
        gg.d = null;
        fontF = null;
        ba.b = null;
        mh.c = null;
        countDG = 0;
        flagDH = false;
        boxDI = new hn().a();
        boxesDJ = new hn[5];
        boxesDK = new hn[6];
        boxDL = new hn().a();
        boxesDM = new hn[5];
        boxesDN = new hn[6];
        boxesDO = new hn[5];
        boxesDP = new hn[6];
        boxDQ = new hn().a();
        boxesDR = new hn[5];
        boxesDS = new hn[6];
        countDT = 0;
        countDU = 0;
        spriteEffectsDV = new iw[4];
        countDW = 0;
        countDX = 0;
        etDY = new et[3];
        countDZ = 0;
        rushBeams = new fn[3];
        countEb = 0;
        scrollingSprites = new fo[96];
        scrollingSprites2 = new fo[16];
        countEe = 0;
        countEf = 0;
        countEg = 0;
        countEh = 0;
        countEi = 0;
        countEj = 0;
        countEk = 0;
        particlesEl = new it[64];
        particlesEm = new it[64];
        countEn = 0;
        builderEo = new du().a();
        builderEp = new du().a();
        countEq = 0;
        countEr = 0;
        tweenEs = new lx().a();
        // The pixel buffers are given dh.g until initBuffers and initTextures allocate sized
        // arrays. Those two methods must run before uploadTile or anything that reads the buffers.
        intsEt = dh.g;
        gfxEu = null;
        floatEv = 0.0f;
        countEw = 0;
        // Created here because initTextures calls bmpWriter.a without creating it.
        bmpWriter = new dx().a();
        floatEy = 0.0f;
        gfxEz = null;
        gfxEA = null;
        gfxEB = null;
        gfxEC = null;
        countED = 0;
        intsEE = dh.g;
        intsEF = dh.g;
        intsEG = dh.g;
        intsEH = dh.g;
        intsEI = dh.g;
        intsEJ = dh.g;
        intsEK = dh.g;
        countEL = 0;
        flagEM = false;
        countEN = 0;
        floatEO = 0.0f;
        floatEP = 0.0f;
        countEQ = 0;
        intsER = new int[25];
        intsES = new int[25];
        countET = 0;
        vectorEU = new iv().a();
        countEV = 0;
        floatEW = 0.0f;
        floatEX = 0.0f;
        floatEY = 0.0f;
        floatEZ = 0.0f;
        countFa = 0;
        floatFb = 0.0f;
        floatFc = 0.0f;
        cy.a = 0;
        cy.b = 0;
        floatsFd = new float[100];
        tweenFe = new lx().a();
        countFf = 0;
        floatFg = 0.0f;
        floatFh = 0.0f;
        countFi = 0;
        flagFj = false;
        countFk = 0;
        countFl = 0;
        vectorFm = new iv().a();
        floatFn = 0.0f;
        floatFo = 0.0f;
        vectorFp = new iv().a();
        floatFq = 0.0f;
        floatFr = 0.0f;
        vectorFs = new iv().a();
        floatFt = 0.0f;
        floatFu = 0.0f;
        countFv = 0;
        db.a = 0;
        db.b = 0;
        db.c = 0;
        db.d = 0;
        db.e = 0;
        db.f = 0;
        db.g = 0;
        db.h = 0;
        countFw = 0;
        db.i = 0.0f;
        db.j = 0.0f;
        flagFx = false;
        countFy = 0;
        flagFz = false;
        floatFA = 0.0f;
        countFB = 0;
        ce.i = 0.0f;
        ce.j = 0.0f;
        ce.k = 0.0f;
        ce.l = 0.0f;
        ce.m = 0.0f;
        ce.n = 0.0f;
        aw.o = 0.0f;
        ce.o = 0.0f;
        ce.p = 0.0f;
        ce.q = 0.0f;
        ce.r = 0.0f;
        ce.s = 0.0f;
        ce.t = 0.0f;
        floatFC = 0.0f;
        countFD = 0;
        return 0;
    }
}
