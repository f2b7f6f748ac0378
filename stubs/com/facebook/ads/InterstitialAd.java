/*
 * Stand-in for Facebook Audience Network's interstitial (ad services are not rebuilt; the SDK
 * needs its servers). A load with an empty placement id fails through onError; any other load
 * succeeds at once. show() shows a loaded ad once. Each load and show is logged under the tag
 * "FacebookAds".
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("FacebookAds", "load " + placementId);
		if (placementId.isEmpty()) {
			listener.onError(this, new AdError("No placement id"));
			return;
		}
		loaded = true;
		listener.onAdLoaded(this);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			Log.i("FacebookAds", "not loaded " + placementId);
			return;
		}
		loaded = false;
		Log.i("FacebookAds", "show " + placementId);
		listener.onInterstitialDisplayed(this);
	}

	public void destroy() {
		loaded = false;
		Log.i("FacebookAds", "destroy " + placementId);
	}
}
