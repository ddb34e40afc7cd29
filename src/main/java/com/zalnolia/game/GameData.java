/*
 * Keeps the game's shared state in static fields and runs the startup steps that fill them, along
 * with a few drawing helpers that read that state. resetGlobals puts these fields and many fields
 * of other classes back to starting values and creates the fixed-size pools and image arrays. init
 * then creates the bridge and the GameApp object, and setupScreen reads the device size, settles
 * the graphics quality and derives the visible strip from the 540 x 960 layout. initBuffers and
 * initTextures size the pixel buffers and render-target images from deviceWidth and the quality,
 * and loadImages fills the still-null image fields and every image array from files under
 * imageFolder. Each step reads fields an earlier one sets, and uploadTile, drawLoadingBar,
 * drawPopup and drawTitleScreen work on what those steps built.
 */
package com.zalnolia.game;

class GameData {
    static int stateA;
    static int stateB;
    static TweenState bannerWave;
    static int countD;
    static boolean flagE;
    static int countF;
    static TweenState tweenG;
    /**
     * Like the other pool arrays here, resetGlobals creates this with a fixed number of empty
     * slots (four in this case) and creates none of the elements.
     */
    static Spark[] sparks;
    static float floatI;
    static int countJ;
    static float floatK;
    static int countL;
    static float floatM;
    static int countN;
    static Slot boxO;
    static Slot boxP;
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
    /**
     * Null from resetGlobals until init creates the PlayGamesBridge.
     */
    static PlayGamesBridge adsHelper;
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
    static TweenState tweenAq;
    static TweenState tweenAr;
    static TweenState tweenAs;
    static LightningArc[] lightnings;
    static LightningArc lightningSingle;
    static Tether[] tethers;
    static int[] slotTypes;
    static PopupIcon[] popupIcons;
    static Slot[] emitterArr;
    static WaveSparks[] splashes;
    static TrailSpark[] ripples;
    static SixSparkBurst[] altSplashes;
    static TripleSparkBurst[] altTrails;
    static Slot[] ringsA;
    static ParticleEmitter[] particleEmitters;
    static TrailEmitter[] trailEmitters;
    static SparkBurst[] sparkBursts;
    static Slot[] steamBursts;
    static int countAI;
    static int countAJ;
    static GlowPulse[] glowPulses;
    static RingFlash ringFlash;
    static ParticleEffect[] particlesM;
    static ParticleEffect[] waveParticles;
    static ParticleEffect[] rippleParticles;
    static ParticleEffect[] sixSparks;
    static ParticleEffect[] tripleSparks;
    static ParticleEffect[] particlesR;
    static ParticleEffect[] particles;
    static ParticleEffect[] trailParticles;
    static ParticleEffect[] sparkParticles;
    static ParticleEffect[] particlesV;
    static ParticleEffect[] particlesW;
    static ParticleEffect[] particlesX;
    static Sprite[] enemies;
    static RainAnchor[] emitters;
    static int countBa2;
    static RainField[] rainFields;
    static Hazard[] lanes;
    static int[] laneOffsets;
    static Jelly jelly;
    static SparkleRing[] sparkleRings;
    static Bullet[] bullets;
    static EnemyFormation formation;
    static TweenState tweenBi;
    static TweenState tweenBj;
    static TweenState tweenBk;
    static TweenState tweenBl;
    static TweenState tweenBm;
    static TweenState tweenBn;
    static Fish[] fish;
    static FallingObject[] fallingObjects;
    static GroundTraffic[] groundTraffic;
    static int[] laneIndexes;
    static SpriteEffect[] spriteEffects;
    static Pipe[] pipes;
    static int countBu;
    static int countBv;
    static boolean flagBw;
    static boolean flagBx;
    static boolean flagBy;
    static boolean flagBz;
    /**
     * Null from resetGlobals until init creates it. setupScreen, initTextures and drawTitleScreen
     * dereference it, and loadImages passes it as the owner of GameApp's instance fields, so all
     * of them must run after init.
     */
    static GameApp game;
    static int countBA;
    static int countBB;
    static boolean flagBC;
    static Hopper hopper;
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
    static EffectDispatcher effects;
    static int countBP;
    static int countBQ;
    static int countBR;
    static int countBS;
    static ProjectileEmitter projectileEmitter;
    static SteamEmitter steamEmitter;
    static float[] floatsBV;
    static float[] floatsBW;
    static TweenState tweenBX;
    static float[] floatsBY;
    static float[] floatsBZ;
    /**
     * Device width in pixels, copied in setupScreen and 0 after resetGlobals. initBuffers sizes
     * the quarter buffer from it and initTextures picks targetSize from it, so both must run after
     * setupScreen.
     */
    static float deviceWidth;
    static Texture[] negativeIconTextures;
    static Texture[] brightNegativeIconTextures;
    static Texture[] dimNegativeIconTextures;
    static Texture[] altDotImages;
    static Texture[] altDotImagesLarge;
    static Texture[] altDotImagesSmall;
    static Texture gfxCG;
    static Texture[] gfxCH;
    static Texture[] gfxCI;
    static Texture gfxCJ;
    static Texture[] itemTextures;
    static Texture[] gfxCL;
    static Texture[] gfxCM;
    static Texture[] gfxCN;
    static Texture[] gfxCO;
    static Texture[] gfxCP;
    static Texture gfxCQ;
    static Texture gfxCR;
    static Texture gfxCS;
    static Texture[] gfxCT;
    static Texture[] spriteBubbles;
    static Texture[] gfxCV;
    static Texture[] gfxCW;
    static Texture[] gfxCX;
    static Texture[] gfxCY;
    static Texture gfxCZ;
    static float[] floatsCa;
    static int[] intsCb;
    static int countCc;
    static int countCd;
    static int countCe2;
    static GroundProp[] groundProps;
    static float floatCg2;
    static float floatCh;
    static float floatCi2;
    static float floatCj;
    static float floatCk;
    static boolean flagCl;
    static TweenState tweenCm;
    static int countCn;
    static Texture iconTexture;
    static Texture brightIconTexture;
    static Texture dimIconTexture;
    static Texture dotImage;
    static Texture dotImageLarge;
    static Texture dotImageSmall;
    static Texture[] iconTextures;
    static Texture[] brightIconTextures;
    static Texture[] dimIconTextures;
    static Texture[] dotImages;
    static Texture[] dotImagesLarge;
    static Texture[] dotImagesSmall;
    /**
     * Device height in pixels, set together with deviceWidth in setupScreen. initBuffers
     * multiplies the two to get the quarter buffer's length.
     */
    static float deviceHeight;
    static Texture gfxDa2;
    static Texture gfxDb2;
    static Texture gfxDc;
    static Texture[] gfxDd;
    static Texture gfxDe;
    static Texture gfxDf2;
    static Texture[] gfxDg;
    static Texture[] gfxDh2;
    static Texture gfxDi;
    static Texture gfxDj;
    static Texture[] gfxDk;
    static Texture[] gfxDl;
    static Texture[] gfxDm;
    static Texture gfxDn;
    static Texture gfxDo2;
    static Texture gfxDp;
    static Texture gfxDq;
    static Texture gfxDr;
    static Texture gfxDs;
    static Texture gfxDt;
    static Texture gfxDu;
    static Texture gfxDv;
    static Texture gfxDw;
    static Texture[] gfxDx;
    static Texture gfxDy;
    static Texture gfxDz;
    static Texture[] spriteWing;
    static Texture[] gfxDB;
    /**
     * The flash image that drawPopup draws twice at crossed angles. resetGlobals nulls it, so
     * loadImages loads it from ringTexture.png in imageFolder.
     */
    static Texture ringTexture;
    static Texture gfxDD;
    static BitmapFont font;
    /**
     * drawTitleScreen reads it in 65-frame and 40-frame cycles, and drawPopup reads it in a
     * 120-frame cycle when countVal is 999. resetGlobals sets it to 0.
     */
    static int frameCount;
    static boolean flagDH;
    static Slot boxDI;
    static Slot[] boxesDJ;
    static Slot[] boxesDK;
    static Slot boxDL;
    static Slot[] boxesDM;
    static Slot[] boxesDN;
    static Slot[] boxesDO;
    static Slot[] boxesDP;
    static Slot boxDQ;
    static Slot[] boxesDR;
    static Slot[] boxesDS;
    static int countDT;
    static int countDU;
    static SpriteEffect[] spriteEffectsDV;
    static int countDW;
    static int countDX;
    static Slot[] etDY;
    static int countDZ;
    static RushBeam[] rushBeams;
    static int countEb;
    static ScrollingSprite[] scrollingSprites;
    static ScrollingSprite[] scrollingSprites2;
    static int countEe;
    static int countEf;
    static int countEg;
    static int countEh;
    static int countEi;
    static int countEj;
    static int countEk;
    static ParticleEffect[] projectileParticles;
    static ParticleEffect[] steamParticles;
    static int countEn;
    static Builder builderEo;
    static Builder builderEp;
    static int countEq;
    static int countEr;
    static TweenState tweenEs;
    /**
     * Holds (deviceWidth / 4) x (deviceHeight / 4) ints once initBuffers runs. Before that it is
     * the empty array from resetGlobals.
     */
    static int[] quarterPixels;
    static Texture gfxEu;
    /**
     * Side of the square render target: 1024, 512 or 320 on high quality, chosen from deviceWidth,
     * and always 320 on low quality.
     */
    static float targetSize;
    /**
     * Set together with targetSize in initTextures: 24 for 1024, 12 for 512 and 8 for 320.
     */
    static int countEw;
    static BmpWriter bmpWriter;
    static float halfTargetSize;
    static Texture gfxEz;
    static Texture gfxEA;
    static Texture gfxEB;
    static Texture gfxEC;
    /**
     * targetSize squared, and the length of every targetArea-sized buffer: 1048576, 262144 or
     * 102400.
     */
    static int targetArea;
    /**
     * On low quality, initTextures allocates only intsEE, intsEH and intsEK. intsEF, intsEG,
     * intsEI and intsEJ keep the empty array from resetGlobals, and gfxEA and gfxEB stay null.
     */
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
    static Vector2 tempPoint;
    static int countEV;
    static float floatEW;
    static float floatEX;
    static float floatEY;
    static float floatEZ;
    static int countFa;
    static float floatFb;
    static float floatFc;
    static float[] floatsFd;
    static TweenState tweenFe;
    static int countFf;
    static float floatFg;
    static float floatFh;
    static int countFi;
    static boolean flagFj;
    static int countFk;
    static int countFl;
    static Vector2 tipPoint;
    static float floatFn;
    static float floatFo;
    static Vector2 steamOrigin;
    static float floatFq;
    static float floatFr;
    static Vector2 vectorFs;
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
    static FileUtils fileShareHelper;
    /**
     * 1 for high and 2 for low after setupScreen, matching game.quality; 0 after resetGlobals.
     */
    static int imageQuality;
    /**
     * Prefix for every file loadImages opens: gfx_high/ or gfx_low/ after setupScreen. It is an
     * empty string after resetGlobals, so loadImages must run after setupScreen to look inside a
     * quality folder.
     */
    static String imageFolder;
    static int countL2;
    static int countM;
    /**
     * The visible strip in layout units, set by setupScreen. viewLeft and viewRight bound it,
     * viewWidth is their difference, viewHeight is always 960 and viewScale is viewWidth / 540.
     */
    static int viewLeft;
    static int viewRight;
    static int viewWidth;
    static int viewHeight;
    static float viewScale;
    /**
     * setupScreen sets countS 48 units and countU2 512 units left of viewLeft. With viewLeft = -30
     * they are -78 and -542.
     */
    static int countS;
    static int columnCount;
    static int countU2;
    static String[] productIds;
    static String[] productIds2;
    static int countX2;
    static int countY2;
    static int countZ2;

    // Globals the game's files use that GameData had no field for.
    static Player player;
    static float cameraX;
    static float scrollSpeed;
    static float gravity;
    static int gameState;
    // The current 11200-unit segment (224 slots of 50).
    static int segmentIndex;
    static int distance;
    static int edgeMargin;
    static int layoutMode;
    static float alpha;
    static boolean bossActive;
    static float speedBonus;
    static boolean flashActive;
    /**
     * resetGlobals sets this to 270, half of the 540-unit layout width. adjustX and
     * drawSpriteScaled use the same value as the centre.
     */
    static float laneWidth;
    static int searchDepth;
    static int spawnChance;
    static int spawnRequest;
    // Pool cursors.
    static int nextEnemyIndex;
    static int nextBulletIndex;
    static int arcCounter;
    static int emitterIndex;
    static int trailIndex;
    static int rippleIndex;
    static int splashIndex;
    static int altSplashIndex;
    static int tripleSparkIndex;
    static int sparkIndex;
    static int sparkParticleIndex;
    static int pulseIndex;
    static int rushIndex;
    static int spriteIndex;
    static int iconIndex;
    static int tetherIndex;
    static int sparkleCount;
    static int nextSlot;
    static int attachmentIndex;
    // Objects and pools whose classes are in GameDataTypes.java.
    static Camera camera;
    static LaneHazard[] hazards;
    static Gauge[] gauges;
    static Achievement[] achievements;
    // Sizes not given by the callers' code.
    static Actor[] actors;
    static Target[] targets;
    static float[] targetOffsets;
    static HudSlot[] hudSlots;
    static HeldItem[] items;
    static Attachment[] attachments;
    static CharacterSlot[] characters;
    static Assets assets;
    // Images the game's files draw that GameData had no field for (none loaded here).
    static Texture[] pipeSprites;
    static Texture[] sparkSprites;
    static Texture glowSprite;
    static Texture flareSprite;
    static Texture reflectionSprite;
    static Texture playerSprite;
    static Texture[] kind0Sprites;
    static Texture[] kind1Sprites;
    static Texture[] kind2Sprites;
    static Texture[] kind3Sprites;
    static Texture[] kind4Sprites;
    static Texture[] kind5Sprites;
    static Texture kind6Sprite;
    static Texture kind7Sprite;
    static Texture kind8Sprite;
    static Texture[] obstacleImages;
    static Texture sparkImage;
    static Texture sparkTexture;
    static Texture sparkSprite;
    static Texture spriteSpark;
    static Texture dropSprite;
    static Texture haloTexture;
    static Texture texture;
    static Texture enemyTexture;
    static Texture[] bulletTextures;
    static Texture[] shieldTextures;
    static Texture pulseTexture;
    static Texture glowTexture;
    static Texture rippleTexture;
    static Texture particleTexture;
    static Texture sparkleTexture;
    static Texture[] tetherTextures;
    static Texture spriteBurst;
    static Texture spriteFlash;
    static Texture spriteRing;
    static Texture spriteHeart;
    static Texture[] spriteCoins;
    static Texture[] spriteStars;
    static Texture swirlSprite;
    static Texture shardSprite;
    static Texture orbSprite;
    static Texture bubbleSprite;
    static Texture spinSprite;
    static Texture floatSprite;
    static Texture[] glowSprites;
    static Texture[] foamSprites;
    static Texture[] wingSprites;
    static Texture[] lightningSprites;
    static Texture[] fishSprites;

    /**
     * Monkey's Main: creates the Play Games bridge and the game App. Always returns 0. setupScreen and
     * drawTitleScreen read game, so this must run after resetGlobals and before them.
     */
    public static int init() {
        adsHelper = new PlayGamesBridge();
        game = new GameApp();
        return 0;
    }

    /**
     * Sets the 540 x 960 virtual layout, copies the device size, settles the graphics quality, and
     * derives the visible strip, the text defaults and the game's scroll limits. It reads and may
     * write game.quality, so it runs after init. initBuffers, initTextures and loadImages depend
     * on the fields it sets.
     */
    public static void setupScreen() {
        // setDisplay gets VirtualDisplay's fitsWidth, sideMargin and scale as they stand after
        // setVirtualSize. The view-strip branch below reads fitsWidth and sideMargin again.
        VirtualDisplay.setVirtualSize(540.0f, 960.0f);
        Renderer.setDisplay(VirtualDisplay.fitsWidth, VirtualDisplay.sideMargin, VirtualDisplay.scale);

        deviceWidth = GameScreenManager.deviceWidth();
        deviceHeight = GameScreenManager.deviceHeight();
        // Pick the graphics quality once from the screen height and persist it
        if (game.quality == 0) {
            // A device 800 or more pixels tall gets quality 1, and a shorter one gets quality 2.
            // For example, 1920 gives 1 and 720 gives 2. The choice is made only while
            // game.quality is still 0.
            if (GameScreenManager.deviceHeight() >= 800) {
                game.quality = 1;
            } else {
                game.quality = 2;
            }
            game.saveSettings();
        }

        // If game.quality already held a value other than 1 or 2, neither branch runs, and imageQuality,
        // imageFolder and the scale fields keep their previous values.
        int quality = game.quality;
        if (quality == 1) {
            imageQuality = 1;
            imageFolder = "gfx_high/";
            // Low quality doubles Renderer.scaleFactor and shrinks glyphScale to 0.65 and
            // textScale to 0.5. High quality keeps all three at 1.
            Renderer.scaleFactor = 1.0f;
            GameViewState.glyphScale = 1.0f;
            GameViewState.textScale = 1.0f;
            // The quarter-size image is 1/4 of the screen on high quality and 1/8 on low. For
            // example, deviceWidth = 1080 gives 270 here and 135 on low.
            countL2 = (int) (deviceWidth * 0.25f);
            countM = (int) (deviceHeight * 0.25f);
        } else if (quality == 2) {
            imageQuality = 2;
            imageFolder = "gfx_low/";
            Renderer.scaleFactor = 2.0f;
            GameViewState.glyphScale = 0.65f;
            GameViewState.textScale = 0.5f;
            countL2 = (int) (deviceWidth * 0.125f);
            countM = (int) (deviceHeight * 0.125f);
        }

        // When VirtualDisplay.fitsWidth is false, the visible strip is widened by VirtualDisplay.sideMargin on both sides of the 540-wide
        // layout. For example, VirtualDisplay.sideMargin = 30 gives viewLeft = -30, viewRight = 570, viewWidth = 600 and
        // viewScale = 600/540 ≈ 1.11.
        if (!VirtualDisplay.fitsWidth) {
            viewLeft = -VirtualDisplay.sideMargin;
            viewRight = (int) (VirtualDisplay.sideMargin + 540.0f);
            viewWidth = viewRight - viewLeft;
            viewHeight = 960;
            viewScale = viewWidth / 540.0f;
        } else {
            // When the layout fits the width, the strip is exactly the layout: viewLeft 0,
            // viewRight 540, viewWidth 540 and viewScale 1.
            viewLeft = 0;
            viewRight = 540;
            viewWidth = viewRight;
            viewHeight = 960;
            viewScale = 1.0f;
        }

        // columnCount is the number of 16-unit columns across the visible width, plus 6. For viewWidth =
        // 540: ceil(33.75) = 34, so columnCount = 40.
        countS = viewLeft - 48;
        columnCount = (int) ((float) Math.ceil(viewWidth / 16.0f) + 6.0f);
        countU2 = viewLeft - 512;

        // Default text style: alignX 1 and alignY 0, white text at full alpha, and a shadow of 32,
        // 32, 160 at 0.3 alpha, which is the same colour drawPopup uses for its offset copy.
        // waveShift is set to 3.
        GameViewState.alignY = 0;
        GameViewState.alignX = 1;
        GameViewState.textRed = 255;
        GameViewState.textGreen = 255;
        GameViewState.textBlue = 255;
        GameViewState.textAlpha = 1.0f;
        GameViewState.shadowRed = 32;
        GameViewState.shadowGreen = 32;
        GameViewState.shadowBlue = 160;
        GameViewState.shadowAlpha = 0.3f;
        GameViewState.waveShift = 3.0f;

        // The game's limits sit 1 unit left of the strip and 5 units right of it. A 540-wide strip
        // gives -1 and 545, and viewLeft = -30 gives -31 and 575.
        game.leftLimit = viewLeft - 1.0f;
        game.rightLimit = viewRight + 5.0f;
        // Ten percent of the visible width, so 54 when viewWidth = 540.
        edgeMargin = (int) (viewWidth * 0.1f);
    }

    // Spreads x away from the screen centre (270) by the given factor
    public static float adjustX(float x, float scale) {
        float baseX = 270.0f;
        float diff = x - baseX;
        // 0.0037037 is about 1/270, so the result is about 270 + (x - 270) * scale. For example, x
        // = 370 with scale 1.5 gives about 420. x = 270 stays at 270 for any scale, and scale 0
        // pulls every x to 270.
        return diff * 0.0037037f * baseX * scale + baseX;
    }

    /**
     * Reads deviceWidth and deviceHeight, so it must run after setupScreen. With both still 0, it
     * would compute a zero-length buffer and a 0 x 0 image.
     */
    public static void initBuffers() {
        // The length is computed in float before truncation, so it can exceed the image's pixel
        // count. 1080 x 1920 gives 270 x 480 = 129600 for both, but 1081 x 1920 gives 129720
        // entries for a 270 x 480 image.
        quarterPixels = new int[(int) (deviceWidth * 0.25f * deviceHeight * 0.25f)];
        gfxEu = Renderer.createImage((int) (deviceWidth * 0.25f), (int) (deviceHeight * 0.25f));
    }

    /**
     * Allocates bmpWriter's buffer, the render-target images and the pixel buffers. It needs
     * game.quality (from init and setupScreen), deviceWidth (from setupScreen) and bmpWriter
     * (created in resetGlobals).
     */
    public static void initTextures() {
        // Each buffer length is targetSize squared: 1024 gives 1048576, 512 gives 262144, 320 gives
        // 102400. The 65536-entry buffers match the 256 x 256 images.
        if (game.quality == 1) {
            // A width of 1080 picks 1024, 720 picks 512 and 480 picks 320. A width of exactly 1024
            // or 512 takes the larger size.
            if (deviceWidth >= 1024.0f) {
                targetSize = 1024.0f;
                countEw = 24;
                bmpWriter.allocate(1024, 1024);
            } else if (deviceWidth >= 512.0f && deviceWidth < 1024.0f) {
                targetSize = 512.0f;
                countEw = 12;
                bmpWriter.allocate(512, 512);
            } else {
                targetSize = 320.0f;
                countEw = 8;
                bmpWriter.allocate(320, 320);
            }
            // Half the target side: 512, 256 or 160.
            halfTargetSize = targetSize / 2.0f;
            // flagBz is true only in this branch, which also creates gfxEA, gfxEB, intsEF, intsEG,
            // intsEI and intsEJ. The low branch sets it to false.
            flagBz = true;
            gfxEz = Renderer.createImage(256, 256);
            gfxEA = Renderer.createImage(256, 256);
            gfxEB = Renderer.createImage(256, 256);
            gfxEC = Renderer.createImage((int) targetSize, (int) targetSize);
            targetArea = (int) (targetSize * targetSize);
            intsEE = new int[targetArea];
            intsEF = new int[targetArea];
            intsEG = new int[targetArea];
            intsEH = new int[65536];
            intsEI = new int[65536];
            intsEJ = new int[65536];
            intsEK = new int[targetArea];
        } else {
            // Low quality ignores deviceWidth and always uses a 320 target with halfTargetSize
            // 160.
            flagBz = false;
            targetSize = 320.0f;
            countEw = 8;
            bmpWriter.allocate(320, 320);
            halfTargetSize = 160.0f;
            gfxEz = Renderer.createImage(256, 256);
            gfxEC = Renderer.createImage(320, 320);
            // 102400 is 320 * 320, the value the high branch computes for a 320 target.
            targetArea = 102400;
            intsEE = new int[targetArea];
            intsEH = new int[65536];
            intsEK = new int[targetArea];
        }
    }

    // The create step's images, after initTextures: GameData's, the game object's and assets'.
    static void loadImages() {
        try {
            // GameData's statics go first, with a null owner. By now initBuffers and initTextures
            // have created gfxEu, gfxEz, gfxEC and, on high quality, gfxEA and gfxEB. The null
            // check below leaves these alone instead of loading files over them.
            loadImages(GameData.class, null);
            // GameApp's instance fields are read on game, so init must have run. A null owner
            // throws on the first instance field.
            loadImages(GameApp.class, game);
            loadImages(Assets.class, assets);
        } catch (IllegalAccessException e) {
            // Reflective access problems are rethrown unchecked, so callers need no throws clause.
            // Images loaded before the failure stay set.
            throw new RuntimeException(e);
        }
    }

    // Loads the images of type's fields (on owner; null for statics) from imageFolder: each image still null from
    // <field name>.png, each image array with the frames of the strip <field name>.png, frames side by side.
    // A missing file leaves a single image null: the render targets initTextures skips on low quality, and gfxDD
    // (unused; aapt refuses gfxDD.png next to gfxDd.png, names differing only in case). A missing strip throws
    // NullPointerException.
    static void loadImages(Class<?> type, Object owner) throws IllegalAccessException {
        for (java.lang.reflect.Field f : type.getDeclaredFields()) {
            // A single image is loaded only while its field is null. Images created earlier keep
            // their objects, and a reset brings the rest back to null so they load again.
            if (f.getType() == Texture.class && f.get(owner) == null) {
                f.set(owner, Renderer.loadImage(imageFolder + f.getName() + ".png", ImageFlags.defaultFlags));
            } else if (f.getType() == Texture[].class) {
                Texture[] frames = (Texture[]) f.get(owner);
                Texture strip = Renderer.loadImage(imageFolder + f.getName() + ".png", ImageFlags.defaultFlags);
                // Frame width is the strip width divided by the frame count using integer
                // division. A 605-pixel strip for the 15-entry gfxCL gives 40-pixel frames and
                // leaves the last 5 columns unused. Each frame takes the strip's full height.
                int w = strip.width / frames.length;
                for (int i = 0; i < frames.length; i++) frames[i] = strip.grabImage(i * w, 0, w, strip.height);
            }
        }
    }

    /**
     * type picks a buffer set: 0 uses intsEH and intsEE, 1 uses intsEI and intsEF, 2 uses intsEJ
     * and intsEG. tile picks the target: 0 to 2 are the 256 x 256 images, and 3 is the
     * targetSize-sized one. Any other value of either argument does nothing.
     */
    public static void uploadTile(int type, int tile) {
        // Each 256 x 256 write reads 65536 entries, the length initTextures gives intsEH, intsEI
        // and intsEJ. Tile 3 reads targetSize squared entries, matching targetArea and the intsEE,
        // intsEF and intsEG buffers.
        if (type == 0) {
            if (tile == 0) {
                gfxEz.writePixels(intsEH, 0, 0, 256, 256, 0, 0);
            } else if (tile == 1) {
                gfxEA.writePixels(intsEH, 0, 0, 256, 256, 0, 0);
            } else if (tile == 2) {
                gfxEB.writePixels(intsEH, 0, 0, 256, 256, 0, 0);
            } else {
                if (tile == 3) {
                    gfxEC.writePixels(intsEE, 0, 0, (int) targetSize, (int) targetSize, 0, 0);
                }
            }
        } else if (type == 1) {
            if (tile == 0) {
                gfxEz.writePixels(intsEI, 0, 0, 256, 256, 0, 0);
            } else if (tile == 1) {
                gfxEA.writePixels(intsEI, 0, 0, 256, 256, 0, 0);
            } else if (tile == 2) {
                gfxEB.writePixels(intsEI, 0, 0, 256, 256, 0, 0);
            } else {
                if (tile == 3) {
                    gfxEC.writePixels(intsEF, 0, 0, (int) targetSize, (int) targetSize, 0, 0);
                }
            }
        } else if (type == 2) {
            if (tile == 0) {
                gfxEz.writePixels(intsEJ, 0, 0, 256, 256, 0, 0);
            } else if (tile == 1) {
                gfxEA.writePixels(intsEJ, 0, 0, 256, 256, 0, 0);
            } else if (tile == 2) {
                gfxEB.writePixels(intsEJ, 0, 0, 256, 256, 0, 0);
            } else if (tile == 3) {
                gfxEC.writePixels(intsEG, 0, 0, (int) targetSize, (int) targetSize, 0, 0);
            }
        }
    }

    /**
     * Draws a translucent panel and three squares, each 50 wide, at x - 100, x - 25 and x + 50;
     * the squares fade and pulse in turn. frame drives a 65-frame cycle, and the phase offsets of
     * 30, 15 and 0 make each square lag the one to its left by 15 frames. The panel ignores x and
     * is always 280 wide, from 130 to 410.
     */
    public static void drawLoadingBar(float x, float y, float alpha, int frame) {
        float stageVal = 0.0f;
        Renderer.setBlend(0);
        Renderer.setAlpha(0.15f * alpha);
        Renderer.setColor(96.0f, 96.0f, 192.0f);
        Renderer.drawRect(130.0f, y - 20.0f, 280.0f, 90.0f);

        Renderer.setColor(255.0f, 255.0f, 255.0f);

        // A square shows only for subFrame 21 to 49. t = subFrame * 0.02 rises from 0.42 to 0.5 at
        // 25. From 26 the fold gives (1 - t) * 2, which drops from 0.96 at 26 to 0.04 at 49.
        // Folded values above 0.5 (subFrame 26 to 37) also grow the square. At 30, for example, t
        // = 0.8 and stageVal = 6, giving a 56-wide square moved 3 up and left so it stays centred.
        int subFrame = (frame + 30) % 65;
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
                Renderer.setAlpha(t * alpha);
                Renderer.drawRect(x - 100.0f - stageVal * 0.5f, y - stageVal * 0.5f, 50.0f + stageVal, 50.0f + stageVal);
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
                Renderer.setAlpha(t * alpha);
                Renderer.drawRect(x - 25.0f - stageVal * 0.5f, y - stageVal * 0.5f, 50.0f + stageVal, 50.0f + stageVal);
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
                Renderer.setAlpha(t * alpha);
                Renderer.drawRect(x + 50.0f - stageVal * 0.5f, y - stageVal * 0.5f, 50.0f + stageVal, 50.0f + stageVal);
            }
        }
        // Only alpha is restored. Blend stays 0 and the colour stays white for whatever draws
        // next.
        Renderer.setAlpha(1.0f);
    }

    // Draws the sprite skewed horizontally according to its distance from centerX
    public static void drawSprite(Texture sprite, float x, float y, float scaleX, float scaleY, float centerX, float skewAmount) {
        Renderer.pushMatrix();
        // The shear factor is (x - centerX) / 270 times skewAmount. A sprite 135 right of centerX
        // with skewAmount 1 gets 0.5, skewAmount 2 gets 1, and a sprite at centerX gets none.
        Renderer.transform(1.0f, 0.0f, (x - centerX) * 0.0037037f * skewAmount, 1.0f, x, y);
        Renderer.drawImage(sprite, 0.0f, 0.0f, scaleX, scaleY);
        Renderer.popMatrix();
    }

    /**
     * Applies the same shear as drawSprite, including skewAmount, and draws the image at its own
     * size with no rotation.
     */
    public static void drawSpriteRotated(Texture sprite, float x, float y, float centerX, float skewAmount) {
        Renderer.pushMatrix();
        Renderer.transform(1.0f, 0.0f, (x - centerX) * 0.0037037f * skewAmount, 1.0f, x, y);
        Renderer.drawImage(sprite, 0.0f, 0.0f);
        Renderer.popMatrix();
    }

    /**
     * Here translation and scale come before the shear, and the shear has no skew multiplier. Its
     * factor is just (x - centerX) / 270, for example 0.5 at 135 right of centerX. angle goes to
     * drawImage.
     */
    public static void drawSpriteRotatedAt(Texture sprite, float x, float y, float angle, float scaleX, float scaleY, float centerX) {
        Renderer.pushMatrix();
        Renderer.translate(x, y);
        Renderer.scale(scaleX, scaleY);
        Renderer.transform(1.0f, 0.0f, (x - centerX) * 0.0037037f, 1.0f, 0.0f, 0.0f);
        Renderer.drawImage(sprite, 0.0f, 0.0f, angle);
        Renderer.popMatrix();
    }

    /**
     * scale and angle feed the matrix entries: the first entry is -(x - 270) / 270 and the second
     * is -((y - scale) / scale) * angle. For x = 405, y = 600, scale = 300 and angle = 0.2 these
     * are -0.5 and -0.2. scale = 0 divides by zero, making the second entry infinite or NaN.
     */
    public static void drawSpriteScaled(Texture sprite, float x, float y, float scale, float angle) {
        Renderer.pushMatrix();
        Renderer.transform(-(x - 270.0f) * 0.0037037f, -((y - scale) / scale) * angle, 0.0f, 1.0f, x, y);
        Renderer.drawImage(sprite, 0.0f, 0.0f);
        Renderer.popMatrix();
    }

    /**
     * countVal must stay below 120. It is halved to index itemTextures, which resetGlobals sizes to 60,
     * so 0 to 119 maps to frames 0 to 59. The angle argument is passed where the two scale factors
     * go.
     */
    public static void drawPopup(float x, float y, float alpha, int state, float scale, float angle, int countVal) {
        // 999 means: animate from the global frame counter
        if (countVal == 999) {
            countVal = frameCount % 120;
        }
        // state 1 shifts x by the full GameViewState.penAdvance and state 2 by half of it. Any other state adds no
        // shift.
        if (state == 2) {
            x += GameViewState.penAdvance * 0.5f + 20.0f * angle;
        } else if (state == 1) {
            x += GameViewState.penAdvance + 20.0f * angle;
        }
        // The first pass is a shadow: alpha at a quarter of the caller's, colour 32, 32, 160,
        // drawn 3 units lower (y + 15) than the white pass at y + 12.
        Renderer.setAlpha(0.25f * alpha);
        Renderer.setColor(32.0f, 32.0f, 160.0f);
        // The cast truncates toward zero. countVal 37 gives frame 18 and 119 gives 59; -1 still
        // gives 0, but -2 gives -1.
        Renderer.drawImage(itemTextures[(int) (countVal * 0.5f)], x, 15.0f + y, angle, angle);
        Renderer.setAlpha(alpha);
        Renderer.setColor(255.0f, 255.0f, 255.0f);
        Renderer.drawImage(itemTextures[(int) (countVal * 0.5f)], x, 12.0f + y, angle, angle);
        // Ring flashes show for countVal 0 to 29 and 61 to 89, with nothing between 30 and 60.
        // Additive-style blend 1 is switched on only around them and set back to 0.
        if (countVal < 90) {
            float adjY = y + 12.0f;
            Renderer.setBlend(1);
            // At countVal 0 the rings use 0.05 of the caller's alpha at full size. At 29 the alpha
            // fraction is about 0.0017 and the size 0.034 of angle. The pair is drawn at 45 and
            // 135 degrees.
            if (countVal < 30) {
                Renderer.setAlpha((0.05f - countVal * 0.001665f) * alpha);
                float s = angle * (1.0f - countVal * 0.0333f);
                Renderer.drawImage(ringTexture, x, adjY, 45.0f, s, s);
                Renderer.drawImage(ringTexture, x, adjY, 135.0f, s, s);
            } else if (countVal > 60) {
                Renderer.setAlpha((0.05f - (countVal - 60) * 0.001665f) * alpha);
                float s = angle * (1.0f - (countVal - 60) * 0.5f * 0.0333f);
                Renderer.drawImage(ringTexture, x, adjY, s, s);
                Renderer.drawImage(ringTexture, x, adjY, 90.0f, s, s);
            }
            Renderer.setBlend(0);
        }
        Renderer.setAlpha(1.0f);
    }

    /**
     * Draws a panel across the visible strip, a pulsing centre square, two pairs of bars that
     * slide apart as they fade, and a blinking text line, all driven by frameCount. It also steps
     * game.titleCountdown once per call. The text is centred at 270 whatever x is.
     */
    public static void drawTitleScreen(float x, float y, float alpha) {
        Renderer.setBlend(0);
        Renderer.setAlpha(0.5f * alpha);
        Renderer.setColor(96.0f, 96.0f, 192.0f);
        // The panel spans the visible strip with a 20-unit margin on each side, so it widens when
        // viewWidth exceeds 540.
        Renderer.drawRect(viewLeft + 20.0f, y - 60.0f, viewWidth - 40.0f, 210.0f);
        Renderer.setColor(255.0f, 255.0f, 255.0f);

        // 0 becomes 30, positive values drop by one per call, and negative values are left alone.
        // From 0 the value therefore cycles 30, 29, and so on down to 0, then back to 30, every 31
        // calls.
        if (game.titleCountdown == 0) {
            game.titleCountdown = 30;
        } else if (game.titleCountdown > 0) {
            game.titleCountdown--;
        }

        float pulseStage = 0.0f;
        // Unlike in drawLoadingBar, this square shows for subCount 0 to 49. It fades in from alpha
        // 0 at 0 to 0.5 at 25, jumps to 0.96 at 26, then fades to 0.04, growing by up to 9.2 units
        // while the folded t is above 0.5.
        int subCount = (frameCount + 30) % 65;
        if (subCount < 50) {
            float t = subCount * 0.02f;
            if (t > 0.5f) t = (1.0f - t) * 2.0f;
            if (t >= 0.0f && t <= 1.0f) {
                if (t > 0.5f) pulseStage = (t - 0.5f) * 20.0f; else pulseStage = 0.0f;
                Renderer.setAlpha(t * alpha);
                Renderer.drawRect(x - 25.0f - pulseStage * 0.5f, y - pulseStage * 0.5f, 50.0f + pulseStage, 50.0f + pulseStage);
            }
        }

        // The bars appear only for subCount 26 to 49. There the folded t falls from 0.96 to 0.04,
        // and pulseStage = (1 - t) * 20 rises from 0.8 to 19.2. Each bar moves outward and
        // lengthens by pulseStage. At subCount 30, t = 0.8 and pulseStage = 4, so the left bar
        // starts at x - 66.5 and the right at x + 41.5, both 84 tall.
        subCount = (frameCount + 25) % 65;
        if (subCount < 50) {
            float t = subCount * 0.02f;
            if (t > 0.5f) {
                t = (1.0f - t) * 2.0f;
                if (t >= 0.0f && t <= 1.0f) {
                    pulseStage = (1.0f - t) * 20.0f;
                    Renderer.setAlpha(t * alpha);
                    Renderer.drawRect(x - 62.5f - pulseStage, y - 15.0f - pulseStage * 0.5f, 25.0f, 80.0f + pulseStage);
                    Renderer.drawRect(37.5f + x + pulseStage, y - 15.0f - pulseStage * 0.5f, 25.0f, pulseStage + 80.0f);
                }
            }
        }

        // The same motion, 100 to 125 units out from x, with 110-unit bars. Offset 20 makes this
        // pair trail the inner pair (offset 25) by five frames, just as the inner pair trails the
        // square (offset 30).
        subCount = (frameCount + 20) % 65;
        if (subCount < 50) {
            float t = subCount * 0.02f;
            if (t > 0.5f) {
                t = (1.0f - t) * 2.0f;
                if (t >= 0.0f && t <= 1.0f) {
                    pulseStage = (1.0f - t) * 20.0f;
                    Renderer.setAlpha(t * alpha);
                    Renderer.drawRect(x - 125.0f - pulseStage, y - 30.0f - pulseStage * 0.5f, 25.0f, 110.0f + pulseStage);
                    Renderer.drawRect(100.0f + x + pulseStage, y - 30.0f - pulseStage * 0.5f, 25.0f, pulseStage + 110.0f);
                }
            }
        }

        // The blink value folds a 40-frame ramp into 0 to 0.5, so the alpha goes between 0.5 and
        // 1.0. For example, frameCount = 10 and frameCount = 30 both give 0.75.
        float blinkT = (frameCount % 40) / 40.0f;
        if (blinkT > 0.5f) {
            blinkT = 1.0f - blinkT;
        }
        Renderer.setAlpha(blinkT + 0.5f);
        GameViewState.alignX = 1;
        GameViewState.alignY = 0;
        // font is null after resetGlobals; the create step (GameApp.onCreate) loads it before the first frame.
        font.drawCentered(Text.get("ERR00"), 270.0f, 100.0f + y, 0.75f);
        Renderer.setAlpha(1.0f);
    }

    /**
     * Puts every static field back to its starting value and always returns 0. It leaves adsHelper
     * and game null, so init must run after it, and it creates the bmpWriter that initTextures
     * uses.
     */
    public static int resetGlobals() {
        MonkeyTypes.boolType = null;
        MonkeyTypes.classes = new SceneNode[0];
        MonkeyTypes.intType = null;
        MonkeyTypes.floatType = null;
        MonkeyTypes.stringType = null;
        MonkeyTypes.functions = new FunctionDecl[0];
        MonkeyTypes.init();
        adsHelper = null;
        GameScreenManager.app = null;
        GameScreenManager.delegate = null;
        GameScreenManager.game = BBGame.Game();
        game = null;

        Renderer.graphics = null;
        Renderer.batch = new RenderBatch().self();
        ImageFlags.defaultFlags = 0;
        MonkeyBridge.device = null;
        InputRegistry.device = null;
        GameScreenManager.devWidth = 0;
        GameScreenManager.devHeight = 0;
        GameScreenManager.displayModes = new Size[0];
        GameScreenManager.desktopMode = null;
        Renderer.device = null;
        // These 800 x 480 and zero values last only until setupScreen calls setVirtualSize(540,
        // 960) and reads fitsWidth, sideMargin and scale.
        VirtualDisplay.width = 800.0f;
        VirtualDisplay.height = 480.0f;
        VirtualDisplay.visibleWidth = 0.0f;
        VirtualDisplay.visibleHeight = 0.0f;
        VirtualDisplay.offsetX = 0.0f;
        VirtualDisplay.offsetY = 0.0f;
        VirtualDisplay.scale = 0.0f;
        VirtualDisplay.fitsWidth = false;
        VirtualDisplay.sideMargin = 0;
        Renderer.displayFullWidth = false;
        Renderer.displayMargin = 0;
        Renderer.displayScale = 0.0f;
        Renderer.displayOffset = 0.0f;
        // Both stay 0 until setupScreen runs.
        deviceWidth = 0.0f;
        deviceHeight = 0.0f;
        countE = 0;
        countF2 = 0;
        countG = 0;
        player = (Player) new Player().reset();
        IndexStackBase.emptyValue = null;
        fileShareHelper = null;
        imageQuality = 0;
        imageFolder = "";
        // Renderer.scaleFactor returns to 1 while glyphScale and textScale go to 0. setupScreen
        // sets all three for the chosen quality.
        Renderer.scaleFactor = 1.0f;
        GameViewState.glyphScale = 0.0f;
        GameViewState.textScale = 0.0f;
        countL2 = 0;
        countM = 0;
        viewLeft = 0;
        viewRight = 0;
        viewWidth = 0;
        viewHeight = 0;
        viewScale = 0.0f;
        countS = 0;
        columnCount = 0;
        countU2 = 0;
        GameViewState.alignY = 0;
        GameViewState.alignX = 0;
        GameViewState.textRed = 0;
        GameViewState.textGreen = 0;
        GameViewState.textBlue = 0;
        // Text alpha and shadow alpha reset to 1 while every colour component goes to 0.
        // setupScreen then sets white text and a blue shadow.
        GameViewState.textAlpha = 1.0f;
        GameViewState.shadowRed = 0;
        GameViewState.shadowGreen = 0;
        GameViewState.shadowBlue = 0;
        GameViewState.shadowAlpha = 1.0f;
        GameViewState.waveShift = 0.0f;

        JsonString.empty = new JsonString();
        JsonNumber.zero = new JsonNumber();
        JsonBool.trueValue = new JsonBool();
        JsonBool.falseValue = new JsonBool();
        JsonNull.instance = new JsonNull();

        productIds = new String[]{"com.zalnolia.ookujira.diamonds1", "com.zalnolia.ookujira.diamonds2", "com.zalnolia.ookujira.diamonds3", "com.zalnolia.ookujira.diamonds4"};
        productIds2 = new String[]{"com.zalnolia.ookujira.extracha01", "com.zalnolia.ookujira.extracha02", "com.zalnolia.ookujira.extracha04"};

        StackEntryList.emptyValue = null;
        AsyncEvents.sources = new AsyncEventList().getSelf();
        // The random seed returns to the same value, 1234, on every reset.
        RandomUtil.seed = 1234;
        GameScreenManager.updateRate = 0;
        countX2 = 0;
        countY2 = 0;
        countZ2 = 0;
        stateA = 0;
        stateB = 0;
        // Each TweenState, Slot, Builder and Vector2 holder gets a new object, so an earlier run's
        // values are not reused.
        bannerWave = new TweenState().self();
        countD = 0;
        flagE = false;
        countF = 0;
        tweenG = new TweenState().self();
        sparks = new Spark[4];
        floatI = 0.0f;
        countJ = 0;
        floatK = 0.0f;
        countL = 0;
        floatM = 0.0f;
        countN = 0;
        boxO = new Slot().self();
        boxP = new Slot().self();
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
        tweenAq = new TweenState().self();
        tweenAr = new TweenState().self();
        tweenAs = new TweenState().self();
        lightnings = new LightningArc[20];
        lightningSingle = new LightningArc().getSelf();
        tethers = new Tether[20];
        // Several arrays are sized in pairs that are indexed together. lanes and laneOffsets
        // both hold 6, groundTraffic and laneIndexes both hold 16, and floatsBV through intsCb all
        // hold 40.
        slotTypes = new int[226];
        popupIcons = new PopupIcon[3];
        emitterArr = new Slot[4];
        splashes = new WaveSparks[12];
        ripples = new TrailSpark[20];
        altSplashes = new SixSparkBurst[12];
        altTrails = new TripleSparkBurst[12];
        ringsA = new Slot[6];
        particleEmitters = new ParticleEmitter[8];
        trailEmitters = new TrailEmitter[8];
        sparkBursts = new SparkBurst[6];
        steamBursts = new Slot[4];
        countAI = 0;
        countAJ = 0;
        glowPulses = new GlowPulse[5];
        ringFlash = new RingFlash().acquire();
        particlesM = new ParticleEffect[40];
        waveParticles = new ParticleEffect[72];
        rippleParticles = new ParticleEffect[20];
        sixSparks = new ParticleEffect[72];
        tripleSparks = new ParticleEffect[36];
        particlesR = new ParticleEffect[72];
        particles = new ParticleEffect[256];
        trailParticles = new ParticleEffect[32];
        sparkParticles = new ParticleEffect[48];
        particlesV = new ParticleEffect[32];
        particlesW = new ParticleEffect[24];
        particlesX = new ParticleEffect[32];
        enemies = new Sprite[192];
        emitters = new RainAnchor[3];
        countBa2 = 0;
        rainFields = new RainField[2];
        lanes = new Hazard[6];
        laneOffsets = new int[6];
        jelly = new Jelly().self();
        sparkleRings = new SparkleRing[3];
        bullets = new Bullet[32];
        formation = new EnemyFormation().self();
        tweenBi = new TweenState().self();
        tweenBj = new TweenState().self();
        tweenBk = new TweenState().self();
        tweenBl = new TweenState().self();
        tweenBm = new TweenState().self();
        tweenBn = new TweenState().self();
        fish = new Fish[8];
        fallingObjects = new FallingObject[3];
        groundTraffic = new GroundTraffic[16];
        laneIndexes = new int[16];
        spriteEffects = new SpriteEffect[13];
        pipes = new Pipe[4];
        countBu = 0;
        countBv = 0;
        flagBw = false;
        flagBx = false;
        flagBy = false;
        flagBz = false;
        GameViewState.letterSpacing = 0;
        countBA = 0;
        countBB = 0;
        flagBC = false;
        hopper = new Hopper().self();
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
        effects = new EffectDispatcher().self();
        countBP = 0;
        countBQ = 0;
        countBR = 0;
        countBS = 0;
        projectileEmitter = new ProjectileEmitter().init();
        steamEmitter = new SteamEmitter().init();
        floatsBV = new float[40];
        floatsBW = new float[40];
        tweenBX = new TweenState().self();
        floatsBY = new float[40];
        floatsBZ = new float[40];
        floatsCa = new float[40];
        intsCb = new int[40];
        countCc = 0;
        countCd = 0;
        countCe2 = 0;
        groundProps = new GroundProp[24];
        floatCg2 = 0.0f;
        floatCh = 0.0f;
        floatCi2 = 0.0f;
        floatCj = 0.0f;
        floatCk = 0.0f;
        flagCl = false;
        tweenCm = new TweenState().self();
        countCn = 0;

        SpriteScratch.frame = new SpriteFrame();
        SpriteScratch.image = null;
        // Single images are nulled so that loadImages, which fills only null image fields, loads
        // each one from its file again after a reset.
        iconTexture = null;
        brightIconTexture = null;
        dimIconTexture = null;
        dotImage = null;
        dotImageLarge = null;
        dotImageSmall = null;
        // Each image array's length is the frame count loadImages cuts its strip into.
        // iconTextures holds 6, so a 300-pixel iconTextures.png gives six 50-pixel frames.
        iconTextures = new Texture[6];
        brightIconTextures = new Texture[6];
        dimIconTextures = new Texture[6];
        dotImages = new Texture[6];
        dotImagesLarge = new Texture[6];
        dotImagesSmall = new Texture[6];
        negativeIconTextures = new Texture[5];
        brightNegativeIconTextures = new Texture[5];
        dimNegativeIconTextures = new Texture[5];
        altDotImages = new Texture[5];
        altDotImagesLarge = new Texture[5];
        altDotImagesSmall = new Texture[5];
        gfxCG = null;
        gfxCH = new Texture[8];
        gfxCI = new Texture[6];
        gfxCJ = null;
        // itemTextures holds 60 entries, the range drawPopup indexes with countVal / 2.
        itemTextures = new Texture[60];
        gfxCL = new Texture[15];
        gfxCM = new Texture[6];
        gfxCN = new Texture[3];
        gfxCO = new Texture[3];
        gfxCP = new Texture[3];
        gfxCQ = null;
        gfxCR = null;
        gfxCS = null;
        gfxCT = new Texture[6];
        spriteBubbles = new Texture[7];
        gfxCV = new Texture[5];
        gfxCW = new Texture[5];
        gfxCX = new Texture[5];
        gfxCY = new Texture[3];
        gfxCZ = null;
        gfxDa2 = null;
        gfxDb2 = null;
        gfxDc = null;
        gfxDd = new Texture[2];
        gfxDe = null;
        gfxDf2 = null;
        gfxDg = new Texture[2];
        gfxDh2 = new Texture[2];
        gfxDi = null;
        gfxDj = null;
        gfxDk = new Texture[3];
        gfxDl = new Texture[6];
        gfxDm = new Texture[2];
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
        gfxDx = new Texture[6];
        gfxDy = null;
        gfxDz = null;
        spriteWing = new Texture[4];
        gfxDB = new Texture[6];
        ringTexture = null;
        gfxDD = null;
        font = null;
        ItemInfoList.emptyValue = null;
        EntityList.emptyValue = null;
        ScratchSlot.item = new Slot().self();
        ScratchSlot.other = null;
        AsyncEvents.current = null;
        AsyncEventList.emptyValue = null;
        frameCount = 0;
        flagDH = false;
        boxDI = new Slot().self();
        boxesDJ = new Slot[5];
        boxesDK = new Slot[6];
        boxDL = new Slot().self();
        boxesDM = new Slot[5];
        boxesDN = new Slot[6];
        boxesDO = new Slot[5];
        boxesDP = new Slot[6];
        boxDQ = new Slot().self();
        boxesDR = new Slot[5];
        boxesDS = new Slot[6];
        countDT = 0;
        countDU = 0;
        spriteEffectsDV = new SpriteEffect[4];
        countDW = 0;
        countDX = 0;
        etDY = new Slot[3];
        countDZ = 0;
        rushBeams = new RushBeam[3];
        countEb = 0;
        scrollingSprites = new ScrollingSprite[96];
        scrollingSprites2 = new ScrollingSprite[16];
        countEe = 0;
        countEf = 0;
        countEg = 0;
        countEh = 0;
        countEi = 0;
        countEj = 0;
        countEk = 0;
        projectileParticles = new ParticleEffect[64];
        steamParticles = new ParticleEffect[64];
        countEn = 0;
        builderEo = new Builder().self();
        builderEp = new Builder().self();
        countEq = 0;
        countEr = 0;
        tweenEs = new TweenState().self();
        // The pixel buffers are given Constants.EMPTY_INTS until initBuffers and initTextures allocate sized
        // arrays. Those two methods must run before uploadTile or anything that reads the buffers.
        quarterPixels = Constants.EMPTY_INTS;
        gfxEu = null;
        targetSize = 0.0f;
        countEw = 0;
        // Created here because initTextures calls bmpWriter.allocate without creating it.
        bmpWriter = new BmpWriter().self();
        halfTargetSize = 0.0f;
        gfxEz = null;
        gfxEA = null;
        gfxEB = null;
        gfxEC = null;
        targetArea = 0;
        intsEE = Constants.EMPTY_INTS;
        intsEF = Constants.EMPTY_INTS;
        intsEG = Constants.EMPTY_INTS;
        intsEH = Constants.EMPTY_INTS;
        intsEI = Constants.EMPTY_INTS;
        intsEJ = Constants.EMPTY_INTS;
        intsEK = Constants.EMPTY_INTS;
        countEL = 0;
        flagEM = false;
        countEN = 0;
        floatEO = 0.0f;
        floatEP = 0.0f;
        countEQ = 0;
        intsER = new int[25];
        intsES = new int[25];
        countET = 0;
        tempPoint = new Vector2().self();
        countEV = 0;
        floatEW = 0.0f;
        floatEX = 0.0f;
        floatEY = 0.0f;
        floatEZ = 0.0f;
        countFa = 0;
        floatFb = 0.0f;
        floatFc = 0.0f;
        ResetPair.first = 0;
        ResetPair.second = 0;
        floatsFd = new float[100];
        tweenFe = new TweenState().self();
        countFf = 0;
        floatFg = 0.0f;
        floatFh = 0.0f;
        countFi = 0;
        flagFj = false;
        countFk = 0;
        countFl = 0;
        tipPoint = new Vector2().self();
        floatFn = 0.0f;
        floatFo = 0.0f;
        steamOrigin = new Vector2().self();
        floatFq = 0.0f;
        floatFr = 0.0f;
        vectorFs = new Vector2().self();
        floatFt = 0.0f;
        floatFu = 0.0f;
        countFv = 0;
        ResetCounters.count1 = 0;
        ResetCounters.count2 = 0;
        ResetCounters.count3 = 0;
        ResetCounters.count4 = 0;
        ResetCounters.count5 = 0;
        ResetCounters.count6 = 0;
        ResetCounters.count7 = 0;
        ResetCounters.count8 = 0;
        countFw = 0;
        ResetCounters.value1 = 0.0f;
        ResetCounters.value2 = 0.0f;
        flagFx = false;
        countFy = 0;
        flagFz = false;
        floatFA = 0.0f;
        countFB = 0;
        Renderer.unusedI = 0.0f;
        Renderer.unusedJ = 0.0f;
        Renderer.unusedK = 0.0f;
        Renderer.unusedL = 0.0f;
        Renderer.unusedM = 0.0f;
        Renderer.unusedN = 0.0f;
        GameViewState.penAdvance = 0.0f;
        Renderer.unusedO = 0.0f;
        Renderer.unusedP = 0.0f;
        Renderer.unusedQ = 0.0f;
        Renderer.unusedR = 0.0f;
        Renderer.unusedS = 0.0f;
        Renderer.unusedT = 0.0f;
        floatFC = 0.0f;
        countFD = 0;
        cameraX = 0.0f;
        scrollSpeed = 0.0f;
        // Gravity per frame for the player's jumps; the gap between lanes puts the ring of six 450 apart, so it spans
        // the 2700 units from 540 behind to 2160 ahead of the camera where Fish and Jelly look for lanes.
        gravity = 0.5f;
        gameState = 0;
        segmentIndex = 0;
        distance = 0;
        edgeMargin = 0;
        layoutMode = 0;
        alpha = 0.0f;
        bossActive = false;
        speedBonus = 0.0f;
        flashActive = false;
        // 270 is half the 540-unit layout width.
        laneWidth = 270.0f;
        searchDepth = 0;
        spawnChance = 0;
        spawnRequest = 0;
        // Each pool cursor goes back to 0 at the same time its pool above is recreated with empty
        // slots.
        nextEnemyIndex = 0;
        nextBulletIndex = 0;
        arcCounter = 0;
        emitterIndex = 0;
        trailIndex = 0;
        rippleIndex = 0;
        splashIndex = 0;
        altSplashIndex = 0;
        tripleSparkIndex = 0;
        sparkIndex = 0;
        sparkParticleIndex = 0;
        pulseIndex = 0;
        rushIndex = 0;
        spriteIndex = 0;
        iconIndex = 0;
        tetherIndex = 0;
        sparkleCount = 0;
        nextSlot = 0;
        attachmentIndex = 0;
        // camera gets a new object, and the pools of GameDataTypes classes get new arrays whose
        // slots start empty.
        camera = new Camera();
        hazards = new LaneHazard[6];
        gauges = new Gauge[3];
        achievements = new Achievement[8];
        actors = new Actor[8];
        targets = new Target[8];
        targetOffsets = new float[8];
        hudSlots = new HudSlot[12];
        items = new HeldItem[8];
        attachments = new Attachment[8];
        characters = new CharacterSlot[10];
        // A new Assets object is created on every reset. loadImages(Assets.class, assets) reads
        // and fills its image fields, so it must exist before that call.
        assets = new Assets();
        // loadImages fills these the same way as every other GameData image field. Null single
        // images come from their own file, and arrays are filled by cutting a strip into the
        // lengths set here.
        pipeSprites = new Texture[3];
        sparkSprites = new Texture[6];
        glowSprite = null;
        flareSprite = null;
        reflectionSprite = null;
        kind0Sprites = new Texture[5];
        kind1Sprites = new Texture[5];
        kind2Sprites = new Texture[5];
        kind3Sprites = new Texture[3];
        kind4Sprites = new Texture[3];
        kind5Sprites = new Texture[3];
        kind6Sprite = null;
        kind7Sprite = null;
        kind8Sprite = null;
        obstacleImages = new Texture[6];
        sparkImage = null;
        sparkTexture = null;
        sparkSprite = null;
        spriteSpark = null;
        dropSprite = null;
        haloTexture = null;
        texture = null;
        enemyTexture = null;
        bulletTextures = new Texture[1];
        shieldTextures = new Texture[2];
        pulseTexture = null;
        glowTexture = null;
        rippleTexture = null;
        particleTexture = null;
        sparkleTexture = null;
        tetherTextures = new Texture[12];
        spriteBurst = null;
        spriteFlash = null;
        spriteRing = null;
        spriteHeart = null;
        spriteCoins = new Texture[6];
        spriteStars = new Texture[7];
        swirlSprite = null;
        shardSprite = null;
        orbSprite = null;
        bubbleSprite = null;
        spinSprite = null;
        floatSprite = null;
        glowSprites = new Texture[2];
        foamSprites = new Texture[2];
        wingSprites = new Texture[2];
        lightningSprites = new Texture[6];
        fishSprites = new Texture[6];
        return 0;
    }
}
