/*
 * Connects the game to Google Play Games for sign-in, leaderboards and achievements, handing
 * connection work to a GameHelper. The constructor starts a ConnectThread and registers this
 * object as an activity delegate. After that, lifecycle callbacks and activity results are
 * forwarded to the helper. ConnectionListenerImpl writes connectionState, which the game polls
 * with getConnectionState and clears with resetConnectionState. Achievements are loaded
 * asynchronously and exposed as one encoded string through getAchievementData and isLoaded.
 */
package com.zalnolia.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

class PlayGamesBridge extends BaseGameActivity   {
	GameHelper helper;
	int pendingRequest = -1;
	/**
	 * Request codes for the leaderboard and achievement screens; their results come back through
	 * OnActivityResult and are passed to helper.
	 */
	int leaderboardRequestCode = 9101;
	int achievementRequestCode = 9102;
	// 0 = idle, 1 = connected, 2 = connection failed
	int connectionState = 0;
	String achievementData = "";
	boolean loaded = false;
	Activity activity = BBAndroidGame.AndroidGame().GetActivity();
	PlayGamesBridge self = this;
	ConnectionListener listener = new ConnectionListenerImpl(this);
	boolean started;

	public PlayGamesBridge() {
		ConnectThread connectThread = new ConnectThread(this);
		started = true;
		connectThread.start();
		// Registered last, so OnStart, OnStop and OnActivityResult only arrive once ConnectThread
		// has been built.
		BBAndroidGame.AndroidGame().AddActivityDelegate(this);
	}

	@Override
	public void OnStart() {
		super.OnStart();
		// helper is assigned by ConnectThread's constructor, before the delegate is registered.
		helper.onStart(activity);
	}
	
	@Override
	public void OnStop() {
		super.OnStop();
		helper.onStop();
	}
	  
	@Override
	public void OnActivityResult(int request, int response, Intent data) {
		super.OnActivityResult(request, response, data);
		helper.onActivityResult(request, response, data);
	}
	
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = 
		(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// False when there is no active network, or when it is not both available and connected.
		// getActiveNetworkInfo is queried again for each check.
		return (connectivityManager.getActiveNetworkInfo() != null 
			&&  connectivityManager.getActiveNetworkInfo().isAvailable() 
			&&  connectivityManager.getActiveNetworkInfo().isConnected());
	}

	public int getConnectionState() {
		return connectionState;
	}

	public void resetConnectionState() {
		connectionState = 0;
	}

	public void loadAchievements() {            
		// true is the forceReload flag, so the load asks the service for fresh data rather than a
		// cached copy.
		boolean reload = true; 
		// Cleared before the request goes out, so isLoaded reads false while the load is pending.
		loaded = false;
		Games.Achievements.load(helper.mGoogleApiClient, reload).setResultCallback(new GameResultListener(this));
	}
	
	// Builds "#*id#&flag" entries, with "#!steps" appended for incremental achievements
	public void parseAchievements(Achievements.LoadAchievementsResult result, Game g){
		AchievementBuffer buffer = result.getAchievements();
		achievementData = "";
		int bufferSize = buffer.getCount();
		
		// Example: a locked achievement "B" followed by an unlocked incremental "A" at 3 steps
		// gives "#*B#&0#*A#&1#!3". An empty buffer leaves the string "".
		for (int i = 0; i < bufferSize; i++) {
			Achievement ach = buffer.get(i);
			String id = ach.getAchievementId();
			boolean unlocked = (ach.getState() == Achievement.STATE_UNLOCKED);
			boolean incremental = (ach.getType() == Achievement.TYPE_INCREMENTAL);
			int unlockedInt = 0;
			if (unlocked) {unlockedInt = 1;}

			if (incremental) {
				int steps = ach.getCurrentSteps();
				achievementData += "#*" + id +"#&"+unlockedInt+"#!"+steps;
			}
			else {
				achievementData += "#*" + id +"#&"+unlockedInt;
			}
		}
		// Closed only after every Achievement from the buffer has been read into the string.
		buffer.close();
		result.release();
	}
	
	public Boolean isLoaded(){
		return loaded;
	}
	
	public String getAchievementData(){
		return achievementData;
	}
	  
	public void submitScore(String leaderboardId, int score) {
		// The pending result is not observed, so a failed submit is not reported here; the same
		// holds for the achievement calls below.
		Games.Leaderboards.submitScore(helper.getApiClient(),leaderboardId,score);
	}
	
	public void unlockAchievement(String achievementId) {
		Games.Achievements.unlock(helper.getApiClient(),achievementId);
	}
	
	public void revealAchievement(String achievementId) {	
		Games.Achievements.reveal(helper.getApiClient(),achievementId);
	}
	
	public void incrementAchievement(String achievementId, int step) {
		Games.Achievements.increment(helper.getApiClient(),achievementId,step);
	}
	
	public void setAchievementSteps(String achievementId, int steps) {
		Games.Achievements.setSteps(helper.getApiClient(),achievementId,steps);
	}
	
	public void showLeaderboard(String leaderBoardId) {
		// The screen's result returns through OnActivityResult, carrying leaderboardRequestCode.
		activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(helper.getApiClient(),leaderBoardId), leaderboardRequestCode);
	}

	public void showAllLeaderboards() {
		activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(helper.getApiClient()), leaderboardRequestCode);
	}
		
	public void showAchievements() {
		activity.startActivityForResult(Games.Achievements.getAchievementsIntent(helper.getApiClient()), achievementRequestCode);
	}
	
	public boolean isConnected2(){
		return helper.isSignedIn();
	}
	
	public void connect() {
		helper.signIn();
	}
	
	public void disconnect() {
		// Unlike the other calls here, this checks helper and its client first and only prints a
		// message when either is null.
		if (helper != null) {
			if (helper.mGoogleApiClient != null) {
				helper.signOut();
			} else {
				System.out.println("mHelper.mGoogleApiClient is NULL");
			}
		} else {
			System.out.println("mHelper is NULL");
		}
	}

	public void handleActivityResponse(int cause){
		helper.handleResponse(cause);
	}
}
