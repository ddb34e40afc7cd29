// Stand-in for Monkey's native game (BBGame): the singleton that drives the delegate (start, frame timer,
// suspend/resume, key and touch events), keeps the app's state string and maps monkey:// paths to assets and files.
package com.zalnolia.game;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

class BBGame {
	static final int KEY_DOWN = 1, KEY_UP = 2, TOUCH_DOWN = 7, TOUCH_UP = 8, TOUCH_MOVE = 9;
	static final int KEY_BACK = 416, KEY_CLOSE = 432;

	static BBGame game;

	Activity activity;
	Screen delegate;
	// The host screen's size, which each new engine starts with (tests may set it before starting the activity).
	static int screenWidth = 540, screenHeight = 960;
	int width = screenWidth, height = screenHeight;
	long period;
	boolean suspended;
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable tick = new Runnable() {
		public void run() {
			handler.postDelayed(this, period);
			step();
		}
	};

	BBGame(Activity activity) {
		this.activity = activity;
		game = this;
	}

	static BBGame Game() { return game; }

	void SetDelegate(Screen delegate) { this.delegate = delegate; }

	// Start: the delegate's startGame, once, after GameData.init.
	void start() { delegate.startGame(); }

	// One frame: the delegate's updateGame then renderGame.
	void step() {
		delegate.updateGame();
		delegate.renderGame();
	}

	void SetUpdateRate(int hz) {
		period = hz > 0 ? 1000 / hz : 0;
		schedule();
	}

	void schedule() {
		handler.removeCallbacks(tick);
		if (period > 0 && !suspended) handler.postDelayed(tick, period);
	}

	// Activity paused: timer stopped, the delegate's suspendGame.
	void onPause() {
		suspended = true;
		schedule();
		delegate.suspendGame();
	}

	// Activity resumed after a pause: the delegate's resumeGame, timer restarted.
	void onResume() {
		if (!suspended) return;
		suspended = false;
		delegate.resumeGame();
		schedule();
	}

	void KeyEvent(int type, int code) { delegate.keyEvent(type, code); }

	void TouchEvent(int type, int finger, float x, float y) { delegate.touchEvent(type, finger, x, y); }

	void SaveState(String state) {
		activity.getSharedPreferences("monkeystate", Context.MODE_PRIVATE).edit().putString("state", state).apply();
	}

	String LoadState() {
		return activity.getSharedPreferences("monkeystate", Context.MODE_PRIVATE).getString("state", "");
	}

	// monkey://data/x -> asset "x"; monkey://internal/x -> <files dir>/x; other paths unchanged.
	String PathToFilePath(String path) {
		if (path.startsWith("monkey://data/")) return path.substring(14);
		if (!path.startsWith("monkey://internal/")) return path;
		return new File(activity.getFilesDir(), path.substring(18)).getPath();
	}

	// A monkey://internal/ path opens from the files dir, every other path from the assets.
	InputStream openAsset(String path) {
		try {
			if (path.startsWith("monkey://internal/")) return new FileInputStream(PathToFilePath(path));
			return activity.getAssets().open(PathToFilePath(path));
		} catch (IOException e) {
			return null;
		}
	}

	String LoadString(String path) {
		try (InputStream in = openAsset(path)) {
			if (in == null) return "";
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	// FileSystem.instance().openFile: a file under a monkey:// path, null when it can't be opened. Opened for
	// writing ("rw"), its parent folders are made first.
	RandomAccessFile openFile(String path, String mode) {
		try {
			File file = new File(PathToFilePath(path)).getAbsoluteFile();
			if (mode.equals("rw")) file.getParentFile().mkdirs();
			return new RandomAccessFile(file, mode);
		} catch (IOException e) {
			return null;
		}
	}
}
