// Stand-in for Play services' API client (GoogleApiClient): the connection to the Games service.
// There is no real sign-in: connect() succeeds unless a test sets failSignIn.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	/** Set by a test to make sign-in fail; default false (sign-in succeeds). */
	public static boolean failSignIn = false;
	boolean connected;

	/** Returns whether the connection was made. */
	public boolean connect() {
		connected = !failSignIn;
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
