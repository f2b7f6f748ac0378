package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Launches deutsch as a new process would, with Play services installed and an empty node. */
abstract class AppTest {
	ActivityController<deutsch> controller;
	deutsch activity;
	SharedPreferences prefs;

	@Before
	public void newProcess() throws Exception {
		// Resets by reflection: static final collections are emptied, other static references are
		// nulled, int fields become 0, and every remaining primitive is set to false. That last
		// step means any other primitive static must be boolean, since a long would reject false.
		for (Class<?> type : new Class<?>[]{InterstitialAds.class, UnityAds.class, FirebaseDatabase.class}) {
			for (Field field : type.getDeclaredFields()) {
				field.setAccessible(true);
				if (!Modifier.isStatic(field.getModifiers())) continue;
				if (Modifier.isFinal(field.getModifiers())) {
					if (field.get(null) instanceof Collection) ((Collection<?>) field.get(null)).clear();
				} else if (!field.getType().isPrimitive()) {
					field.set(null, null);
				} else if (field.getType() == int.class) {
					field.set(null, 0);
				} else {
					field.set(null, false);
				}
			}
		}
		// The loop nulled these four Unity ids, so they are set back to empty strings here.
		InterstitialAds.unityPlacementA = InterstitialAds.unityGameIdA = InterstitialAds.unityPlacementB = InterstitialAds.unityGameIdB = "";
		// Drops the path strategies FileProvider cached for an earlier application instance.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
		// AsyncTasks run on the calling thread, so their results are ready once the looper is
		// idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		launch();
	}

	void launch() {
		// setup() runs the lifecycle through resume, so the launch logic has finished before prefs
		// is read.
		controller = Robolectric.buildActivity(deutsch.class).setup();
		activity = controller.get();
		prefs = activity.getSharedPreferences("dwijain", Activity.MODE_PRIVATE);
	}

	/** What the ad stand-ins logged under this tag since the test began. */
	List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	String setting(String name) {
		// Returns null for a name the app has not stored, so it is only meaningful after a launch.
		return prefs.getString(name, null);
	}

	/** Replaces the database node with this config and stamp. */
	void node(long stamp, AdConfig config) {
		ConfigNode node = new ConfigNode();
		node.proliant = stamp;
		node.zaire = config;
		// The node's path is made of two settings, so a launch must have written them first.
		FirebaseDatabase.getInstance().getReference(setting("seasoned") + setting("tracks")).setValue(node);
	}

	/** A config that lets every launch show ads, with these launch and scroll placements. */
	AdConfig config(String launchAd, String scrollAd) {
		AdConfig config = new AdConfig();
		config.persuasion = 100;
		config.sharan = 10;
		config.brought = 20;
		// The default value of dads, which firstLaunch in ConfigSyncTest shows is the one the app
		// uploads, so no promoter mode is turned on.
		config.dads = setting("tome");
		config.nudity21 = launchAd;
		config.nudity22 = scrollAd;
		return config;
	}
}
