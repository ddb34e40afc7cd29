package com.zalnolia.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests do as the host: let the engine's frame timer run, and touch the screen. */
final class GameRun {
	static void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(count * 1000L / GameScreenManager.updateRate));
	}

	/** Runs frames until the condition holds, at most max of them; whether it holds. */
	static boolean framesUntil(BooleanSupplier condition, int max) {
		for (int i = 0; i < max && !condition.getAsBoolean(); i++) frames(1);
		return condition.getAsBoolean();
	}

	/** As framesUntil, with the player carried on at its speed each frame and kept from hits, so that the camera runs on. */
	static boolean scrollUntil(BooleanSupplier condition, int max) {
		GameData.player.invincibleTimer = Integer.MAX_VALUE;
		for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
			GameData.player.x += GameData.player.speed;
			frames(1);
		}
		return condition.getAsBoolean();
	}

	/** A tap (down and up) at x, y, then one frame. */
	static void touch(Activity activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		frames(1);
	}
}
