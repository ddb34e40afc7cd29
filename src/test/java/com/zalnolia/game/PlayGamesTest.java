/*
 * Checks the sign-in bridge that the game activity creates. Each test sets up the activity, takes
 * the bridge from GameData.adsHelper and waits for its sign-in report, then drives the bridge and
 * reads the outcome from the static Games fields and the GoogleApiClient.failSignIn switch.
 * resetStandIn runs both before setup and after each test, so a forced sign-in failure, a load
 * status or recorded scores never carry into the next test. The connection state reads 0 before
 * any report, 1 after a sign-in and 2 after a failed one.
 */
package com.zalnolia.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	private ActivityController<OokujiraActivity> controller;
	private PlayGamesBridge bridge;

	@Before
	public void start() throws InterruptedException {
		// This must run before buildActivity, because the activity begins signing in during setup
		// and reads failSignIn then.
		resetStandIn();
		controller = Robolectric.buildActivity(OokujiraActivity.class).setup();
		bridge = GameData.adsHelper;
		// The started program signs in on ConnectThread: wait for its report.
		for (int i = 0; i < 500 && bridge.getConnectionState() == 0; i++) Thread.sleep(10);
	}

	@After
	public void resetStandIn() {
		GoogleApiClient.failSignIn = false;
		Games.Achievements = new Achievements();
		Games.Leaderboards = new Leaderboards();
	}

	@Test
	public void theBridgeRegistersAndGetsTheActivitysStartStopAndResults() {
		// The bridge is a delegate of the game, which is how the activity's start, stop and
		// activity results reach it.
		assertTrue(BBAndroidGame.AndroidGame().delegates.contains(bridge));
		assertTrue(bridge.isConnected2());
		controller.stop();
		assertFalse(bridge.isConnected2());
		controller.start();
		assertTrue(bridge.isConnected2());
		// The player signed out inside a Games screen: its result signs the helper out.
		bridge.showAchievements();
		ShadowActivity.IntentForResult screen = shadowOf(controller.get()).getNextStartedActivityForResult();
		// The result goes back under the intent that showAchievements started, so the bridge takes
		// it as the answer from its own screen.
		shadowOf(controller.get()).receiveResult(screen.intent, GameHelper.RESULT_RECONNECT_REQUIRED, null);
		assertFalse(bridge.isConnected2());
	}

	@Test
	public void signingInSetsTheStateToOneAndAFailureToTwo() {
		assertEquals(1, bridge.getConnectionState());
		bridge.disconnect();
		assertFalse(bridge.isConnected2());
		// Resetting to 0 lets the next connect show its outcome as 1 or 2.
		bridge.resetConnectionState();
		assertEquals(0, bridge.getConnectionState());
		GoogleApiClient.failSignIn = true;
		bridge.connect();
		assertEquals(2, bridge.getConnectionState());
		assertFalse(bridge.isConnected2());
		GoogleApiClient.failSignIn = false;
		bridge.connect();
		assertEquals(1, bridge.getConnectionState());
		assertTrue(bridge.isConnected2());
	}

	@Test
	public void networkAvailableReadsTheDevicesConnectivity() {
		ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(bridge.isNetworkAvailable());
		// A network that reports DISCONNECTED counts as unavailable, and so does having no active
		// network at all.
		shadowOf(cm).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
		assertFalse(bridge.isNetworkAvailable());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(bridge.isNetworkAvailable());
	}

	@Test
	public void loadingAchievementsFillsTheEntriesAndAFailedLoadLeavesThemUnloaded() {
		bridge.unlockAchievement("first");
		bridge.incrementAchievement("runs", 2);
		bridge.incrementAchievement("runs", 3);
		bridge.revealAchievement("seen");
		bridge.setAchievementSteps("laps", 7);
		bridge.loadAchievements();
		assertTrue(bridge.isLoaded());
		// Each entry is "#*" and its id, then "#&" and 1 or 0 for unlocked, then "#!" and the
		// steps when the entry has steps. The entries keep the order of first use, and "runs" sums
		// 2 + 3 to 5.
		assertEquals("#*first#&1#*runs#&0#!5#*seen#&0#*laps#&0#!7", bridge.getAchievementData());
		// A second load replaces the entries.
		bridge.unlockAchievement("seen");
		bridge.loadAchievements();
		assertEquals("#*first#&1#*runs#&0#!5#*seen#&1#*laps#&0#!7", bridge.getAchievementData());
		// A nonzero load status makes the load fail, and isLoaded then reads false instead of
		// keeping the earlier entries.
		Games.Achievements.loadStatus = 7;
		bridge.loadAchievements();
		assertFalse(bridge.isLoaded());
	}

	@Test
	public void aSubmittedScoreReachesTheLeaderboard() {
		bridge.submitScore("distance", 120);
		bridge.submitScore("distance", 90);
		// Every submission is recorded in order for its leaderboard id, so the lower 90 is kept
		// after the 120 as well.
		assertEquals(Arrays.asList(120, 90), Games.Leaderboards.scores.get("distance"));
	}

	@Test
	public void theThreeScreensStartForResult() {
		ShadowActivity activity = shadowOf(controller.get());
		bridge.showLeaderboard("distance");
		ShadowActivity.IntentForResult one = activity.getNextStartedActivityForResult();
		assertEquals(Leaderboards.SHOW_LEADERBOARD, one.intent.getAction());
		assertEquals("distance", one.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
		// Both leaderboard screens use request code 9101, and the achievements screen uses 9102.
		assertEquals(9101, one.requestCode);
		bridge.showAllLeaderboards();
		ShadowActivity.IntentForResult all = activity.getNextStartedActivityForResult();
		assertEquals(Leaderboards.SHOW_ALL_LEADERBOARDS, all.intent.getAction());
		assertEquals(9101, all.requestCode);
		bridge.showAchievements();
		ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
		assertEquals(Achievements.SHOW_ACHIEVEMENTS, achievements.intent.getAction());
		assertEquals(9102, achievements.requestCode);
	}
}
