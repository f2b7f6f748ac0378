/*
 * Stand-in for the Unity Ads SDK (ad services are not rebuilt; the Unity Ads SDK is not served).
 * initialize with a game id makes the SDK ready and reports through onUnityAdsReady each placement
 * that isReady was asked about; show of a ready placement reports start and a COMPLETED finish,
 * else an error. Each initialize and show is logged under the tag "UnityAds".
 */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

	private static String gameId;
	private static IUnityAdsListener listener;
	private static final Set<String> askedPlacements = new LinkedHashSet<>();

	public static boolean isReady(String placementId) {
		askedPlacements.add(placementId);
		return gameId != null && !placementId.isEmpty();
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
		Log.i("UnityAds", "initialize " + gameId + (testMode ? " in test mode" : ""));
		UnityAds.listener = listener;
		if (gameId.isEmpty()) {
			listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
			return;
		}
		UnityAds.gameId = gameId;
		for (String placementId : new ArrayList<>(askedPlacements)) {
			if (!placementId.isEmpty()) {
				listener.onUnityAdsReady(placementId);
			}
		}
	}

	public static void show(Activity activity, String placementId) {
		if (!isReady(placementId)) {
			Log.i("UnityAds", "not ready " + placementId);
			if (listener != null) {
				listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
			}
			return;
		}
		Log.i("UnityAds", "show " + placementId);
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
