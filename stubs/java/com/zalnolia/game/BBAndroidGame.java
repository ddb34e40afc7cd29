// Stand-in for Monkey's Android game (BBAndroidGame): the BBGame that the activity creates, with the activity,
// its delegates (OnStart/OnStop/OnActivityResult passed on) and Android touches turned into touch events.
package com.zalnolia.game;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;

class BBAndroidGame extends BBGame {
	final List<BaseGameActivity> delegates = new ArrayList<>();

	BBAndroidGame(Activity activity) { super(activity); }

	static BBAndroidGame AndroidGame() { return (BBAndroidGame) game; }

	Activity GetActivity() { return activity; }

	void AddActivityDelegate(BaseGameActivity d) { delegates.add(d); }

	void onStart() { for (BaseGameActivity d : delegates) d.OnStart(); }

	void onStop() { for (BaseGameActivity d : delegates) d.OnStop(); }

	void onActivityResult(int request, int result, Intent data) {
		for (BaseGameActivity d : delegates) d.OnActivityResult(request, result, data);
	}

	// Down/up send the changed pointer, move sends every pointer; the finger is the pointer id.
	boolean onTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		int type = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN ? TOUCH_DOWN
				: action == MotionEvent.ACTION_MOVE ? TOUCH_MOVE : TOUCH_UP;
		int first = type == TOUCH_MOVE ? 0 : e.getActionIndex();
		int last = type == TOUCH_MOVE ? e.getPointerCount() - 1 : first;
		for (int i = first; i <= last; i++) TouchEvent(type, e.getPointerId(i), e.getX(i), e.getY(i));
		return true;
	}
}
