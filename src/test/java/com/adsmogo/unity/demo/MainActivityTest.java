/*
 * Robolectric tests that drive MainActivity's public methods the way the game would, then check
 * the effects: the content view's children, the banner's layout rules and visibility, dialogs,
 * popups, and log lines captured by ShadowLog. Each test builds a fresh activity in start. Helpers
 * move the main looper's clock forward by whole seconds, so the banner's repeating 30-second
 * request round and the interstitial's load run at predictable points. Calls the game would make
 * from its own thread run on a separate thread, which is joined before the looper drains what they
 * posted.
 */
package com.adsmogo.unity.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.adsmogo.util.L;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		// Cleared before building the activity, so startShowsTheEngineViewWithAdLoggingOn can only
		// pass if the activity itself turns the switch on.
		L.debug = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs every main-looper task due within the span. With 0 it runs only tasks already due, such
	 * as the banner's first round posted by setAdsMogoListener, and leaves the 30000 ms repeat
	 * waiting.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * Expects content child 0 to be the engine view and child 1 a holder whose first child is the
	 * banner. The idle(0) runs the banner's first request round before the view is read.
	 */
	private View addBanner(String isTop) {
		activity.addBannerAd("5f1e", isTop);
		idle(0);
		return ((ViewGroup) content().getChildAt(1)).getChildAt(0);
	}

	/**
	 * The thread is joined before idling, so both calls have finished and posted their work before
	 * idle(0) runs it on the main looper.
	 */
	private static void twiceFromTheGame(Runnable call) throws Exception {
		Thread game = new Thread(() -> { call.run(); call.run(); });
		game.start();
		game.join();
		idle(0);
	}

	/**
	 * RelativeLayout stores a set alignment rule as a nonzero value (TRUE is -1) and an unset one
	 * as 0.
	 */
	private static boolean pinned(View banner, int verb) {
		return ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[verb] != 0;
	}

	/**
	 * Over 31 seconds an uncleared banner's round runs at 0 s and again at 30 s, which counts 2. A
	 * banner cleared after its first round counts 1.
	 */
	private static int requestsAfter31Seconds() {
		idle(31);
		return Collections.frequency(logs("AdsMogoU3dDemo"), "onRequestAd ： placeholder");
	}

	/**
	 * Stays null until some PopupWindow has been shown in this test.
	 */
	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void startShowsTheEngineViewWithAdLoggingOn() {
		assertTrue(content().getChildAt(0) instanceof UnityPlayer);
		assertTrue(L.debug);
	}

	@Test
	public void bannerIsPinnedTopOnlyForExactIsTopAndTellsTheGame() throws Exception {
		// Two calls from a game thread plus one more on the main thread still leave a single
		// holder and a single message to the game. addBanner therefore returns the first banner,
		// which is pinned top.
		twiceFromTheGame(() -> activity.addBannerAd("5f1e", "isTop"));
		assertTrue(pinned(addBanner("isTop"), RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(List.of("ads.onAdsMogoReceiveAd()"), logs("Unity"));
		assertEquals(2, content().getChildCount());
		// Builds a new activity, so IsTop, which differs from isTop only in case, places a fresh
		// banner. The test expects that banner at the bottom.
		start();
		assertTrue(pinned(addBanner("IsTop"), RelativeLayout.ALIGN_PARENT_BOTTOM));
	}

	@Test
	public void logSwitchSilencesAndRestoresTheSdkLog() {
		// The log is switched off before the first round, so that round writes nothing under
		// AdsMogoSDK.
		activity.closeAdsMogoLog();
		addBanner("isTop");
		assertEquals(0, logs("AdsMogoSDK").size());
		activity.openAdsMogoLog();
		// The 30000 ms repeat becomes due within these 30 seconds, and with logging back on it
		// writes exactly one line.
		idle(30);
		assertEquals(1, logs("AdsMogoSDK").size());
	}

	@Test
	public void clearThreadStopsTheBannerRequests() {
		addBanner("isTop");
		activity.mogoClearThread();
		assertEquals(1, requestsAfter31Seconds());
	}

	@Test
	public void clearStopsEveryBannerRequest() {
		addBanner("isTop");
		activity.mogoClear();
		assertEquals(1, requestsAfter31Seconds());
	}

	@Test
	public void visibilitySettersHideAndShowTheBanner() {
		// Called before any banner exists; the test only requires that this does not throw.
		activity.setMogoVisibilityGone();
		View banner = addBanner("isTop");
		activity.setMogoVisibilityGone();
		assertEquals(View.GONE, banner.getVisibility());
		activity.setMogoVisibility();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void downloadDialogSwitchDecidesWhetherAClickAsks() {
		View banner = addBanner("isTop");
		activity.showMogoDownloadShowDialog();
		banner.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		activity.closeMogoDownloadShowDialog();
		// Dismissing first keeps the earlier dialog from being the one still showing. The
		// assertSame then proves the second click built no new dialog.
		dialog.dismiss();
		banner.performClick();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void interstitialStartsOnceOnInit() throws Exception {
		// Two init calls leave exactly one readied line, so the load ran only once.
		twiceFromTheGame(() -> activity.initInterstitialAd("5f1e"));
		assertEquals(1, Collections.frequency(logs("AdsMogoU3dDemo"), "onInterstitialReadyed ： placeholder"));
	}

	@Test
	public void interstitialShowsOnlyOnceStartedOverOnePlaceholderView() {
		// Before init there is nothing to show, so no popup appears.
		activity.showInterstitialAd();
		assertNull(latestPopup());
		activity.initInterstitialAd("5f1e");
		idle(0);
		activity.showInterstitialAd();
		PopupWindow first = latestPopup();
		assertTrue(first.isShowing());
		activity.showInterstitialAd();
		// Each show builds its own popup. Content still holds two children, so repeated shows add
		// nothing to it.
		assertNotSame(first, latestPopup());
		assertEquals(2, content().getChildCount());
	}

	@Test
	public void gameLogLineReachesTheLog() {
		activity.showAndroidLog("hello");
		assertEquals(List.of("showLog -->hello"), logs("AdsMogoU3dDemo"));
	}
}
