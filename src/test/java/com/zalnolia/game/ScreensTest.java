/*
 * Runs the game's activity under Robolectric and checks what screens, fonts, quality settings,
 * tile uploads and sprite packs send to the recording graphics device. Each test starts a fresh
 * activity, steps frames through GameRun's static helpers and then filters Renderer.graphics.draws
 * by record kind or image. BBGame.screenHeight is a static that one test lowers. The After hook
 * puts it back to 960 so later tests see the usual screen.
 */
package com.zalnolia.game;

import static com.zalnolia.game.GameRun.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * setup carries the activity through create, start and resume, so the game is running when
	 * this returns.
	 */
	private static ActivityController<OokujiraActivity> start() {
		return Robolectric.buildActivity(OokujiraActivity.class).setup();
	}

	/**
	 * Keeps the recorded order, so entry i matches character i of a drawn string.
	 */
	private static List<GraphicsDevice.Record> draws(String kind) {
		List<GraphicsDevice.Record> found = new ArrayList<>();
		for (GraphicsDevice.Record r : Renderer.graphics.draws) if (r.kind.equals(kind)) found.add(r);
		return found;
	}

	@After
	public void screenBack() {
		BBGame.screenHeight = 960;
	}

	@Test
	public void theTitleDrawsItsKeysTextInTheViewStyleInAttractOnly() {
		start();
		// State 10 is the attract state the game opens on, the only state that draws the title
		// text.
		assertEquals(10, GameData.gameState);
		frames(1);
		String text = Text.get("ERR00");
		// The looked-up text must be exactly the value on its key's line in strings.txt.
		assertTrue(GameScreenManager.loadText("strings.txt").contains("ERR00=" + text + "\n"));
		List<GraphicsDevice.Record> glyphs = draws("region");
		// One region draw per character, each cut from the font image at that character's table
		// entry.
		assertEquals(text.length(), glyphs.size());
		for (int i = 0; i < text.length(); i++) {
			assertEquals("fonts/font.png", glyphs.get(i).image.path);
			assertEquals(GameData.font.charTable.get(text.charAt(i)).srcX, glyphs.get(i).srcX);
			assertEquals(GameData.font.charTable.get(text.charAt(i)).srcY, glyphs.get(i).srcY);
		}
		// alignX 1 centres the line on x 270; scale 0.75 times textScale 1; white at the blink alpha.
		GraphicsDevice.Record first = glyphs.get(0);
		// With alignX 1 the pen starts half the text width left of the matrix origin; for example,
		// a 200-wide line starts at x -100.
		assertEquals(-GameData.font.getTextWidth(text) * 0.5f, first.x, 0f);
		assertArrayEquals(new float[] {0.75f, 0, 0, 0.75f, 270, 535}, first.matrix, 0f);
		assertEquals(255f, first.red, 0f);
		// The alpha follows a triangle over a 40-frame period: frame 0 gives 0.5, frame 10 gives
		// 0.75, frame 20 gives 1.0 and frame 30 gives 0.75 again.
		float blink = (GameData.frameCount % 40) / 40f;
		assertEquals(Math.min(blink, 1 - blink) + 0.5f, first.alpha, 0f);
		// penAdvance is the unscaled text width times the 0.75 scale.
		assertEquals(GameData.font.getTextWidth(text) * 0.75f, GameViewState.penAdvance, 0f);
		// Any other state, here 2, draws no title text.
		GameData.gameState = 2;
		frames(1);
		assertTrue(draws("region").isEmpty());
		// A key the table lacks comes back as the key.
		assertEquals("UI999", Text.get("UI999"));
	}

	@Test
	public void aFontPairWithCrlfLinesAndNoEmptyLastLineLoadsUpToItsFirstEmptyLine() throws Exception {
		start();
		File dir = new File(FileUtils.localize("monkey://internal/crlf"));
		dir.mkdirs();
		// The first file has CRLF line ends and an empty line before the char 66 line. The second
		// file has no final newline.
		Files.write(new File(dir, "a.fnt").toPath(), "info face=a\r\nchar id=65 x=1 width=3 height=4\r\n\r\nchar id=66 x=9".getBytes("UTF-8"));
		Files.write(new File(dir, "b.fnt").toPath(), "char id=67 x=5 width=6 height=7".getBytes("UTF-8"));
		BitmapFont font = new BitmapFont().loadFontPair("monkey://internal/crlf/a.fnt", "fonts/font.png", "monkey://internal/crlf/b.fnt", "fonts/font.png", 2);
		// Char 65 loads and char 66, after the empty line, does not. The second file's single line
		// still loads into the second table.
		assertEquals(1, font.charTable.get(65).srcX);
		assertNull(font.charTable.get(66));
		assertEquals(5, font.secondCharTable.get(67).srcX);
	}

	@Test
	public void shadowAndWaveDrawInTheirStyleValues() {
		start();
		// The frame count is fixed so that the wave heights asserted below are known.
		GameData.frameCount = 25;
		Renderer.begin();
		GameData.font.drawWaveWithShadow("AB", 100, 200, 1, 1, 1);
		Renderer.end();
		List<GraphicsDevice.Record> glyphs = draws("region");
		assertEquals(4, glyphs.size());
		// The shadow pass first, in the shadow colour and alpha, shifted by waveShift * 2; then the text.
		GraphicsDevice.Record shadowA = glyphs.get(0), shadowB = glyphs.get(1), a = glyphs.get(2), b = glyphs.get(3);
		assertEquals(0.3f, shadowA.alpha, 0f);
		assertEquals(160f, shadowA.blue, 0f);
		assertEquals(a.x + 6, shadowA.x, 0f);
		assertEquals(1f, a.alpha, 0f);
		assertEquals(255f, a.blue, 0f);
		// Frame 25 lifts the first letter 5 up its wave; the second has not started.
		assertEquals(b.y - 5, a.y, 0f);
		assertEquals(shadowB.y - 5, shadowA.y, 0f);
	}

	@Test
	public void qualityChosenOnTheFirstStartIsKeptOnTheNext() {
		// A 700-high screen makes the first start pick quality 2, which is saved as the state
		// string "2".
		BBGame.screenHeight = 700;
		ActivityController<OokujiraActivity> first = start();
		assertEquals(2, GameData.game.quality);
		assertEquals("2", BBGame.Game().LoadState());
		assertEquals("gfx_low/itemTextures.png", GameData.itemTextures[0].path);
		// Low quality: one 256 image and a 320 image, no second and third tile.
		assertEquals(320, GameData.gfxEC.width);
		assertNull(GameData.gfxEA);
		first.pause().stop().destroy();

		BBGame.screenHeight = 960;
		start();
		// The second start sees the full 960 height, yet it keeps the saved quality and the low
		// textures and uses a text scale of 0.5.
		assertEquals(960, GameScreenManager.deviceHeight());
		assertEquals(2, GameData.game.quality);
		assertEquals("gfx_low/itemTextures.png", GameData.itemTextures[0].path);
		assertEquals(0.5f, GameViewState.textScale, 0f);
	}

	@Test
	public void theLoadingBarIsAllThatIsDrawnWhileLoading() {
		start();
		GameData.gameState = 10;
		// With loading set, the frame draws only rects, the first a translucent box 280 wide at
		// 130,435.
		Renderer.graphics.loading = true;
		frames(1);
		List<GraphicsDevice.Record> all = Renderer.graphics.draws;
		assertEquals(all, draws("rect"));
		GraphicsDevice.Record box = all.get(0);
		assertEquals(130f, box.x, 0f);
		assertEquals(435f, box.y, 0f);
		assertEquals(280f, box.w, 0f);
		assertEquals(0.15f, box.alpha, 0f);
		// Clearing the flag lets the title glyphs draw again on the next frame.
		Renderer.graphics.loading = false;
		frames(1);
		assertFalse(draws("region").isEmpty());
	}

	@Test
	public void uploadTileWritesABufferIntoItsImage() {
		start();
		// High quality on a 540-wide screen: three 256 images and a 512 one.
		assertEquals(512, GameData.gfxEC.width);
		// intsEG holds one int per pixel of the 512-square image.
		assertEquals(512 * 512, GameData.intsEG.length);
		Arrays.fill(GameData.intsEH, 0xff00ff00);
		// Uploading 0,1 leaves gfxEA holding exactly intsEH. Uploading 2,3 carries intsEG's last
		// pixel into gfxEC and leaves gfxEB with no pixels.
		GameData.uploadTile(0, 1);
		assertArrayEquals(GameData.intsEH, GameData.gfxEA.pixels);
		GameData.intsEG[512 * 512 - 1] = 7;
		GameData.uploadTile(2, 3);
		assertEquals(7, GameData.gfxEC.pixels[512 * 512 - 1]);
		assertNull(GameData.gfxEB.pixels);
	}

	@Test
	public void spritePackCutsASpriteByNameAndRefusesAnUnknownOne() throws Exception {
		start();
		new File(FileUtils.localize("monkey://internal/packs")).mkdirs();
		assertTrue(FileUtils.copyFile("fonts/font.png", FileUtils.localize("monkey://internal/packs/test.png")));
		// The line is a name and eight numbers. With factor 2 in getSprite, the cut's position
		// comes out at half the first two numbers, 13 and 1.
		Files.write(new File(FileUtils.localize("monkey://internal/packs/test.txt")).toPath(), "coin 26 2 20 28 10 14 0 0\n".getBytes("UTF-8"));
		SpritePack pack = new SpritePack().getSelf();
		pack.load("monkey://internal/packs/test");
		assertEquals(384, pack.sheet.width);
		Graphics coin = pack.getSprite("coin", 2, 4, 6);
		assertSame(pack.sheet, coin.source);
		assertEquals(13, coin.sourceX);
		assertEquals(1, coin.sourceY);
		assertEquals(10, coin.width);
		assertEquals(14, coin.height);
		assertEquals(-1f, coin.handleX, 0f);
		assertEquals(-1f, coin.handleY, 0f);
		// An unknown name throws a RuntimeException whose message names the sprite.
		try {
			pack.getSprite("nothing", 1, 0, 0);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Sprite 'nothing' not found.", e.getMessage());
		}
	}
}
