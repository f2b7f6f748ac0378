package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The cached config and the database node in every branch of the launch. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest extends AppTest {
	static final String LAUNCH_AD = "admob,launch-unit,5,5,0,1,1000,0";

	AdConfig remote;

	ConfigNode readNode() {
		ConfigNode[] node = new ConfigNode[1];
		FirebaseDatabase.getInstance().getReference(setting("seasoned") + setting("tracks"))
				.addListenerForSingleValueEvent(new ValueEventListener() {
					public void onDataChange(DataSnapshot snapshot) {
						node[0] = snapshot.getValue(ConfigNode.class);
					}

					public void onCancelled(DatabaseError error) {
					}
				});
		return node[0];
	}

	String cached() {
		return prefs.getString("bald", "");
	}

	boolean launchAdLoaded() {
		return log("AdMob").contains("load launch-unit");
	}

	/**
	 * Unlike relaunch in AdsTest, this does not go through newProcess, so static ad state from
	 * earlier launches remains.
	 */
	void relaunchWithNode(long stamp) {
		remote = config(LAUNCH_AD, "");
		node(stamp, remote);
		launch();
	}

	@Test
	public void firstLaunchCachesTheDefaultsAndUploadsThem() {
		long maxVotes = Long.parseLong(setting("sand"));
		// On first launch, the stored stamp equals the "sand" setting, and the same stamp and the
		// cached JSON are uploaded as the node.
		assertEquals(maxVotes, prefs.getLong("wikipedia", 0));
		ConfigNode node = readNode();
		assertEquals(maxVotes, node.proliant);
		assertEquals(cached(), new Gson().toJson(node.zaire));
		assertEquals(Long.parseLong(setting("blacks")), node.zaire.persuasion);
		assertEquals(setting("tome"), node.zaire.dads);
		assertEquals("", node.zaire.nudity21);
	}

	@Test
	public void anotherStampReplacesTheCacheAndItsAdsLoad() {
		relaunchWithNode(200);

		assertEquals(new Gson().toJson(remote), cached());
		assertEquals(200, prefs.getLong("wikipedia", 0));
		assertTrue(launchAdLoaded());
	}

	@Test
	public void theSameStampKeepsTheCache() {
		String defaults = cached();
		// The node is written with the stamp already stored, so the launch keeps the defaults and
		// loads no ad.
		relaunchWithNode(Long.parseLong(setting("sand")));

		assertEquals(defaults, cached());
		assertFalse(launchAdLoaded());
	}

	@Test
	public void stamp999KeepsACurrentCacheAndReplacesAnOlderOne() {
		String defaults = cached();
		// Stamp 999 against a stored stamp equal to "sand" keeps the cache.
		relaunchWithNode(999);
		assertEquals(defaults, cached());
		assertFalse(launchAdLoaded());

		// Once the stored stamp is one below "sand" (99 when "sand" is 100), stamp 999 replaces
		// the cache and is stored itself.
		prefs.edit().putLong("wikipedia", Long.parseLong(setting("sand")) - 1).commit();
		launch();
		assertEquals(new Gson().toJson(remote), cached());
		assertEquals(999, prefs.getLong("wikipedia", 0));
		assertTrue(launchAdLoaded());
	}

	@Test
	public void offlineOrWithoutPlayServicesTheCachedConfigIsUsed() {
		String withAd = new Gson().toJson(config(LAUNCH_AD, ""));
		prefs.edit().putString("bald", withAd).commit();
		// The node holds a config without ads, so the AdMob load shows the launch ad came from the
		// cache.
		node(200, config("", ""));

		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network the node is not read, and the cache stays as written.
		shadowOf(network).setActiveNetworkInfo(null);
		launch();
		assertEquals(withAd, cached());
		assertEquals(Collections.singletonList("load launch-unit"), log("AdMob").subList(0, 1));

		shadowOf(network).setActiveNetworkInfo(online);
		// Back online but without Play services, the node is likewise skipped.
		shadowOf(activity.getPackageManager()).deletePackage("com.google.android.gms");
		launch();
		assertEquals(withAd, cached());
		assertEquals(Arrays.asList("load launch-unit", "show launch-unit", "load launch-unit"), log("AdMob").subList(0, 3));
	}

	@Test
	public void aPromoterConfigTurnsOnErrorMessagesAndLoadsNoAd() {
		remote = config(LAUNCH_AD, "");
		// Switching dads to the "struct" setting is what makes the config a promoter one.
		remote.dads = setting("struct");
		node(200, remote);
		launch();

		assertTrue(prefs.getBoolean("promoter", false));
		assertFalse(launchAdLoaded());
	}
}
