/*
 * Loads and shows full-screen interstitial ads from Google Mobile Ads, Facebook Audience Network
 * or Unity Ads, picking the SDK by matching the name given to setAdNetwork against three names
 * read from SharedPreferences in loadSettings. There are two routes. loadAndShow loads an ad and
 * shows it as soon as it is ready. preload only loads, and isPreloaded and showPreloaded then
 * check and show it. Shows and clicks are counted per day and per placement in one preferences
 * file, and isDue decides from stored counters whether a placement should fire. All state is
 * static and shared, and fromCallback tells showInterstitial which set of ad objects to use;
 * setAdNetwork and loadSettings must run before the other methods.
 */
package com.renvono.springpictures.nature.flower.cute.beautiful.sky.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class InterstitialAds {

  /**
   * Lowercased network name; every branch compares it with equals, so it must be set before any
   * load or show call, or those calls throw inside their try blocks.
   */
  private static String adNetwork;
  /**
   * Default for every getString read and the replacement for dash in the day keys; null until
   * loadSettings runs.
   */
  private static String empty;
  private static String logPrefix;
  /**
   * Set to hostActivity by both load methods and used for their toasts.
   */
  private static Context activityContext;
  /**
   * Application context of the activity last passed to showPreloaded; showInterstitial toasts with
   * it.
   */
  private static Context appContext;
  /**
   * Ad objects with suffix A belong to loadAndShow and those with suffix B to preload, so one
   * route never replaces the other's ad.
   */
  private static com.google.android.gms.ads.InterstitialAd gmsInterstitialA;
  private static InterstitialAd fbInterstitialA;
  public static com.google.android.gms.ads.InterstitialAd gmsInterstitialB;
  private static InterstitialAd fbInterstitialB;
  /**
   * Read by the click listeners when the callback fires, not when they are created, so a later
   * loadAndShow call moves click counts to its own placement.
   */
  public static String placementA;
  public static String placementB;
  /**
   * Reassigned by almost every method from whichever activity is at hand, but always with the same
   * file name and MODE_PRIVATE, so each assignment reaches the same store.
   */
  private static SharedPreferences prefs;
  /**
   * Activity of the latest load call. Ads are built with it, path A results come back to it, and
   * isPreloaded and showPreloaded compare class names against it.
   */
  private static Activity hostActivity;
  private static Activity currentActivity;
  /**
   * Reset to 0 only by the first loadSettings call, then raised by each load call.
   */
  private static int adRequestCount;
  /**
   * Placement of the latest show attempt made through showPreloaded or showFromCallback.
   */
  public static String shownPlacement;
  public static String lastPlacement;
  /**
   * True after showFromCallback and false after showPreloaded; showInterstitial reads it to choose
   * between the A and B ads.
   */
  private static boolean fromCallback;
  /**
   * Besides holding a network name, a non-null value marks that loadSettings has already run.
   */
  private static String facebookName;
  private static String admobName;
  private static String unityName;
  private static String librariesDefault;
  /**
   * Request code for the subramani activity; onActivityResult ignores results with any other code.
   */
  private static int requestCode;
  private static String dash;
  /**
   * Filled by splitting a "gameId#placementId" unit id; left empty when the split does not give
   * exactly two parts.
   */
  public static String unityPlacementA = "";
  public static String unityGameIdA = "";
  public static String unityPlacementB = "";
  public static String unityGameIdB = "";
  public static void setAdNetwork(String adNetworkName) {
    // Only the argument is lowercased, so a stored name with capital letters never matches. A null
    // argument throws.
    adNetwork = adNetworkName.toLowerCase();
  }

  public static void loadSettings(Activity applicationActivity) {
    // Runs once per process: once facebookName holds the value read with a non-null default, later
    // calls skip the whole block.
    if(facebookName == null) {
      prefs = applicationActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
      adRequestCount = 0;
      empty = "";
      logPrefix = prefs.getString("plymouth", empty);
      librariesDefault = prefs.getString("aloud", empty);
      facebookName = prefs.getString("trusts", empty);
      admobName = prefs.getString("reciprocal", empty);
      unityName = prefs.getString("fighters", empty);
      // Falls back to the "aloud" value when "libraries" is missing. parseInt throws
      // NumberFormatException, which is not caught here, when the text is not a decimal integer.
      requestCode = Integer.parseInt(prefs.getString("libraries", librariesDefault));
      dash = "-";
    }
  }

  public static long showsToday(Activity currentActivity, String placementId) {
    // Keys are per calendar day in the default time zone. java.sql.Date prints yyyy-mm-dd, so with
    // the dashes removed, placement "home" gives "champions" + yyyymmdd + "home". A new day starts
    // again from 0. Needs loadSettings first, because dash and empty are null until then and replace
    // throws on null.
    String key = "champions" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementId;
    prefs = currentActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    // Returns 0 for a placement that has no count for today.
    return prefs.getLong(key, 0);
  }

  public static long clicksToday(Activity currentActivity, String placementId) {
    // Same day key as showsToday, but with the "brushes" prefix, which the ad listeners raise on a
    // click, on leaving the app, or on a Unity finish.
    String key = "brushes" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementId;
    prefs = currentActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    return prefs.getLong(key, 0);
  }

  // Counts calls per placement; true once more than "after" calls were made, then on every "every"-th call,
  // as long as the stored "provider" count is below "max".
  public static Boolean isDue(final Activity activity, String placementId, Long after, Long every, Long max) {
    // Stores each call's count under "superman" + placementId, for example "supermanhome".
    prefs = activity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    String key = "superman" + placementId;
    // The incremented count is saved before the test, so each call counts whether or not it
    // returns true.
    Long counterValue = prefs.getLong(key, 0) + 1;
    editor.putLong(key, counterValue);
    editor.apply();
    prefs = activity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    final Long trial = prefs.getLong("provider" + placementId, 0);

    // Example: after=2 and every=3 give true on calls 3, 6 and 9, since (3-2-1)%3, (6-2-1)%3 and
    // (9-2-1)%3 are all 0. every=0 throws ArithmeticException, and a null Long throws on unboxing.
    // Once the "provider" count reaches max, the result is always false.
    if(counterValue > after && (counterValue - after - 1) % every == 0 && trial < max) {
      return true;
    }

    return false;
  }

  /**
   * Starts a load on the selected network and shows the ad from the SDK's ready callback.
   * delayMillis and placementId only take effect on the Google route, through showFromCallback.
   * Any exception is printed and also toasted when the "promoter" flag is true.
   */
  public static void loadAndShow(final String unitId, Activity applicationActivity, final Long delayMillis, final String placementId) {
    prefs = applicationActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    try {
      hostActivity = applicationActivity;
      activityContext = hostActivity;
      placementA = placementId;
      lastPlacement = placementId;
      // Raised before the network is known, so it also counts calls that end in an exception or an
      // unknown network.
      adRequestCount++;
      // On path A the loaded ad goes straight on to be shown. Each call overwrites placementA, so
      // clicks are booked to the placement of the latest loadAndShow call.
      if (adNetwork.equals(admobName)) {
        gmsInterstitialA = new com.google.android.gms.ads.InterstitialAd(hostActivity);
        gmsInterstitialA.setAdUnitId(unitId);
        // adRequest is a single static field, so the next load on either route replaces it.
        adRequest = new AdRequest.Builder().build();
        gmsInterstitialA.setAdListener(new AdListener() {
          public void onAdLoaded() {
            if(gmsInterstitialA != null) {
              // Goes through showFromCallback, which counts the request and sets fromCallback so
              // that showInterstitial shows this instance rather than gmsInterstitialB.
              showFromCallback(hostActivity, delayMillis, placementId);
            }
          }

          public void onAdFailedToLoad(int errorCode) {
            System.out.println(errorCode + logPrefix);
            // The "promoter" flag controls every on-screen error toast in this class.
            if (prefs.getBoolean("promoter", false)) {
              Toast.makeText(activityContext, errorCode + logPrefix, Toast.LENGTH_LONG).show();
            }
          }

          public void onAdOpened() {
          }

          public void onAdClosed() {
          }

          // Each click adds 1 to two keys, one for the placement and one for the value stored
          // under "enable". With placement "home", the first key is "brushes" + yyyymmdd + "home".
          public void onAdLeftApplication() {
            SharedPreferences.Editor editor = prefs.edit();
            String key = new Date(System.currentTimeMillis()).toString();
            String placementBased = "brushes" + key.replace(dash, empty) + placementA;
            editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);

            String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
            editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
            editor.apply();
            // Reloads prefs from hostActivity; this points at the same file as before.
            prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
          }
        });
        gmsInterstitialA.loadAd(adRequest);

      } else if (adNetwork.equals(facebookName)) {
        // The Facebook ad takes unitId as its placement id.
        fbInterstitialA = new InterstitialAd(hostActivity, unitId);
        fbInterstitialA.setAdListener(new InterstitialAdListener() {
          public void onError(Ad ad, AdError adError) {
            System.out.println(adError.getErrorMessage());
            if (prefs.getBoolean("promoter", false)) {
              Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
          }

          // Same double count as the Google onAdLeftApplication, under placementA and under the
          // "enable" value.
          public void onAdClicked(Ad ad) {
            SharedPreferences.Editor editor = prefs.edit();
            String key = new Date(System.currentTimeMillis()).toString();
            String placementBased = "brushes" + key.replace(dash, empty) + placementA;
            editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);

            String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
            editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
            editor.apply();
            prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
          }

          public void onAdLoaded(Ad ad) {
            if (fbInterstitialA != null) {
              // Shown directly rather than through showFromCallback, so this route adds no
              // "champions" count, ignores delayMillis and leaves fromCallback unchanged.
              fbInterstitialA.show();
            }
          }

          public void onInterstitialDisplayed(Ad ad) {
          }

          public void onInterstitialDismissed(Ad ad) {
          }

          public void onLoggingImpression(Ad ad) {
          }
        });
        fbInterstitialA.loadAd();
      } else if (adNetwork.equals(unityName)) {
        // unitId holds "gameId#placementId"
        String[] parts = unitId.split("#");
        unityGameIdA = "";
        unityPlacementA = "";
        if (parts.length == 2) {
          unityGameIdA = parts[0];
          unityPlacementA = parts[1];
          // If the placement is already ready, the call does nothing more here, and neither
          // initialize nor show runs.
          if (!UnityAds.isReady(unityPlacementA)) {
            UnityAds.initialize(hostActivity, unityGameIdA, new IUnityAdsListener() {
              public void onUnityAdsReady(String s) {
                // Compares against unityPlacementA at callback time, so a newer loadAndShow call
                // decides which ready placement is shown.
                if (s.equals(unityPlacementA)) {
                  // Shows directly, so, as with Facebook, no "champions" count is added and
                  // fromCallback is unchanged.
                  UnityAds.show(hostActivity, unityPlacementA);
                }
              }

              public void onUnityAdsStart(String s) {
              }

              public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // COMPLETED and ERROR both add a "brushes" count; SKIPPED adds nothing.
                if (finishState == UnityAds.FinishState.COMPLETED) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String key = new Date(System.currentTimeMillis()).toString();
                  String placementBased = "brushes" + key.replace(dash, empty) + placementA;
                  editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);

                  String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
                  editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
                  editor.apply();
                  prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);

                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                } else if (finishState == UnityAds.FinishState.ERROR) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String key = new Date(System.currentTimeMillis()).toString();
                  String placementBased = "brushes" + key.replace(dash, empty) + placementA;
                  editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);

                  String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
                  editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
                  editor.apply();
                  prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
                }
              }

              public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                System.out.println(s);
                if (prefs.getBoolean("promoter", false)) {
                  Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                }
              }
            },prefs.getBoolean("promoter", false));
          }
        } else {
          if (prefs.getBoolean("promoter", false)) {
            // Toasts the "erectile" text when the Unity unit id does not split into exactly two
            // parts.
            Toast.makeText(activityContext, prefs.getString("erectile", empty), Toast.LENGTH_LONG).show();
          }
        }
      }
    } catch(Exception e) {
      // Any exception here, including a null adNetwork, is printed and the load is dropped.
      System.out.println(e.getMessage());
      if(prefs.getBoolean("promoter", false)) {
        Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  private static AdRequest adRequest;
  /**
   * Loads an ad on the selected network without showing it, so a later showPreloaded can show it
   * at once or after the subramani step.
   */
  public static void preload(final String unitId, final Activity applicationActivity, final String placementId) {
     prefs = applicationActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    try {
      hostActivity = applicationActivity;
      activityContext = hostActivity;
      placementB = placementId;
      lastPlacement = placementId;
      // Shares the counter with loadAndShow.
      adRequestCount++;
      // On path B the ad is only loaded here. isPreloaded checks it and showPreloaded shows it, so
      // these listeners count clicks but never show.
      if (adNetwork.equals(admobName)) {
        gmsInterstitialB = new com.google.android.gms.ads.InterstitialAd(hostActivity);
        gmsInterstitialB.setAdUnitId(unitId);
        adRequest = new AdRequest.Builder().build();
        gmsInterstitialB.setAdListener(new AdListener() {
          // Nothing happens on load; isPreloaded asks the ad itself through isLoaded.
          public void onAdLoaded() {
          }

          public void onAdFailedToLoad(int errorCode) {
            Log.e("tenacious", errorCode + logPrefix);
            if (prefs.getBoolean("promoter", false)) {
              Toast.makeText(activityContext, errorCode + logPrefix, Toast.LENGTH_LONG).show();
            }
          }

          public void onAdOpened() {
          }

          public void onAdClosed() {
          }

          public void onAdLeftApplication() {
            SharedPreferences.Editor editor = prefs.edit();
            String key = new Date(System.currentTimeMillis()).toString();
            // Counts against placementB, the placement of the latest preload call.
            String placementBased = "brushes" + key.replace(dash, empty) + placementB;
            editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);
            String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
            editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
            editor.apply();
            prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
          }
        });
        gmsInterstitialB.loadAd(adRequest);

      } else if (adNetwork.equals(facebookName)) {

        fbInterstitialB = new InterstitialAd(hostActivity, unitId);

        fbInterstitialB.setAdListener(new InterstitialAdListener() {
          public void onError(Ad ad, AdError adError) {
            Log.e("tenacious", adError.getErrorMessage() + logPrefix);
            if (prefs.getBoolean("promoter", false)) {
              Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
          }

          public void onAdLoaded(Ad ad) {
          }

          public void onAdClicked(Ad ad) {
            SharedPreferences.Editor editor = prefs.edit();
            String key = new Date(System.currentTimeMillis()).toString();
            String placementBased = "brushes" + key.replace(dash, empty) + placementB;
            editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);
            String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
            editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
            editor.apply();
            prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
          }

          public void onInterstitialDisplayed(Ad ad) {
          }

          public void onInterstitialDismissed(Ad ad) {
          }

          public void onLoggingImpression(Ad ad) {
          }
        });
        // Loaded with the listener above; isAdLoaded in isPreloaded reports the result.
        fbInterstitialB.loadAd();
      } else if (adNetwork.equals(unityName)) {
        // unitId holds "gameId#placementId"
        String[] parts = unitId.split("#");
        unityGameIdB = "";
        unityPlacementB = "";
        if (parts.length == 2) {
          unityGameIdB = parts[0];
          unityPlacementB = parts[1];
          // Unlike loadAndShow, the ready callback here does nothing. The placement in
          // unityPlacementB is shown later by showInterstitial.
          if (!UnityAds.isReady(unityPlacementB)) {
            // Test mode again follows the "promoter" flag.
            UnityAds.initialize(hostActivity, unityGameIdB, new IUnityAdsListener() {
              public void onUnityAdsReady(String s) {
              }

              public void onUnityAdsStart(String s) {
              }

              public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Same counting rule as path A: COMPLETED and ERROR add to "brushes", SKIPPED does
                // not.
                if (finishState == UnityAds.FinishState.COMPLETED) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String key = new Date(System.currentTimeMillis()).toString();
                  String placementBased = "brushes" + key.replace(dash, empty) + placementB;
                  editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);
                  String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
                  editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
                  editor.apply();
                  prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                } else if (finishState == UnityAds.FinishState.ERROR) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String key = new Date(System.currentTimeMillis()).toString();
                  String placementBased = "brushes" + key.replace(dash, empty) + placementB;
                  editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);

                  String adNetworkBased = "brushes" + key.replace(dash, empty) + prefs.getString("enable", empty);
                  editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
                  editor.apply();
                  prefs = hostActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
                }
              }

              public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                System.out.println(s);
                if (prefs.getBoolean("promoter", false)) {
                  Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                }
              }
            },prefs.getBoolean("promoter", false));
          }
        }
      } else {
        if (prefs.getBoolean("promoter", false)) {
          Toast.makeText(activityContext, activityContext.getSharedPreferences("dwijain", Context.MODE_PRIVATE).getString("erectile", empty), Toast.LENGTH_LONG).show();
        }
      }
    } catch(Exception e) {
      System.out.println(e.getMessage());
      // Logged with the "tenacious" tag as well as printed.
      Log.e("tenacious", e.getMessage() + logPrefix);
      if(prefs.getBoolean("promoter", false)) {
        Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  public static boolean isPreloaded(Activity activity) {
    // Returns true only after loadAndShow or preload has run and only for the same activity class,
    // since the ads were created with hostActivity.
    if(hostActivity == null) {
      return false;
    }

    if(activity == null) {
      return false;
    }

    // A new activity instance of the same class passes this check, because only local class names
    // are compared.
    prefs = activity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    if(!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
      return false;
    }
    try {

      // Both load methods raise adRequestCount, so a non-zero count does not by itself mean
      // gmsInterstitialB or fbInterstitialB exist. Those are checked below.
      if(adRequestCount == 0) {
        return false;
      }

      if (adNetwork.equals(admobName)) {
        if(gmsInterstitialB == null) {
          return false;
        }
        return gmsInterstitialB.isLoaded();
      } else if (adNetwork.equals(facebookName)) {
        if (fbInterstitialB == null) {
          return false;
        }
        return fbInterstitialB.isAdLoaded();
      } else if(adNetwork.equals(unityName)) {
        // Clears the path A Unity ids as a side effect of this check.
        unityGameIdA = "";
        unityPlacementA = "";
        // Asks Unity about unityPlacementB, which is empty if no preload parsed a valid unit id.
        return UnityAds.isReady(unityPlacementB);
      } else {
        if(prefs.getBoolean("promoter", false)) {
          Toast.makeText(activityContext, prefs.getString("erectile", empty), Toast.LENGTH_LONG).show();
        }
        return false;
      }
    } catch (Exception e) {
      Log.e("tenacious", e.getMessage() + logPrefix);
      if(prefs.getBoolean("promoter", false)) {
        Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
    return false;

  }

  /**
   * Counts a show for placementId and then shows the path B ad, either at once or after subramani
   * returns RESULT_OK.
   */
  public static void showPreloaded(Activity callerActivity, long timeMillis, String placementId) {
    prefs = callerActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    // Cleared before anything else, so showInterstitial, whether reached now or from
    // onActivityResult, picks the path B ads.
    fromCallback = false;
    try {
      currentActivity = callerActivity;
      appContext = currentActivity.getApplicationContext();
      // If no load call has run, hostActivity is null and the exception is logged by the catch
      // below.
      if(!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
        if(prefs.getBoolean("promoter", false)) {
          // Shows the "wood" text when the caller is a different activity class from the one that
          // loaded the ad.
          Toast.makeText(appContext, prefs.getString("wood", empty), Toast.LENGTH_LONG).show();
        }
        return;
      }
      shownPlacement = placementId;
      SharedPreferences.Editor editor = prefs.edit();
      String key = new Date(System.currentTimeMillis()).toString();
      // The show is counted here, before anything checks whether the ad has actually loaded.
      String placementBased = "champions" + key.replace(dash, empty) + placementId;
      editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);
      String adNetworkBased = "champions" + key.replace(dash, empty) + prefs.getString("enable", empty);
      editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
      editor.apply();
      prefs = callerActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
      // A non-zero time first starts subramani for a result with requestCode, and the ad appears
      // only when onActivityResult later sees RESULT_OK. Zero shows it at once.
      if (timeMillis != 0) {
        Intent intent = new Intent(appContext, subramani.class);
        // Hands the delay to subramani under "villages", along with the stored "flee" text.
        intent.putExtra("villages", timeMillis);
        intent.putExtra("flee", prefs.getString("flee", empty));
        // Started from currentActivity, whose class matches hostActivity, so that activity must
        // forward its result to onActivityResult.
        currentActivity.startActivityForResult(intent, requestCode);
      } else {
        showInterstitial();
      }
    } catch (Exception e) {
      Log.e("tenacious", e.getMessage() + logPrefix);
      if(prefs.getBoolean("promoter", false)) {
        Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Reached from the path A Google listener. Counts a show and then shows the path A ad, either at
   * once or after subramani returns.
   */
  public static void showFromCallback(Activity callerActivity, long timeMillis, String placementId) {
    prefs = callerActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
    // Set so that showInterstitial shows gmsInterstitialA, fbInterstitialA or unityPlacementA
    // instead of the path B objects.
    fromCallback = true;
    try {
      // Both show methods use the same "champions" keys, so showsToday sums A and B shows for a
      // placement.
      shownPlacement = placementId;
      SharedPreferences.Editor editor = prefs.edit();
      String key = new Date(System.currentTimeMillis()).toString();
      String placementBased = "champions" + key.replace(dash, empty) + placementId;
      editor.putLong(placementBased, prefs.getLong(placementBased, 0) + 1);

      String adNetworkBased = "champions" + key.replace(dash, empty) + prefs.getString("enable", empty);
      editor.putLong(adNetworkBased, prefs.getLong(adNetworkBased, 0) + 1);
      editor.apply();
      prefs = callerActivity.getSharedPreferences("dwijain", Context.MODE_PRIVATE);
      if (timeMillis != 0) {
        // "december" holds the "bacteria" value while subramani runs. showInterstitial overwrites
        // it with "haha" right before the ad is shown.
        prefs.edit().putString("december", prefs.getString("bacteria", empty)).apply();
        // Built with activityContext, which loadAndShow set to hostActivity.
        Intent intent = new Intent(activityContext, subramani.class);
        intent.putExtra("villages", timeMillis);
        intent.putExtra("flee", prefs.getString("flee", empty));
        // Started from hostActivity, so InterstitialAds.onActivityResult must be called from that
        // activity's onActivityResult for the ad to appear.
        hostActivity.startActivityForResult(intent, requestCode);
      } else {
        showInterstitial();
      }
    } catch (Exception e) {
      // Unlike the other catch blocks, this one neither prints nor logs.
      if(prefs.getBoolean("promoter", false)) {
        Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * For Google it only drops the references. For Facebook it calls destroy but keeps the fields.
   * Unity needs nothing, and any other name gets the "erectile" toast.
   */
  public static void destroy(Activity callerApplicationActivity) {
    try {
      if (adNetwork != null) {
        if (adNetwork.equals(admobName)) {
          if (gmsInterstitialB != null) {
            gmsInterstitialB = null;
          }

          if (gmsInterstitialA != null) {
            gmsInterstitialA = null;
          }

        } else if (adNetwork.equals(facebookName)) {

          if (fbInterstitialB != null) {
            fbInterstitialB.destroy();
          }

          if (fbInterstitialA != null) {
            fbInterstitialA.destroy();
          }

        } else if (!adNetwork.equals(unityName)) {
            if(prefs.getBoolean("promoter", false)) {
              Toast.makeText(callerApplicationActivity, prefs.getString("erectile", empty), Toast.LENGTH_LONG).show();
            }
        }
      }
    } catch (Exception e) {
      Log.e("tenacious", e.getMessage());
      if(prefs.getBoolean("promoter", false)) {
        Toast.makeText(callerApplicationActivity, e.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  // Shows the pending ad once the countdown activity returns successfully.
  static void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Qualified with the class name because the parameter hides the static field.
    if(requestCode == InterstitialAds.requestCode) {
      // Any other result, such as a cancel, means no ad is shown.
      if (resultCode == Activity.RESULT_OK) {
        showInterstitial();
      }
    }
  }

  /**
   * Picks the instance by fromCallback, as last set by showPreloaded or showFromCallback. A null instance
   * shows nothing and leaves "december" untouched.
   */
  static void showInterstitial() {
    try {
      // The "haha" value is written to "december" just before each show, replacing what
      // showFromCallback put there.
      String activityName = prefs.getString("haha", empty);
      if (adNetwork.equals(admobName)) {
        if(fromCallback) {
          if(gmsInterstitialA != null) {
            prefs.edit().putString("december", activityName).apply();
            gmsInterstitialA.show();
          }
        } else {
          if(gmsInterstitialB != null) {
            prefs.edit().putString("december", activityName).apply();
            gmsInterstitialB.show();
          }
        }
      } else if (adNetwork.equals(facebookName)) {

        if(fromCallback) {
          if(fbInterstitialA != null) {
            prefs.edit().putString("december", activityName).apply();

            fbInterstitialA.show();
          }
        } else {
          if(fbInterstitialB != null) {
            prefs.edit().putString("december", activityName).apply();
            fbInterstitialB.show();

          }
        }

      } else if(adNetwork.equals(unityName)) {

        // Unlike the Google and Facebook branches, this one checks neither readiness nor an empty
        // placement before calling show.
        if(fromCallback) {
          prefs.edit().putString("december", activityName).apply();
          // Both Unity shows use hostActivity, not the activity that forwarded the result.
          UnityAds.show(hostActivity, unityPlacementA);
        }else {
          prefs.edit().putString("december", activityName).apply();
          UnityAds.show(hostActivity, unityPlacementB);
        }

      } else {
        if(prefs.getBoolean("promoter", false)) {
          // appContext is only set by showPreloaded, so on a pure path A flow it may still be
          // unset here.
          Toast.makeText(appContext, prefs.getString("erectile", empty), Toast.LENGTH_LONG).show();
        }
      }
    } catch (Exception e) {
      Log.e("tenacious", e.getMessage());
      if(prefs.getBoolean("promoter", false)) {
        Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

}
