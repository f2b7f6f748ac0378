/*
 * Exercises the wallpaper screen deutsch end to end: the launch counters, the thumbnail gallery
 * and preview, setting the wallpaper, saving to Downloads with and without storage permission,
 * sharing through a content URI, the conserv result screen and the subramani countdown. NATIVE
 * graphics gives bitmaps real pixels, so the tests compare the pixel at (10, 10) with SUNSET. Each
 * test runs after AppTest's launch with the second thumbnail already selected, and most of them
 * check the preference counters the action updates and the activity it starts.
 */
package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Start, browse, set, save, share, countdown and result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTest {
	/**
	 * The opaque ARGB pixel expected at (10, 10) of the second wallpaper.
	 */
	static final int SUNSET = 0xffff7043;

	@Before
	public void selectSecond() {
		select(1);
	}

	void select(int position) {
		((Gallery) activity.findViewById(R.id.holy)).setSelection(position);
		// Idling lets the work triggered by the selection reach the main looper before any
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call takes an intent off the started queue, so a second call returns the next one, or
	 * null.
	 */
	Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	File savedFile() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"wallpaper_sunset_hd.png");
	}

	@Test
	public void startLoadsSettingsCountsLaunchAndShowsOneThumbnailPerWallpaper() {
		assertEquals(3, ((Gallery) activity.findViewById(R.id.holy)).getAdapter().getCount());
		assertEquals(1, prefs.getLong("grande", 0));
		assertEquals(0, prefs.getLong("equality", -1));
		// The draw stored under "provider" plus the "dense" setting lies between 1 and 100.
		long draw = prefs.getLong("provider" + prefs.getString("dense", ""), 0);
		assertTrue(draw >= 1 && draw <= 100);
		assertEquals(100, prefs.getLong("wikipedia", 0));

		// A second launch raises the "grande" launch count from 1 to 2.
		Robolectric.buildActivity(deutsch.class).setup();
		assertEquals(2, prefs.getLong("grande", 0));
	}

	@Test
	public void selectingAThumbnailShowsItsFullImage() {
		Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.dunn)).getDrawable()).getBitmap();
		assertEquals(SUNSET, preview.getPixel(10, 10));
		// The full image is 800 pixels high.
		assertEquals(800, preview.getHeight());
	}

	@Test
	public void setMakesTheSelectedImageTheWallpaperAndOpensTheResult() {
		click(R.id.heramba);

		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(SUNSET, wallpaper.getPixel(10, 10));
		// Setting raises both "equality" and "blanket" to 1 and copies "operate" into
		// "hypothesis".
		assertEquals(1, prefs.getLong("equality", 0));
		assertEquals(1, prefs.getLong("blanket", 0));
		assertEquals(prefs.getString("operate", null), prefs.getString("hypothesis", null));
		assertEquals(conserv.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void saveWithPermissionCopiesToDownloadsAndRegistersIt() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(R.id.cubes);
		assertSaved();
	}

	@Test
	public void saveAfterPermissionIsGrantedResumes() {
		click(R.id.cubes);
		// Without the permission, the click requests it and writes nothing.
		assertFalse(savedFile().exists());
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// The click also started an activity; taking it here leaves assertSaved to see only the
		// one started after the save.
		nextStarted();

		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Request code 0 with a granted result is what resumes the save.
		activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		assertSaved();
	}

	@Test
	public void refusedPermissionSavesNothing() {
		click(R.id.cubes);
		nextStarted();
		activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED});

		assertFalse(savedFile().exists());
		// After a denial nothing more is started and "albert" stays 0.
		assertNull(nextStarted());
		assertEquals(0, prefs.getLong("albert", 0));
	}

	void assertSaved() {
		assertEquals(SUNSET, BitmapFactory.decodeFile(savedFile().getPath()).getPixel(10, 10));
		// The saved file is registered with the media provider through its absolute path in the
		// "_data" column.
		assertEquals(savedFile().getAbsolutePath(), shadowOf(activity.getContentResolver())
				.getInsertStatements().get(0).getContentValues().getAsString("_data"));
		assertTrue(prefs.getString("hypothesis", "").endsWith("wallpaper_sunset_hd.png"));
		assertEquals(1, prefs.getLong("albert", 0));
		assertEquals(1, prefs.getLong("nudist", 0));
		assertEquals(conserv.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void shareOffersAContentUriOfThePng() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(R.id.evolution);

		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent; the stream extra is a content URI that can be read
		// back as the same PNG.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertEquals("image/png", share.getType());
		Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
		assertEquals(SUNSET, shared.getPixel(10, 10));
	}

	@Test
	public void resultScreenShowsTheSavedPath() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(R.id.cubes);

		conserv result = Robolectric.buildActivity(conserv.class, nextStarted()).setup().get();
		assertEquals(prefs.getString("hypothesis", null),
				((TextView) result.findViewById(R.id.hypothesis)).getText().toString());
	}

	@Test
	public void countdownReturnsOkAtTheEndAndCancelledOnBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), subramani.class)
				.putExtra("villages", 3000L).putExtra("flee", "Ad in");
		subramani countdown = Robolectric.buildActivity(subramani.class, intent).setup().get();
		// The first tick comes at start with about 3000 ms left: (3000 + 999) / 1000 = 3, so the
		// text reads "Ad in 3".
		assertEquals("Ad in 3", ((TextView) countdown.findViewById(R.id.flee)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertTrue(countdown.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());

		subramani left = Robolectric.buildActivity(subramani.class, intent).setup().get();
		// Backing out finishes the countdown without setting a result, so the code stays
		// RESULT_CANCELED.
		left.onBackPressed();
		assertTrue(left.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
	}
}
