// Stand-in for Google's sample GameHelper (BaseGameUtils): keeps the Games API client, signs in and out
// and tells its listener how sign-in went. There is no real sign-in: the stand-in client connects unless
// a test sets GoogleApiClient.failSignIn.
package com.zalnolia.game;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

class GameHelper {
	// Result code of a Games screen when the player signed out inside it (reconnect required).
	static final int RESULT_RECONNECT_REQUIRED = 10001;

	Activity activity;
	GoogleApiClient mGoogleApiClient;
	ConnectionListener listener;
	// Set by signIn(), cleared by signOut(): the helper connects again when the activity starts again.
	boolean wantSignIn;

	GameHelper(Activity activity) {
		this.activity = activity;
	}

	void setup(ConnectionListener listener) {
		this.listener = listener;
		mGoogleApiClient = new GoogleApiClient();
	}

	GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	void onStart(Activity activity) {
		this.activity = activity;
		if (wantSignIn && !isSignedIn()) connect();
	}

	void onStop() {
		mGoogleApiClient.disconnect();
	}

	void onActivityResult(int request, int response, Intent data) {
		handleResponse(response);
	}

	boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	void signIn() {
		wantSignIn = true;
		connect();
	}

	void signOut() {
		wantSignIn = false;
		mGoogleApiClient.disconnect();
	}

	// A screen's result code: the player signing out inside the screen signs the helper out.
	void handleResponse(int response) {
		if (response == RESULT_RECONNECT_REQUIRED) signOut();
	}

	void connect() {
		if (mGoogleApiClient.connect()) {
			listener.onConnected();
		} else {
			listener.onConnectionFailed();
		}
	}
}
