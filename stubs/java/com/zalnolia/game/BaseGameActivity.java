// Stand-in for Monkey's Android activity delegate base (ActivityDelegate), which PlayGamesBridge calls BaseGameActivity.
package com.zalnolia.game;

import android.content.Intent;

class BaseGameActivity {
	public void OnStart() {}

	public void OnStop() {}

	public void OnActivityResult(int requestCode, int resultCode, Intent data) {}
}
