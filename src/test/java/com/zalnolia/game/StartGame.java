/*
 * Plays the game for a set number of frames taken from system properties and prints reports along
 * the way. Each frame it first sends the scripted touches due on that frame. Then it advances
 * Robolectric's main looper by one update period so the engine's frame timer fires. On every frame
 * that is a multiple of 'every' it prints state, draw counts per image and the sounds played.
 * print clears the sound log after each report, so each report lists only the plays since the
 * previous one.
 */
package com.zalnolia.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: the host's part only. Starts the activity, lets the engine's frame timer run for
 * -Dframes frames, gives the touches of -Dtouches ("first[-last]:x,y;..." held from frame first to last), and
 * every -Devery frames prints the game's state, what the frame drew (at most -Ddraws lines) and the sounds played.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void run() {
		int frames = Integer.getInteger("frames", 300), every = Integer.getInteger("every", 60);
		int maxDraws = Integer.getInteger("draws", 12);
		String[] touches = System.getProperty("touches", "").split(";");
		OokujiraActivity activity = Robolectric.buildActivity(OokujiraActivity.class).setup().get();
		for (int frame = 1; frame <= frames; frame++) {
			for (String touch : touches) {
				if (touch.isBlank()) continue;
				String[] when = touch.split(":")[0].split("-"), at = touch.split(":")[1].split(",");
				// With no last frame the touch lifts on the next frame, so "5:100,200" goes down
				// on frame 5 and up on frame 6.
				int first = Integer.parseInt(when[0].trim()), last = when.length > 1 ? Integer.parseInt(when[1].trim()) : first + 1;
				// Frames strictly between first and last send a move, and frames outside the range
				// send nothing for this touch.
				int action = frame == first ? MotionEvent.ACTION_DOWN : frame == last ? MotionEvent.ACTION_UP
						: frame > first && frame < last ? MotionEvent.ACTION_MOVE : -1;
				if (action < 0) continue;
				long now = SystemClock.uptimeMillis();
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(at[0]), Float.parseFloat(at[1]), 0));
			}
			// One period is 1000 / updateRate in integer milliseconds, for example 16 ms at 60
			// updates a second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / GameScreenManager.updateRate));
			if (frame % every == 0) print(frame, maxDraws);
		}
	}

	private static void print(int frame, int maxDraws) {
		int enemies = 0, bullets = 0;
		for (Sprite e : GameData.enemies) if (e.active) enemies++;
		for (Bullet b : GameData.bullets) if (b.active) bullets++;
		Player p = GameData.player;
		System.out.printf("frame %d: state %d stage %d score %d camera %.1f player %.1f,%.1f state %d lives %d enemies %d bullets %d%n",
				frame, GameData.gameState, GameData.game.stage, GameData.game.score, GameData.cameraX, p.x, p.y, p.state, p.lives,
				enemies, bullets);
		GraphicsDevice world = Renderer.graphics;
		java.util.Map<String, Integer> drawn = new java.util.TreeMap<>();
		// Draws that have no image are counted under their record kind. The TreeMap sorts the keys
		// so reports line up from one frame to the next.
		for (GraphicsDevice.Record r : world.draws) drawn.merge(r.image != null ? r.image.path : r.kind, 1, Integer::sum);
		System.out.printf("  drew %d: %s%n", world.draws.size(), drawn);
		for (int i = 0; i < Math.min(maxDraws, world.draws.size()); i++) System.out.println("    " + world.draws.get(i));
		java.util.Map<Integer, Integer> played = new java.util.TreeMap<>();
		for (AudioDevice.Play play : MonkeyBridge.device.plays) played.merge(play.sound(), 1, Integer::sum);
		if (!played.isEmpty()) System.out.println("  played (sound=times): " + played);
		MonkeyBridge.device.plays.clear();
	}
}
