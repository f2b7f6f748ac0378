/*
 * Shows a horizontal gallery of bundled wallpaper images and lets the user set, save or share the
 * selected one, while deciding whether to load interstitial ads. On create it decodes a raw
 * resource into the "dwijain" preferences and reads its settings from them. It then compares the
 * locally stored config stamp with a stamp under dbRoot plus "tracks" in Firebase Realtime
 * Database, fetching or uploading the config as needed before checkAds() may run. The config is
 * kept as Gson JSON under "bald" with its stamp under "wikipedia", and checkAds(), showScrollAd(),
 * onResume() and ImageAdapter.getView() all re-read it from there. A gallery selection starts a
 * BitmapLoadTask that decodes the full image off the main thread, and a storage permission request
 * is finished in onRequestPermissionsResult() according to pendingAction.
 */
package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own listener, so onItemSelected and onClick receive every gallery selection
 * and button click wired up in setupViews().
 */
public class deutsch extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {
	private Gallery gallery;
	private ImageView wallpaperView;

	/**
	 * The bitmap now shown in wallpaperView; BitmapLoadTask recycles it before replacing it, so no
	 * other code may keep drawing it.
	 */
	private Bitmap currentBitmap;
	/**
	 * The decode in flight, or null once its result is shown; onItemSelected cancels it before
	 * starting another and onDestroy cancels it for good.
	 */
	private BitmapLoadTask loadTask;
	/**
	 * Thumbnail ids drawn by ImageAdapter, filled from R.array.ainesh.
	 */
	private ArrayList<Integer> wallpaperIds;
	/**
	 * Full-size ids used by set, save, share and BitmapLoadTask, filled from R.array.jukebox; one
	 * gallery position indexes both lists, so they must line up entry for entry.
	 */
	private ArrayList<Integer> resourceIds;


	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	String aloudValue,annualValue,familyValue;

	String keyOne;     //provider
	String keyTwo;
	String launchPlacement;
	String scrollPlacement;
	String keyFive;
	String keySix;
	String keySeven;
	String keyEight;
	String keyNine;
	String keyTen;
	String expectedDads;
	String dadsValue;
	String plymouthValue;

	String fileBase;
	String cacheDirName;
	String fileSuffix;
	String dataPrefix;
	String bulldogsValue;
	String pathSep;
	String fileTail;
	String fileExt;
	String mediaDataColumn;
	String mediaDateColumn;
	String mediaTitleColumn;
	String dbRoot;
	String resType;
	boolean skipLoad;
	String chooserTitle;

	String crowdKey;
	String compareKey;
	String compareValue;
	String firstRunKey;

	String empty;
	String unusedEquestrian;

	/**
	 * Counts getView calls since the last scroll ad; ImageAdapter resets it to zero each time it
	 * calls showScrollAd().
	 */
	int scrollCount = 0;
	long maxVotes,grantedValue;

	/**
	 * Number of onResume calls in this activity instance; the first resume follows onCreate and is
	 * skipped, and later ones prepare the scroll ad again.
	 */
	long resumeCount;
	/**
	 * Scroll ads triggered so far; zero selects the sharan threshold in getView, and any higher
	 * count selects the brought threshold.
	 */
	long scrollAdCount;

	AdConfig config;

	int maxValue;
	/**
	 * Drawn once per onCreate in the range 1 to maxValue; checkAds() compares it with
	 * config.persuasion to decide whether ads stay enabled for this launch.
	 */
	long randomThreshold;

	/**
	 * 1 means save and 2 means share; it is set before asking for storage permission so that
	 * onRequestPermissionsResult knows which action to finish.
	 */
	int pendingAction;

	int permissionRequestCode;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resumeCount = 0;
		scrollAdCount = 0;

		// All state lives in this one private preferences file; after each apply() the code
		// fetches it again into prefs.
		prefs = getSharedPreferences("dwijain", MODE_PRIVATE);

		editor = prefs.edit();
		// Must run before the reads below, because it writes the name/value pairs they read.
		loadPrefsFromRaw();

		//================= Load Preference=================
		empty = "";
		aloudValue = prefs.getString("aloud", empty);
		annualValue = prefs.getString("annual", empty);
		compareKey = prefs.getString("costello", empty);
		keyOne = prefs.getString("phillip", empty);
		keyTwo = prefs.getString("scrolls", empty);
		firstRunKey = prefs.getString("tripod", empty);
		launchPlacement = prefs.getString("dense", empty);
		scrollPlacement = prefs.getString("lama", empty);
		crowdKey = prefs.getString("crowd", empty);
		keyFive = prefs.getString("offensive", empty);
		keySix = prefs.getString("imaging", empty);
		keyTen = prefs.getString("relays", empty);
		keySeven = prefs.getString("search", empty);
		keyEight = prefs.getString("kavi", empty);
		dbRoot = prefs.getString("seasoned", empty);

		keyNine = prefs.getString("haha", empty);
		compareValue = prefs.getString("bacteria", empty);


		expectedDads = prefs.getString("struct", empty);
		dadsValue = prefs.getString("tome", empty);
		plymouthValue = prefs.getString("plymouth", empty);


		fileBase = prefs.getString("guam", empty);
		cacheDirName = prefs.getString("rijul", empty);



		fileSuffix = prefs.getString("grading", empty);

		dataPrefix = prefs.getString("pembroke", empty);


		bulldogsValue = prefs.getString("bulldogs", empty);

		pathSep = prefs.getString("supplement", empty);

		fileTail = prefs.getString("happier", empty);

		fileExt = prefs.getString("slides", empty);


		mediaDataColumn = prefs.getString("deaf", empty);

		mediaDateColumn = prefs.getString("lyons", empty);

		mediaTitleColumn = prefs.getString("greater", empty);






		familyValue = prefs.getString("family", empty);

		resType = prefs.getString("auto", empty);

		chooserTitle = prefs.getString("reeves", empty);


		// "sand" must hold a decimal number (or aloudValue when absent), else parseLong throws and
		// onCreate fails; maxVotes serves as the default config stamp.
		maxVotes = Long.parseLong(prefs.getString("sand", aloudValue));
		grantedValue = Long.parseLong(prefs.getString("chinthanaichelvan", aloudValue));


		// maxValue must be positive, because Random.nextInt throws for a bound of zero or less; it
		// is also passed as the PNG quality in shareWallpaper.
		maxValue = Integer.parseInt(prefs.getString("sand",aloudValue));


		scrollCount = 0;

		InterstitialAds.loadSettings(this);


		Random r = new Random();
		// Example: with maxValue 100 the threshold is one of 1 to 100, each equally likely.
		randomThreshold = r.nextInt(maxValue) + 1;

		editor = prefs.edit();
		editor.putString("december", firstRunKey);

		// "grande" counts launches across sessions, while "equality", "albert" and "ferdinand" are
		// reset to zero below and so count only since this launch.
		long grande=prefs.getLong(empty+"grande", 0);

		editor.putLong(empty + "grande", 1+grande);




		editor.putLong(empty + "equality", 0);
		editor.putLong(empty+"albert",0);
		editor.putLong(empty+"ferdinand",0);


		// Each key read above gets its own value in 1 to maxValue, stored under "provider"
		// followed by that key.
		Random rand = new Random();
		int r1 = rand.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+keyOne,r1);

		Random rand2 = new Random();
		int r2 = rand2.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+keyTwo,r2);

		Random rand3 = new Random();
		int r3 = rand3.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+launchPlacement,r3);

		Random rand4 = new Random();
		int r4 = rand4.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+scrollPlacement,r4);

		Random rand5 = new Random();
		int r5 = rand5.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+keyFive,r5);

		Random rand6 = new Random();
		int r6 = rand6.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+keySix,r6);

		Random rand7 = new Random();
		int r7 = rand7.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+keySeven,r7);

		Random rand8 = new Random();
		int r8 = rand8.nextInt(maxValue) + 1;
		editor.putLong(empty+"provider"+keyEight,r8);








		// Each launch starts with ads enabled and "promoter" off; checkAds() may then flip either
		// one.
		editor.putBoolean(empty+"mentors",true);
		editor.putBoolean(empty+"promoter",false);

		String appVersion=prefs.getString(empty+"logon",empty);
		editor.putString(empty+"flee",appVersion);

		// apply() writes to disk asynchronously, but SharedPreferences updates its in-memory
		// values at once, so the reads that follow already see them.
		editor.apply();


		prefs = getSharedPreferences("dwijain", MODE_PRIVATE);


		setupViews();


		// An absent "bald" leaves cacheState.zaire unset and localStamp at 0, which marks that no
		// config is stored.
		Gson gson = new Gson();
		String json = prefs.getString("bald", empty);
		cacheState = new ConfigNode();
		localStamp=0L;
		if (!json.equals(empty)) {
			cacheState.zaire = gson.fromJson(json, AdConfig.class);
			localStamp= prefs.getLong("wikipedia", 0);
			cacheState.proliant = localStamp;
		}


		// With no stored config, the defaults from preferences are saved with stamp maxVotes, so
		// localStamp >= maxVotes holds and the fallback paths below still call checkAds().
		if (localStamp==0) {
			saveLocalConfig();
			localStamp=maxVotes;
		}


		if (isNetworkConnected()) {
			try
			{

				if(isPlayServicesAvailable(this))
				{
					remoteStamp=null;
					database = FirebaseDatabase.getInstance();
					// dbRef and the listener both point at the "proliant" child, which holds only
					// the config stamp; a single-value listener fires once and does not keep
					// listening.
					dbRef = database.getReference(dbRoot+prefs.getString("tracks", empty)).child("proliant");
					dataLoaded = false;
					database.getReference(dbRoot+prefs.getString("tracks", empty)).child("proliant").addListenerForSingleValueEvent(new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot dataSnapshot) {
							dataLoaded = true;
							remoteStamp = dataSnapshot.getValue(Long.class);
							// A missing remote stamp means there is no remote config yet: the
							// defaults are uploaded and treated as stamp maxVotes, so a fresh
							// local config with that stamp matches.
							if (remoteStamp == null)
							{
								uploadConfig();
								remoteStamp = maxVotes;
							}

							// Use the stored config when the remote stamp matches, otherwise fetch it again
							if (remoteStamp.equals(localStamp))
							{
								checkAds();
							}
							else if (remoteStamp==999)
							{
								// A remote stamp of 999 keeps any stored config whose stamp is at
								// least maxVotes; a lower stored stamp causes a full fetch.
								if (localStamp>=maxVotes) {
									checkAds();
								}
								else{
									fetchRemoteConfig();
								}
							}
							else{
								// Any other mismatch, for example a local stamp 5 against a remote
								// stamp 6, replaces the stored config with the remote one.
								fetchRemoteConfig();
							}
						}

						@Override
						public void onCancelled(DatabaseError error) {
							// On a failed read the ad check runs only when the stored stamp is at
							// least maxVotes; otherwise no ads are set up in this launch.
							dataLoaded = true;


							SharedPreferences prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
							// The error text is shown only while "promoter" is set, which
							// checkAds() does when config.dads equals expectedDads.
							boolean promoter = prefs.getBoolean(empty + "promoter", false);
							if (promoter)
							{
								Toast.makeText(deutsch.this,
										error.getMessage(), Toast.LENGTH_LONG).show();
							}
							if (localStamp>=maxVotes) {
								checkAds();

							}
						}
					});


				}
				else {
					SharedPreferences prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
					boolean promoter = prefs.getBoolean(empty + "promoter", false);
					if (promoter)
					{
						Toast.makeText(deutsch.this,
								"ther", Toast.LENGTH_LONG).show();
					}

					// Without Play services the stored config is used, as in the offline case.
					if (localStamp>=maxVotes) {
						checkAds();
					}

				}
			}
			catch (Exception e) {
				// Any exception from the Firebase setup falls back to the same stored-config
				// check.
				SharedPreferences prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
				boolean promoter = prefs.getBoolean(empty + "promoter", false);
				if (promoter)
				{
					Toast.makeText(deutsch.this,
							e.getMessage(), Toast.LENGTH_LONG).show();
				}
				if (localStamp>=maxVotes) {
					checkAds();
				}
			}

		}

		else{
			// With no network only the stored config is used.
			if (localStamp>=maxVotes) {
				checkAds();
			}
		}



	}

	private void requestStoragePermission() {
		// The request carries permissionRequestCode, but the result handler does not compare it
		// and relies on pendingAction instead.
		ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE},
				permissionRequestCode);
	}

	private void uploadConfig() {

		// Builds the default config from preference strings; the four numeric keys must parse as
		// longs or this throws, and all eight placement strings start empty.
		freshConfig = new AdConfig();
		freshConfig.persuasion = Long.parseLong(prefs.getString("blacks",empty));
		freshConfig.mpeg=0;
		freshConfig.sharan = Long.parseLong(prefs.getString("minutes",empty));
		freshConfig.brought = Long.parseLong(prefs.getString("connor",empty));
		freshConfig.carrier = Long.parseLong(prefs.getString("rwanda",empty));
		freshConfig.midwest = prefs.getString("shankar",empty);
		freshConfig.nashville = prefs.getString("illegal",empty);
		freshConfig.saltwater=prefs.getString("jaichand",empty);
		freshConfig.dads=dadsValue;
		freshConfig.nudity11 = empty;
		freshConfig.nudity12 = empty;
		freshConfig.nudity21 = empty;
		freshConfig.nudity22 = empty;
		freshConfig.nudity31 = empty;
		freshConfig.nudity32 = empty;
		freshConfig.nudity41 = empty;
		freshConfig.nudity42 = empty;
		// The stamp and the config are written together in one setValue, at the node that the
		// stamp read treats as its parent.
		ConfigNode temp = new ConfigNode();
		temp.proliant=maxVotes;
		temp.zaire=freshConfig;
		database.getReference(dbRoot+prefs.getString("tracks", empty)).setValue(temp);
	}



	private void saveLocalConfig() {

		// Builds the same defaults as uploadConfig(), but stores them locally as JSON under "bald"
		// with stamp maxVotes under "wikipedia" instead of sending them to the database.
		freshConfig = new AdConfig();
		freshConfig.persuasion = Long.parseLong(prefs.getString("blacks",empty));
		freshConfig.mpeg=0;
		freshConfig.sharan = Long.parseLong(prefs.getString("minutes",empty));
		freshConfig.brought = Long.parseLong(prefs.getString("connor",empty));
		freshConfig.carrier = Long.parseLong(prefs.getString("rwanda",empty));
		freshConfig.midwest = prefs.getString("shankar",empty);
		freshConfig.nashville = prefs.getString("illegal",empty);
		freshConfig.saltwater=prefs.getString("jaichand",empty);
		freshConfig.dads=dadsValue;
		freshConfig.nudity11 = empty;
		freshConfig.nudity12 = empty;
		freshConfig.nudity21 = empty;
		freshConfig.nudity22 = empty;
		freshConfig.nudity31 = empty;
		freshConfig.nudity32 = empty;
		freshConfig.nudity41 = empty;
		freshConfig.nudity42 = empty;
		Gson gson = new Gson();
		String value = gson.toJson(freshConfig);
		editor.putLong(empty + "wikipedia",maxVotes);
		editor.putString(empty + "bald", value);
		editor.apply();
		prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
	}

	private void fetchRemoteConfig() {
		// Reads the whole node once; a null result from an empty node leaves the stored config
		// unchanged and skips the ad check.
		database.getReference(dbRoot+prefs.getString("tracks", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				remoteData = null;
				remoteData = dataSnapshot.getValue(ConfigNode.class);
				if (remoteData != null) {
					editor = prefs.edit();
					Gson gson1 = new Gson();
					// Only the config part is stored as JSON; the stamp goes under "wikipedia" so
					// that the next launch compares it with the remote one.
					String value = gson1.toJson(remoteData.zaire);
					editor.putString(empty + "bald", value);
					editor.putLong(empty + "wikipedia",remoteData.proliant);
					editor.apply();
					prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
					checkAds();


				}
			}

			@Override
			public void onCancelled(DatabaseError error) {
				// A failed fetch shows a fixed toast and skips checkAds(), so no ads are set up in
				// this launch.
				Toast.makeText(deutsch.this,
						"notices", Toast.LENGTH_LONG).show();
			}
		});
	}

	private void checkAds()
	{


							// Reads the config the startup path just stored; the parsed object
							// stays in config and is used later by onResume().
							config = new Gson().fromJson(prefs.getString("bald", empty), AdConfig.class);






							// Example: with persuasion 30 and maxValue 100, thresholds 31 to 100
							// turn ads off, so about 70 launches in 100 run without ads; if
							// persuasion is at least maxValue, ads are never turned off here.
							if (randomThreshold>config.persuasion) {
								editor.putBoolean(empty+"mentors",false);
								editor.apply();

								prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
							}


							// When dads matches, only the promoter flag is set and neither
							// placement is prepared.
							if (config.dads.equals(expectedDads)) {
								editor.putBoolean(empty+"promoter",true);
								editor.apply();

								prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
							}

							else{
								// Null fields become empty strings before PlacementConfig parses them.
								if (config.nudity21==null) { config.nudity21=empty; }
								 PlacementConfig launchConfig=new PlacementConfig(config.nudity21);

								// Each placement passes the same gates in order: the daily show
								// and click caps from its PlacementConfig, then "acne" below 1,
								// then the "mentors" flag.
								if ((InterstitialAds.showsToday(this,launchPlacement))<launchConfig.maxShows && (InterstitialAds.clicksToday(this,launchPlacement))<launchConfig.maxClicks)
								{

									if (prefs.getLong(empty + "acne", 0)<1)
									{

										if (prefs.getBoolean(empty+"mentors",false))
										{
											// The launch ad is loaded and shown at once, but only
											// when InterstitialAds.isDue accepts the
											// after/every/max schedule for this placement.
											if (InterstitialAds.isDue(this,launchPlacement,launchConfig.after,launchConfig.every, launchConfig.max) )
											{
												InterstitialAds.setAdNetwork(launchConfig.network);
												InterstitialAds.loadAndShow(launchConfig.unitId,this,launchConfig.countdownMillis,launchPlacement);
											}
										}



									}


								}
								if (config.nudity22==null) { config.nudity22=empty; }
								 // The scroll ad is only preloaded here; showScrollAd() shows it
								 // later from the gallery.
								 PlacementConfig scrollConfig=new PlacementConfig(config.nudity22);

								if ((InterstitialAds.showsToday(this,scrollPlacement))<scrollConfig.maxShows && (InterstitialAds.clicksToday(this,scrollPlacement))<scrollConfig.maxClicks)
								{

									if (prefs.getLong(empty + "acne", 0)<1)
									{

										if (prefs.getBoolean(empty+"mentors",false))
										{
											InterstitialAds.setAdNetwork(scrollConfig.network);
											InterstitialAds.preload(scrollConfig.unitId,this,scrollPlacement);


										}

									}


								}


							}


	}















	/**
	 * Check for access to the external storage.
	 *
	 * @return Whether or not external storage access has been granted.
	 */
	public boolean hasStoragePermission() {
		// Only WRITE_EXTERNAL_STORAGE is checked; below API 23 permissions are granted at install
		// and onClick skips this check.
		int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return permissionState == PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * Uses the full image from resourceIds at the gallery position. On success, onWallpaperSet()
	 * records it and opens conserv.
	 */
	private void setAsWallpaper(int position) {

		// The full-size image, not the gallery thumbnail, is streamed straight to setWallpaper;
		// try-with-resources closes the stream whether or not that call fails.
		try (InputStream wallpaperStream = getResources().openRawResource(resourceIds.get(position))) {
			setWallpaper(wallpaperStream);
			setResult(RESULT_OK);
			onWallpaperSet();
		} catch (IOException e) {
			Log.e("chatting", e.getMessage());
		}

	}

	private void showScrollAd()
	{
		// Re-parsed on each call, so a config stored after startup is picked up.
		config = new Gson().fromJson(prefs.getString("bald", empty), AdConfig.class);


			if (config.nudity22 == null) { config.nudity22 = empty; }
			PlacementConfig scrollConfig = new PlacementConfig(config.nudity22);

			if ((InterstitialAds.showsToday(this, scrollPlacement)) < scrollConfig.maxShows && (InterstitialAds.clicksToday(this, scrollPlacement)) < scrollConfig.maxClicks) {

				if (prefs.getLong(empty + "acne", 0) < 1) {

					if (prefs.getBoolean(empty + "mentors", false)) {


						// Shows only an ad already preloaded by checkAds() or onResume(); if none
						// is ready the call does nothing, yet getView still resets its counter.
						if (InterstitialAds.isDue(this, scrollPlacement, scrollConfig.after, scrollConfig.every, scrollConfig.max)) {
							if (InterstitialAds.isPreloaded(this)) {
								InterstitialAds.showPreloaded(this, scrollConfig.countdownMillis, scrollPlacement);

							}

						}


					}

				}


		}

	}





	private void collectResourceIds(
			Resources resources,
			String packageName,
			int nameRes,
			int drawRes) {

		// Names that resolve to id 0 are dropped, so a resource missing in one array but not the
		// other shifts every later position out of step between the two lists.
		String[] resNames = resources.getStringArray(nameRes);
		int resId;

		for (String resName : resNames) {
			resId = resources.getIdentifier(resName, resType, packageName);
			if (resId != 0) {
				resourceIds.add(resId);
			}
		}
		resNames = resources.getStringArray(drawRes);
		for (String resName : resNames) {
			resId = resources.getIdentifier(resName, resType, packageName);
			if (resId != 0) {
				wallpaperIds.add(resId);
			}
		}

	}

	private void initResourceIds()
	{
		// 24 is only an initial capacity; the lists grow to fit the arrays.
		wallpaperIds = new ArrayList<Integer>(24);
		resourceIds = new ArrayList<Integer>(24);

		collectResourceIds(this.getResources(),this.getApplication().getPackageName(),
				R.array.jukebox, R.array.ainesh);
	}





		public void onWallpaperSet() {

			editor = prefs.edit();


			// "equality" was reset in onCreate and so counts wallpapers set since this launch,
			// while "blanket" keeps growing across launches.
			String val1=prefs.getString(empty+"operate",empty);
			editor.putString(empty+"hypothesis",val1);

			long setValue=prefs.getLong(empty+"equality",0);
			editor.putLong(empty + "equality", 1+setValue);

			long setValueCrown=prefs.getLong(empty+"blanket",0);
			editor.putLong(empty + "blanket", 1+setValueCrown);

			editor.apply();

			prefs = getSharedPreferences("dwijain",MODE_PRIVATE);


			Intent intent = new Intent(this,
					conserv.class);

			startActivity(intent);

		}


	public void onWallpaperSaved() {
		editor = prefs.edit();


		String val1=prefs.getString(empty+"davenport",empty);
		String val2=prefs.getString(empty+"acalapati",empty);

		// Example: with empty "davenport" and "acalapati", dataPrefix "x", name "rose", fileSuffix
		// "_s" and fileExt ".png", the stored path is "xrose_s.png".
		String wall_path=val1+val2+dataPrefix+selectedName+fileSuffix+fileExt;
		editor.putString(empty+"hypothesis",wall_path);

		// Like "equality", "albert" counts only since this launch, while "nudist" keeps growing
		// across launches.
		long setValue=prefs.getLong(empty+"albert",0);
		editor.putLong(empty+"albert",1+setValue);

		long setValue2=prefs.getLong(empty+"nudist",0);
		editor.putLong(empty+"nudist",1+setValue2);

		editor.apply();

		prefs = getSharedPreferences("dwijain",MODE_PRIVATE);
		Intent intent = new Intent(this,
				conserv.class);

		startActivity(intent);
	}







	@Override
	public void onClick(View v) {
		// heramba sets the wallpaper, cubes saves it and evolution shares it, each for the current
		// gallery position.
		final int actionId = v.getId();
		switch (actionId) {
			case R.id.heramba:
				setAsWallpaper(gallery.getSelectedItemPosition());

				break;

			case R.id.cubes:
				// From Android 6.0 on, storage access is a runtime permission; without it the
				// action is parked in pendingAction and carried out after the user answers.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{

					if(hasStoragePermission())
					{
						// onWallpaperSaved() runs only when the copy succeeded.
						if (saveWallpaper(gallery.getSelectedItemPosition())) {
							onWallpaperSaved();
						}
					}
					else {
						pendingAction = 1;
						requestStoragePermission();
					}

				}

				else
				{
					if (saveWallpaper(gallery.getSelectedItemPosition())) {
						onWallpaperSaved();
					}
				}


				break;





			case R.id.evolution:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{

					if(hasStoragePermission())
					{
						shareWallpaper(gallery.getSelectedItemPosition());
					}
					else {
						pendingAction = 2;
						requestStoragePermission();
					}

				}

				else
				{
					shareWallpaper(gallery.getSelectedItemPosition());
				}
				break;



		}
	}




	private void shareWallpaper(int position) {
		File sharefile;
		Bitmap bitmap;
		FileOutputStream fos = null;

		// The whole full-size image is decoded into memory before being encoded again as PNG.
		try (InputStream imageStream = getResources().openRawResource(resourceIds.get(position))) {
			bitmap = BitmapFactory.decodeStream(imageStream);
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}

		try {
			File cachePath = new File(this.getCacheDir(), cacheDirName);
			cachePath.mkdirs();

			// Each share writes the same file name and overwrites the previous image; this path is
			// joined with pathSep while sharefile below uses File(parent, name), so pathSep must
			// be the path separator for both to name the same file.
			fos = new FileOutputStream(cachePath + pathSep + fileBase + fileSuffix + fileTail);


			// PNG is lossless, so the quality argument has no effect on the output; a false return
			// becomes an IOException so that nothing is shared.
			boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, maxValue, fos);
			bitmap.recycle();
			fos.close();
			if (!written) {
				throw new IOException("PNG not written");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}

		File imagePath = new File(
				this.getCacheDir(), cacheDirName);

		sharefile = new File(imagePath, fileBase+ fileSuffix + fileTail);
		// The authority string must match a FileProvider declared for this app, or getUriForFile
		// throws IllegalArgumentException.
		Uri contentUri =
				FileProvider.getUriForFile(this,
						"com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd",
						sharefile);

		if (contentUri != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// The read grant lets the receiving app open the cached file through the content URI.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
			shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

			startActivity(Intent.createChooser(shareIntent, chooserTitle));
		}
	}





	@Override
	protected void onDestroy() {
		// Ads are released before teardown, and a running decode is cancelled so it cannot touch
		// views of the destroyed activity.
		InterstitialAds.destroy(this);

		super.onDestroy();
		if(this.loadTask != null
				&& this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// Only the newest selection is decoded: a decode still running is cancelled first, so fast
		// scrolling does not pile up full-size bitmaps.
		if(this.loadTask != null
				&& this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.loadTask.cancelDecode();
		}
		// skipLoad defaults to false, so each selection starts a load.
		if(!this.skipLoad) {
			this.loadTask = (BitmapLoadTask)
					new BitmapLoadTask(this).execute(position);
		}
	}


	@Override
	public void onNothingSelected(AdapterView parent) {
	}





	@Override
	protected void onResume() {


		super.onResume();

		prefs = getSharedPreferences("dwijain", MODE_PRIVATE);
		// The first resume comes right after onCreate, where checkAds() already prepared ads, so
		// the scroll ad is prepared again only from the second resume on, such as after returning
		// from conserv or the share chooser.
		resumeCount += 1;
		if (resumeCount>1) {


			boolean call = false;
			if (resumeCount==2) {

				call = true;
			}

			if (resumeCount>2) {

				call=true;
			}


			if (call) {
				// config must already have been parsed by checkAds() or getView() by the time a
				// second resume reaches this point.
				if (config.nudity22 == null) { config.nudity22 = empty; }
				PlacementConfig scrollConfig = new PlacementConfig(config.nudity22);

				if ((InterstitialAds.showsToday(this, scrollPlacement)) < scrollConfig.maxShows && (InterstitialAds.clicksToday(this, scrollPlacement)) < scrollConfig.maxClicks) {

					if (prefs.getLong(empty + "acne", 0) < 1) {

						if (prefs.getBoolean(empty + "mentors", false)) {
							// A ready ad loaded for another placement is discarded and a scroll ad
							// is loaded in its place; with no ad ready, a scroll ad is loaded.
							if (InterstitialAds.isPreloaded(this))
							{
								// Nothing is shown again when InterstitialAds.placementB already equals
								// scrollPlacement.
								if (!InterstitialAds.placementB.equals(scrollPlacement)) {
									InterstitialAds.destroy(this);
									InterstitialAds.setAdNetwork(scrollConfig.network);
									InterstitialAds.preload(scrollConfig.unitId, this, scrollPlacement);
								}
							} else {
								InterstitialAds.setAdNetwork(scrollConfig.network);
								InterstitialAds.preload(scrollConfig.unitId, this, scrollPlacement);
							}
						}

					}


				}}


		if (!call)
		{finish();}


		}



	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result, the WRITE_EXTERNAL_STORAGE grant, is checked; a denial, or an
		// empty result when the dialog is dismissed, does nothing.
		if (grantResults.length>0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				if (pendingAction == 1)
				{

					if (saveWallpaper(gallery.getSelectedItemPosition())) {
						onWallpaperSaved();
					}
				}

				if (pendingAction == 2)
				{

					shareWallpaper(gallery.getSelectedItemPosition());
				}

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		// Hands every activity result to the ad helper.
		InterstitialAds.onActivityResult(requestCode,resultCode,data);


	}

		/**
		 * Set by saveWallpaper() and read by onWallpaperSaved().
		 */
		String selectedName;


		private boolean saveWallpaper(int position) {
			Bitmap bitmap;
			String fileName;
			String extStorageDirectory;
			String wall_path;
			InputStream inputStream;
			File outFile;

			try (InputStream imageStream = getResources().openRawResource(resourceIds.get(position))) {
				bitmap = BitmapFactory.decodeStream(imageStream);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The name comes from the unfiltered R.array.jukebox, so it matches the gallery
			// position only while every name in that array resolves to a resource.
			wall_path=prefs.getString(empty+"acalapati",empty);
			selectedName=getResources().getStringArray(
					R.array.jukebox)[position];


			fileName = selectedName;


			// Target is the public Downloads directory followed by pathSep, "acalapati",
			// dataPrefix, the resource name, fileSuffix and fileExt, joined with no other
			// separators.
			extStorageDirectory = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getAbsolutePath() + pathSep + wall_path + dataPrefix + fileName + fileSuffix + fileExt;

			outFile = new File(extStorageDirectory);

			// The raw resource bytes are copied, so the saved file keeps the original encoding; a
			// name that does not resolve gives id 0, and openRawResource then throws
			// Resources.NotFoundException, which this method does not catch.
			inputStream = getResources().openRawResource(
					this.getResources().getIdentifier(fileName,
							resType, this.getPackageName()));
			// copyToFile closes inputStream itself, whether the copy succeeds or fails.
			try {
				copyToFile(inputStream, outFile);
			} catch (IOException e) {

				e.printStackTrace();
				return false;
			}
			return true;
		}

	public void copyToFile(InputStream inputStream, File targetFile) throws IOException {
			// targetFile must have a parent directory, since getParentFile() returns null for a
			// bare name.
			File pictureDir = targetFile.getParentFile();
			pictureDir.mkdirs();
			targetFile.createNewFile();
			FileOutputStream fio = new FileOutputStream(targetFile);
			try {
				int bytesRead;
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream; the loop also stops on a read of 0.
				while ((bytesRead = inputStream.read(buffer)) > 0) {
					fio.write(buffer, 0, bytesRead);
				}
			} finally {
				inputStream.close();
				fio.close();
			}
			// Runs only after both streams are closed, so the file handed to the media store is
			// complete.
			addToGallery(targetFile);
		}

	private void addToGallery(File targetFile)
		{
			ContentValues values=new ContentValues();
			// Column names come from preferences; the key for the path is dataPrefix followed by
			// mediaDataColumn.
			values.put(dataPrefix + mediaDataColumn, targetFile.getAbsolutePath());
			// fileExt loses its first character before the MIME lookup, so it must start with a
			// one-character prefix such as a dot, and an empty fileExt makes substring throw.
			values.put(mediaTitleColumn, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.substring(1)));
			// Wall-clock time in milliseconds.
			values.put(mediaDateColumn, System.currentTimeMillis());
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}


	public static boolean ensureDirectory(String path) {
		File imgDir = new File(path);
		// Returns true when the directory already exists or was created, and false only when
		// creating it failed.
		if (!imgDir.exists() && !imgDir.mkdirs()) {
			Log.e("inequality :: ", "zealand");
			return false;
		}

		return true;
	}


	//===================================Firebase Data Storage==========================================================

	FirebaseDatabase database;
	DatabaseReference dbRef;

	/**
	 * localStamp is the stamp of the stored config, 0 when none is stored; remoteStamp is read
	 * from the database and replaced by maxVotes when absent.
	 */
	private Long localStamp;
	private Long remoteStamp;

	private ConfigNode remoteData;
	private ConfigNode cacheState;
	private AdConfig freshConfig;
	private AdConfig mLocalConfig;
	private boolean dataLoaded;


	public boolean isPlayServicesAvailable(Context context) {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
		// Any result other than SUCCESS, including an update being required, counts as
		// unavailable.
		if (resultCode != ConnectionResult.SUCCESS) {
			return false;
		}
		return true;
	}



	// Decodes the raw resource and stores each quoted name/value pair in the preferences
	private String loadPrefsFromRaw()
	{

		String decrypt;
		BufferedReader reader = null;
		String prefString = empty;
		try
		{
			// Must run after prefs is assigned, because it writes through prefs.edit().
			InputStream stream=getResources().openRawResource(R.raw.exits);
			reader = new BufferedReader(new InputStreamReader(stream));
			// available() sizes the buffer and a single read() fills it, so the whole resource is
			// expected in one read; the text must consist of pairs of hex digits.
			char[] buffer = new char[stream.available()];
			reader.read(buffer);
			reader.close();

			prefString = new String(buffer);
			// The key is the hex form of two fixed strings XORed together, not either string
			// itself.
			String key = xorEncodeHex("com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd"+"google",
					"dh.yks.lufituaeb.etuc.rewolf.erutan.serutcipgnirps.repapllawgnirps.moc");
			decrypt = xorDecode(prefString, key);

			editor = prefs.edit();


			String [] splitStr;
			String tempString;
			// A line such as "a": "b" splits on quote marks into pieces whose second and fourth
			// are the name a and value b; lines with fewer than four pieces are skipped.
			splitStr = decrypt.split("\n");
			for (int i = 0; i < splitStr.length; i++) {
				tempString = splitStr[i];
				String [] splitSubString = tempString.split("\"");
				if (splitSubString.length > 3) {
					String valueName = splitSubString[1];
					String value = splitSubString[3];
					editor.putString(valueName, value);

				}
			}
			editor.apply();

			prefs = getSharedPreferences("dwijain", MODE_PRIVATE);

		}
		catch (IOException e) {
			Log.e("ContentValues", e.getMessage());
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				} catch (IOException e) {
					Log.e("ContentValues", e.getMessage());
				}
			}
		}
		// The result is always empty; the work lies in the preferences written above.
		return "";
	}


	private void setupViews() {

		// initResourceIds() must run before the adapter is set, because getCount reads
		// wallpaperIds.
		scrollCount = 0;

		initResourceIds();




			setContentView(R.layout.pursue);

		gallery = findViewById(R.id.holy);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// No selection callbacks fire during a fling, so BitmapLoadTask starts only once the
		// gallery settles.
		gallery.setCallbackDuringFling(false);
		findViewById(R.id.heramba).setOnClickListener(this);
		findViewById(R.id.cubes).setOnClickListener(this);
		findViewById(R.id.evolution).setOnClickListener(this);

		wallpaperView = findViewById(R.id.dunn);

		}

	private static String xorDecode(String encrypted, String key) {

		StringBuilder result = new StringBuilder();
		// The key is doubled until it has one character per hex pair, so a short key wraps around
		// the input.
		while (key.length() < encrypted.length()/2)
			key += key;

		// The input must have even length, or substring throws on the last single digit; example:
		// the pair "4a" is 74, and XOR with key char 'A' (65) gives 11.
		for (int count=0; count<encrypted.length(); count+=2) {


			int DecodedDec = Integer.parseInt(encrypted.substring(count,(count + 2)), 16);

			char keyChar = key.charAt(count/2);


			int DecodedKeyed = DecodedDec ^ (int)keyChar;

			result.append(Character.toString((char)(DecodedKeyed)));
		}

		return result.toString();
	}

	/**
	 * Each character is XORed with the key character at the same index and written as lowercase
	 * hex padded to two digits; for example 'a' (97) XOR 'b' (98) is 3, written "03", while codes
	 * above 255 give more than two digits.
	 */
	private static String xorEncodeHex(String data, String key) {
		String ret = "";
		while (key.length() < data.length())
			key += key;

		for (int i = 0; i < data.length(); i++) {
			int DataDec = Integer.valueOf(data.charAt(i));

			int KeyDec = Integer.valueOf(key.charAt(i));

			int Encrpted = DataDec ^ KeyDec;

			String h = Integer.toHexString(Encrpted);
			if (h.length() < 2) {
				h = "0" + h;
			}
			if (i == 0) {
				ret = h;
			} else {
				ret += h;
			}
		}

		return ret;
	}




	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when no network is active, for example in airplane
		// mode.
		return ni != null && ni.isConnected();
	}


	/**
	 * Decodes one full-size image in the background for the preview; it holds the activity
	 * directly and updates its fields from onPostExecute on the main thread.
	 */
	class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
		BitmapFactory.Options options;
		deutsch activity;

		BitmapLoadTask(deutsch activity) {
			this.activity = activity;
			options = new BitmapFactory.Options();
			options.inDither = false;
			// Full 32-bit colour with no dithering during decode.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		void cancelDecode() {
			// requestCancelDecode stops a decode already inside BitmapFactory, and cancel(true)
			// also interrupts the worker so its result is not shown.
			options.requestCancelDecode();
			this.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(Integer... positions) {
			Bitmap bitmap;

			// A task cancelled before it starts skips the decode.
			if(this.isCancelled()) return null;

			try {
				bitmap = BitmapFactory.decodeResource(
						activity.getResources(),
						activity.resourceIds.get(positions[0]),
						options);
			} catch(OutOfMemoryError oome) {
				// An image too large for memory yields null, which onPostExecute ignores, so the
				// previous preview stays.
				bitmap = null;
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if(result == null) return;
			// The old bitmap is recycled only once a new one has arrived; a result from a
			// cancelled decode is recycled instead of being shown.
			if(!this.isCancelled() && !options.mCancel) {
				if(activity.currentBitmap != null) {
					activity.currentBitmap.recycle();
				}
				activity.wallpaperView.setImageBitmap(result);
				activity.currentBitmap = result;
				Drawable drawable = activity.wallpaperView.getDrawable();
				// Filtering and dithering smooth the scaled preview.
				drawable.setFilterBitmap(true);
				drawable.setDither(true);
				activity.wallpaperView.postInvalidate();
				// Cleared so that onItemSelected and onDestroy see no task in flight.
				activity.loadTask = null;
			} else {
				result.recycle();
			}
		}
	}

	/**
	 * Supplies gallery thumbnails from wallpaperIds and counts each view request toward the scroll
	 * ad.
	 */
	private class ImageAdapter extends BaseAdapter {

		deutsch activity;
		ImageAdapter(deutsch activity) {
			this.activity = activity;
			this.inflater = activity.getLayoutInflater();
		}

		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return activity.wallpaperIds.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view;
			int imageResource;

				// Every getView call counts as a scroll step. The first showScrollAd() fires when
				// scrollCount - 5 > sharan, so with sharan 10 that is the 16th call. Later ones
				// fire when scrollCount > brought, counting again from zero.
				scrollCount=scrollCount+1;

				// Gson returns null for an empty "bald" string, so with no stored config the
				// counter still rises but no ad is considered.
				config = new Gson().fromJson(prefs.getString("bald", empty), AdConfig.class);
				if (config!=null)
				{
					if (scrollAdCount==0)
					{
						if ((scrollCount-5)>(config.sharan))
						{
							showScrollAd();
							scrollCount = 0;
							scrollAdCount+=1;

						}
					}
					else {
						// Example: with brought 8, the ninth getView call after the previous ad
						// calls showScrollAd().
						if (scrollCount>(config.brought))
						{

								showScrollAd();
							scrollCount = 0;
							scrollAdCount+=1;

						}
					}


}


			// The gallery hands back a convertView when it has one to recycle, which saves
			// inflating a new view for each item.
			if (convertView == null) {
				view = (ImageView) inflater.inflate(
						R.layout.blindness, parent, false);
			} else {
				view = (ImageView) convertView;
			}

			imageResource = activity.wallpaperIds.get(position);
			view.setImageResource(imageResource);
			Drawable imageDrawable = view.getDrawable();
			if (imageDrawable != null) {
				imageDrawable.setDither(true);
			} else {
				Log.e("nripa",
						String.format("labelling", imageResource, position));
			}

			return view;
		}
	}

}
