/*
 * Stand-in for the AdMob interstitial (ad services are not rebuilt; the AdMob SDK is not served).
 * A load with an empty unit id fails with error code 1; any other load succeeds at once. show()
 * shows a loaded ad once. Each load and show is logged under the tag "AdMob".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId = "";
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "load " + adUnitId);
		if (adUnitId.isEmpty()) {
			listener.onAdFailedToLoad(1);
			return;
		}
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			Log.i("AdMob", "not loaded " + adUnitId);
			return;
		}
		loaded = false;
		Log.i("AdMob", "show " + adUnitId);
		listener.onAdOpened();
	}
}
