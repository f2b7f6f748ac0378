package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The launch and scroll interstitials of each network, their caps and release. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {
	/**
	 * Joins the network setting, the unit and the rules with commas; ad("reciprocal", "u",
	 * "5,5,0,1,1000,0") gives the value of setting "reciprocal" followed by ",u,5,5,0,1,1000,0".
	 */
	String ad(String network, String unit, String rules) {
		return setting(network) + "," + unit + "," + rules;
	}

	/**
	 * Starts at 200, away from the stamp a first launch stores (100, as GalleryTest asserts), so
	 * the first relaunch already counts as a changed node.
	 */
	long stamp = 200;

	/**
	 * Each call takes a new stamp, because a node with an unchanged stamp leaves the cached config
	 * in place.
	 */
	void relaunch(AdConfig config) {
		node(stamp++, config);
		launch();
	}

	/**
	 * Builds a daily counter key: the counter name, then java.sql.Date's yyyy-mm-dd form of today
	 * with its dashes removed (eight digits), then the placement setting.
	 */
	String today(String counter, String placement) {
		return counter + new Date(System.currentTimeMillis()).toString().replace("-", "") + setting(placement);
	}

	/** Moves the gallery selection until the countdown before a scroll ad starts. */
	ShadowActivity.IntentForResult scrollUntilCountdown() {
		Gallery gallery = (Gallery) activity.findViewById(R.id.holy);
		// Cycles the selection through positions 1, 2, 0, and so on, so every step is a real
		// change, and idles the looper after each one. It gives up after 59 steps.
		for (int i = 1; i < 60 && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) {
			gallery.setSelection(i % 3);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Null when no countdown started, which the promoter case relies on.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Runs the countdown to its end, or leaves it with back, and hands its result to deutsch. */
	void countdown(ShadowActivity.IntentForResult started, boolean wait) {
		assertEquals(subramani.class.getName(), started.intent.getComponent().getClassName());
		// The countdown is built separately, so its result has to be handed back by hand on the
		// last line.
		subramani countdown = Robolectric.buildActivity(subramani.class, started.intent).setup().get();
		if (wait) {
			// Idling for the full "villages" time lets the timer reach onFinish, which sets
			// RESULT_OK; backing out leaves the default RESULT_CANCELED.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started.intent.getLongExtra("villages", 0)));
		} else {
			countdown.onBackPressed();
		}
		shadowOf(activity).receiveResult(started.intent, shadowOf(countdown).getResultCode(), null);
	}

	@Test
	public void launchAdShowsForEachNetwork() throws Exception {
		// The last rule field is 0, so no countdown is started and the ad is loaded and shown
		// during the launch itself.
		relaunch(config(ad("reciprocal", "admob-unit", "5,5,0,1,1000,0"), ""));
		assertEquals(Arrays.asList("load admob-unit", "show admob-unit"), log("AdMob"));
		assertEquals(1, InterstitialAds.showsToday(activity, setting("dense")));

		newProcess();
		relaunch(config(ad("trusts", "fb-unit", "5,5,0,1,1000,0"), ""));
		assertEquals(Arrays.asList("load fb-unit", "show fb-unit"), log("FacebookAds"));

		newProcess();
		// A Unity unit "game#video" is split at '#' into the game id that is initialized and the
		// placement that is shown.
		relaunch(config(ad("fighters", "game#video", "5,5,0,1,1000,0"), ""));
		assertEquals(Arrays.asList("initialize game", "show video"), log("UnityAds"));
		// For Unity, the asserted count is clicksToday rather than showsToday.
		assertEquals(1, InterstitialAds.clicksToday(activity, setting("dense")));
	}

	@Test
	public void admobLaunchAdWaitsForTheCountdown() {
		relaunch(config(ad("reciprocal", "admob-unit", "5,5,0,1,1000,3000"), ""));
		assertEquals(Collections.singletonList("load admob-unit"), log("AdMob"));
		countdown(shadowOf(activity).getNextStartedActivityForResult(), false);
		// A cancelled countdown shows nothing and does not reload.
		assertEquals(Collections.singletonList("load admob-unit"), log("AdMob"));

		launch();
		countdown(shadowOf(activity).getNextStartedActivityForResult(), true);
		// The log then reads load, load, show, because the second launch loads again before its
		// countdown ends.
		assertEquals("show admob-unit", log("AdMob").get(2));
	}

	@Test
	public void scrollAdShowsAfterTheCountdownForEachNetwork() throws Exception {
		String[][] networks = {{"reciprocal", "AdMob", "scroll-unit"}, {"trusts", "FacebookAds", "scroll-unit"},
				{"fighters", "UnityAds", "game#scroll-unit"}};
		for (int shows = 1; shows <= networks.length; shows++) {
			String[] network = networks[shows - 1];
			newProcess();
			relaunch(config("", ad(network[0], network[2], "5,5,0,1,1000,2000")));
			countdown(scrollUntilCountdown(), true);
			assertEquals("show scroll-unit", log(network[1]).get(log(network[1]).size() - 1));
			// Expects 1, 2, 3 across the loop because the preference counters outlive newProcess.
			assertEquals(shows, InterstitialAds.showsToday(activity, setting("lama")));
		}
	}

	@Test
	public void scrollAdWaitsForAFinishedCountdownThenEveryBroughtViewsAndIsReloadedOnResume() {
		AdConfig config = config("", ad("reciprocal", "scroll-unit", "5,5,0,1,1000,2000"));
		// Sets the number of adapter views that must pass before a scroll ad is due.
		config.brought = 3;
		relaunch(config);
		controller.pause().resume();
		// A pause and resume while the ad is still loaded adds no second load.
		assertEquals(Collections.singletonList("load scroll-unit"), log("AdMob"));

		countdown(scrollUntilCountdown(), false);
		assertEquals(Collections.singletonList("load scroll-unit"), log("AdMob"));

		Gallery gallery = (Gallery) activity.findViewById(R.id.holy);
		// Three more views after the cancelled countdown start nothing; the fourth one starts it.
		for (int views = 0; views < 3; views++) {
			gallery.getAdapter().getView(0, null, gallery);
		}
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
		gallery.getAdapter().getView(0, null, gallery);
		countdown(shadowOf(activity).getNextStartedActivityForResult(), true);
		controller.pause().resume();
		assertEquals(Arrays.asList("load scroll-unit", "show scroll-unit", "load scroll-unit"), log("AdMob"));
		// The count of 2 comes after one cancelled countdown and one finished one.
		assertEquals(2, InterstitialAds.showsToday(activity, setting("lama")));
	}

	@Test
	public void dailyCapsAndShareHoldTheLaunchAdBack() {
		relaunch(config(ad("reciprocal", "u", "5,5,0,1,1000,0"), ""));
		// With today's "champions" counter at 5 the launch shows nothing, so the log keeps only
		// the first load and show. The "brushes" counter at 5 and persuasion 0 each hold the ad
		// back in the same way.
		prefs.edit().putLong(today("champions", "dense"), 5).commit();
		launch();
		assertEquals(2, log("AdMob").size());

		prefs.edit().remove(today("champions", "dense")).putLong(today("brushes", "dense"), 5).commit();
		launch();
		assertEquals(2, log("AdMob").size());

		prefs.edit().remove(today("brushes", "dense")).commit();
		AdConfig noShare = config(ad("reciprocal", "u", "5,5,0,1,1000,0"), "");
		noShare.persuasion = 0;
		relaunch(noShare);
		assertEquals(2, log("AdMob").size());
	}

	@Test
	public void launchAdFollowsTheAfterEveryAndMaxRule() {
		// With rule fields "99,5,1,2", the first launch shows nothing, the second shows, the third
		// skips and the fourth shows again.
		relaunch(config(ad("reciprocal", "u", "99,5,1,2,1000,0"), ""));
		assertEquals(0, log("AdMob").size());
		launch();
		assertEquals(2, log("AdMob").size());
		launch();
		assertEquals(2, log("AdMob").size());
		launch();
		assertEquals(4, log("AdMob").size());

		// With the fifth field at 1, no further ad follows the two shows already counted today.
		relaunch(config(ad("reciprocal", "u", "99,5,0,1,1,0"), ""));
		assertEquals(4, log("AdMob").size());
	}

	@Test
	public void destroyReleasesTheAds() throws Exception {
		relaunch(config(ad("trusts", "launch-unit", "5,5,0,1,1000,0"), ad("trusts", "scroll-unit", "5,5,0,1,1000,0")));
		controller.pause().stop().destroy();
		assertTrue(log("FacebookAds").containsAll(Arrays.asList("destroy launch-unit", "destroy scroll-unit")));

		newProcess();
		relaunch(config("", ad("reciprocal", "scroll-unit", "5,5,0,1,1000,0")));
		assertTrue(InterstitialAds.gmsInterstitialB.isLoaded());
		controller.pause().stop().destroy();
		assertNull(InterstitialAds.gmsInterstitialB);
	}

	@Test
	public void unknownNetworkOrUnityIdWithoutGameShowsNoAdAndTellsOnlyAPromoter() throws Exception {
		// An unknown network and a Unity id without '#' produce no Unity call and, for a
		// non-promoter config, no toast.
		relaunch(config(ad("tome", "u", "5,5,0,1,1000,0"), ad("fighters", "no-game", "5,5,0,1,1000,0")));
		controller.pause().resume();
		assertEquals(Collections.emptyList(), log("UnityAds"));
		assertEquals(0, ShadowToast.shownToastCount());

		newProcess();
		AdConfig promoter = config("", ad("tome", "u", "5,5,0,1,1000,0"));
		relaunch(promoter);
		controller.pause().resume();
		assertEquals(0, ShadowToast.shownToastCount());

		newProcess();
		// Only this value of dads turns on error toasts; scrolling then toasts instead of starting
		// a countdown.
		promoter.dads = setting("struct");
		relaunch(promoter);
		controller.pause().resume();
		assertEquals(setting("erectile"), ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		assertNull(scrollUntilCountdown());
		assertTrue(ShadowToast.shownToastCount() > toasts);
	}
}
