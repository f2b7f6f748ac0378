/*
 * Stand-in for the AdMob listener (ad services are not rebuilt; the AdMob SDK is not served).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}
}
