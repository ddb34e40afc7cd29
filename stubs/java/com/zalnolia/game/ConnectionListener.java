// Stand-in for the listener interface of Google's sample GameHelper: told how sign-in went.
package com.zalnolia.game;

interface ConnectionListener {
	void onConnected();
	void onConnectionFailed();
}
