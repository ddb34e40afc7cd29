/*
 * Reports connection outcomes to the owning PlayGamesBridge by writing its connectionState: 1 on
 * connect, 2 on failure.
 */
package com.zalnolia.game;

class ConnectionListenerImpl implements ConnectionListener {
	final PlayGamesBridge owner;
	ConnectionListenerImpl(PlayGamesBridge o) {
		owner = o;
	}
	
	@Override
	public void onConnected() {
		owner.connectionState = 1;
	}
	
	@Override
	public void onConnectionFailed() {
		owner.connectionState = 2;
	}
}
