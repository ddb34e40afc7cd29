package com.zalnolia.game;

/**
 * Sets up the bridge's GameHelper and signs in on its own thread. The helper is made and given the
 * bridge's listener here in the constructor, so it exists before the bridge registers as an activity
 * delegate, whose OnStart/OnStop/OnActivityResult use it; run() only signs in.
 */
class ConnectThread extends Thread {
	final PlayGamesBridge bridge;

	ConnectThread(PlayGamesBridge bridge) {
		this.bridge = bridge;
		bridge.helper = new GameHelper(bridge.activity);
		bridge.helper.setup(bridge.listener);
	}

	@Override
	public void run() {
		bridge.helper.signIn();
	}
}
