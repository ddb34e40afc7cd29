package com.zalnolia.game;

import static com.zalnolia.game.GameRun.*;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private ActivityController<OokujiraActivity> controller;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(OokujiraActivity.class).setup();
	}

	@Test
	public void framesRunUpdateThenRender() {
		List<Integer> rendered = new ArrayList<>();
		// prepare logs the frame count each time a render begins. The recorder is installed on
		// both the delegate and the Renderer before any frame runs.
		GraphicsDevice recorder = new GraphicsDevice() {
			@Override
			int prepare() {
				rendered.add(GameData.frameCount);
				return super.prepare();
			}
		};
		GameScreenManager.delegate.graphics = recorder;
		Renderer.setGraphicsDevice(recorder);
		int before = GameData.frameCount;
		frames(2);
		// Each frame's render sees that frame's update: the counts it sees run on from before.
		assertFalse(rendered.isEmpty());
		// If render ran before update, the first entry would be before rather than before + 1, and
		// the counts would lag by one.
		for (int i = 0; i < rendered.size(); i++) assertEquals(before + 1 + i, (int) rendered.get(i));
		assertEquals(GameData.frameCount, (int) rendered.get(rendered.size() - 1));
		assertFalse(recorder.draws.isEmpty());
	}

	@Test
	public void pauseAndResumeReachTheGame() {
		// Pausing marks the device suspended, and frames run while suspended leave frameCount
		// unchanged until resume.
		controller.pause();
		assertTrue(MonkeyBridge.device.suspended);
		int paused = GameData.frameCount;
		frames(3);
		assertEquals(paused, GameData.frameCount);
		controller.resume();
		frames(3);
		assertTrue(GameData.frameCount > paused);
	}

	@Test
	public void backAndCloseKeysReachTheGame() {
		int state = GameData.gameState;
		// The first back press moves the game to state 2, and a second press returns it to the
		// state it had before.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, GameData.gameState);
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(state, GameData.gameState);
		// A close key sent straight to the engine makes the activity finish.
		BBGame.Game().KeyEvent(BBGame.KEY_DOWN, BBGame.KEY_CLOSE);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void backKeyReleaseReachesTheInputDevice() {
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(InputRegistry.device.keyDown[BBGame.KEY_BACK]);
		controller.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(InputRegistry.device.keyDown[BBGame.KEY_BACK]);
	}

	@Test
	public void aTouchReachesTheInputDevice() {
		long now = SystemClock.uptimeMillis();
		// A down at 120,640 lands in touch slot 0 with the same coordinates, unscaled.
		controller.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 640, 0));
		assertTrue(InputRegistry.device.touchDown[0]);
		assertEquals(120f, InputRegistry.device.touchX[0], 0f);
		assertEquals(640f, InputRegistry.device.touchY[0], 0f);
	}

	@Test
	public void fileUtilsCopiesAnAssetAndListsTheFolder() throws Exception {
		String copy = FileUtils.localize("monkey://internal/copied/strings.txt");
		new File(copy).getParentFile().mkdirs();
		assertTrue(FileUtils.copyFile("strings.txt", copy));
		assertEquals(GameScreenManager.loadText("strings.txt"), new String(Files.readAllBytes(new File(copy).toPath()), "UTF-8"));
		// The copy's folder lists only the copied file, and listing a path that does not exist
		// gives an empty array rather than null.
		assertArrayEquals(new String[] { "strings.txt" }, FileUtils.listFileNames(new File(copy).getParent()));
		assertEquals(0, FileUtils.listFileNames(copy + "/none").length);
	}

	@Test
	public void aFileQueryMakesNoFolder() {
		String path = FileUtils.localize("monkey://internal/none/file.txt");
		// fileType gives 0 for the missing file. Both opens return null, and afterwards the parent
		// folder is still missing, so a failed open creates no folders.
		assertEquals(0, FileUtils.fileType(path));
		assertNull(BBGame.Game().openFile("monkey://internal/none/file.txt", "r"));
		assertNull(new FileDataStream().open("monkey://internal/none/file.txt", "r"));
		assertEquals(0, FileUtils.fileType(new File(path).getParent()));
	}

	@Test
	public void bmpWriterSavesAFileThatReadsBack() throws Exception {
		BmpWriter bmp = new BmpWriter().self();
		bmp.allocate(2, 2);
		// Pixels are 0xRRGGBB ints in rows, top row first.
		bmp.fillPixels(new int[] { 0x112233, 0x445566, 0x778899, 0xaabbcc });
		assertTrue(bmp.save("shot"));
		byte[] file = Files.readAllBytes(new File(FileUtils.localize("monkey://internal/tmp/shot.bmp")).toPath());
		ByteBuffer bytes = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals('B', file[0]);
		// The file size at offset 2 is the 54-byte header plus two rows of 8 bytes: 2 pixels of 3
		// bytes each, padded to a multiple of 4.
		assertEquals(54 + 2 * 8, bytes.getInt(2));
		assertEquals(file.length, bytes.getInt(2));
		assertEquals(2, bytes.getInt(0x12));
		assertEquals(2, bytes.getInt(0x16));
		// The bottom row comes first, each pixel blue, green, red.
		assertEquals(0x99, file[54] & 0xff);
		assertEquals(0x77, file[56] & 0xff);
		assertEquals(0x33, file[62] & 0xff);
	}
}
