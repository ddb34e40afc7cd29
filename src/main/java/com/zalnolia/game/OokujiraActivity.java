/*
 * Android entry activity that builds the engine, resets and initialises the game data, and starts
 * the engine. It then forwards each lifecycle callback, activity result, touch and back-key event
 * to the engine.
 */
package com.zalnolia.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The launcher activity: creates the engine, runs the game's init and Main, and hands the
 * activity's lifecycle, keys and touches to the engine.
 */
public class OokujiraActivity extends Activity {
	BBAndroidGame game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new BBAndroidGame(this);
		GameData.resetGlobals();
		GameData.init();
		game.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		game.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		game.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		game.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		game.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		game.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key reaches the engine, as KEY_DOWN with KEY_BACK. Returning true consumes
		// the event, so the platform's default back handling does not run, while other keys take
		// the default path.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		game.KeyEvent(BBGame.KEY_DOWN, BBGame.KEY_BACK);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
		// The back-key release is consumed the same way and reported as KEY_UP.
		game.KeyEvent(BBGame.KEY_UP, BBGame.KEY_BACK);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The engine's return value decides whether the touch counts as handled.
		return game.onTouchEvent(event);
	}
}
