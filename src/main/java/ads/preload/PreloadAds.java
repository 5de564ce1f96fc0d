/*
 * Preloads one full-screen interstitial at a time from Google, Facebook, AppLovin or Unity,
 * choosing the network by rotating through the comma-separated sequence in AdManager.config.
 * loadNextPreload picks the next entry, advances a position kept in shared preferences and calls
 * the matching loader, which keeps the ad in a static field. When an ad is dismissed or fails to
 * show, its listener drops or destroys that ad, calls loadNextPreload again and then opens
 * nextIntent from currentActivity. Each close therefore queues the following network and also
 * continues navigation.
 */
package ads.preload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solvevia.livevideocallscreen.adsmanage.MyApplication;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import ads.manager.AdNetwork;

import gallery.app.silicon.photosvideo.R;

public class PreloadAds {

    /**
     * Screen and intent read by every dismiss and show-failure handler here to continue
     * navigation; nothing in this class assigns them, so they must be set before an ad is shown.
     */
    public static Activity currentActivity;
    public static Intent nextIntent;
    /**
     * Most recent preloaded ad per network; each loader overwrites only its own field, so ads of
     * other networks stay in place.
     */
    public static MaxInterstitialAd applovinInterstitial;
    public static InterstitialAd googleInterstitial;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Cleared here after a Unity ad closes or fails to show; nothing in this class sets it to
     * true.
     */
    public static boolean unityAdReady = false;

    /**
     * Builds a new AppLovin MAX interstitial for the unit, registers a listener and starts
     * loading; a null or blank unit only logs. The hidden and display-failed paths destroy the ad,
     * preload the next network with the activity passed here and open the next screen.
     */
    public static void loadPreloadApplovin(Activity activity, final String applovin_ad_unit) {

        if (applovin_ad_unit != null && applovin_ad_unit.trim().length() > 0) {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadApplovin:-------> ");
            // Assigned before loading finishes, so the field is non-null even while loading or
            // after a failed load.
            applovinInterstitial = new MaxInterstitialAd(applovin_ad_unit, activity);
            applovinInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    AdManager.logDebug("PreloadAdMethod", "onAdLoaded Apploin:loadPreloadApplovin ");
                    AdManager.showToast(activity,"onAdLoaded:Preload Apploin InterstitialAd");
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    AdManager.logDebug("PreloadAdMethod", "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    AdManager.logDebug("PreloadAdMethod", "onAdHidden Apploin: ");
                    // Destroyed before loadNextPreload, because that call may assign a new ad to
                    // applovinInterstitial; destroying afterwards would hit the new one.
                    applovinInterstitial.destroy();
                    loadNextPreload(activity);
                    AdManager.openNextScreen(currentActivity, nextIntent);
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    AdManager.logDebug("PreloadAdMethod", "onAdClicked Apploin: ");
                }

                // A failed load only logs: there is no retry, and the rotation advances only when
                // loadNextPreload is next called.
                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    AdManager.logDebug("PreloadAdMethod", "onAdLoadFailed Apploin: " + error.getMessage());

                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    AdManager.logDebug("PreloadAdMethod", "onAdDisplayFailed Apploin: " + error.getMessage());
                    applovinInterstitial.destroy();
                    loadNextPreload(activity);
                    AdManager.openNextScreen(currentActivity, nextIntent);
                }
            });
            applovinInterstitial.loadAd();
        } else {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadApplovin: no ad id found");
        }
    }

    /**
     * Same pattern for Facebook: build the ad, attach the listener through the load config and
     * load; a blank key only logs. Dismissal is the only path here that preloads the next network
     * and continues navigation.
     */
    public static void loadPreloadFacebook(final Activity activity, final String fbKey) {

        if (fbKey != null && fbKey.trim().length() > 0) {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadFacebook:-------> ");
            facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, fbKey);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    AdManager.logDebug("PreloadAdMethod", "onError: Facebook InterstitialAd");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdManager.logDebug("PreloadAdMethod", "onAdLoaded: Facebook InterstitialAd");
                    AdManager.showToast(activity,"onAdLoaded:Preload Facebook InterstitialAd");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("PreloadAdMethod", "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("PreloadAdMethod", "onLoggingImpression: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("PreloadAdMethod", "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d("PreloadAdMethod", "onInterstitialDismissed: Facebook InterstitialAd");
                    // Destroyed first because loadPreloadFacebook, if the next entry is Facebook,
                    // reassigns facebookInterstitial during loadNextPreload.
                    facebookInterstitial.destroy();
                    loadNextPreload(activity);
                    AdManager.openNextScreen(PreloadAds.currentActivity, PreloadAds.nextIntent);
                }
            };
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadFacebook: no ad id found");
        }
    }

    /**
     * Google loads through the asynchronous InterstitialAd.load, so the ad object exists only in
     * onAdLoaded; there googleInterstitial is assigned and given a GoogleDismissCallback bound to
     * this activity.
     */
    public static void loadPreloadGoogle(final Activity activity, final String adMobKey) {

        if (adMobKey != null && adMobKey.trim().length() > 0) {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadGoogle:-------> ");
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, adMobKey, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            AdManager.logDebug("PreloadAdMethod", "onAdLoaded:loadPreloadGoogle Google InterstitialAd");
                            AdManager.showToast(activity, "onAdLoaded:Preload Google InterstitialAd");
                            googleInterstitial = interstitialAd;
                            googleInterstitial.setFullScreenContentCallback(
                                    new GoogleDismissCallback(activity));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AdManager.logDebug("PreloadAdMethod", "onAdFailedToLoad: Google InterstitialAd");
                        }
                    });
        } else {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadGoogle: no ad id found");
        }
    }

    /**
     * Unity takes its game id from config, not from the sequence entry. If the SDK is already
     * initialized it loads the fullscreen placement directly; otherwise it initializes first and
     * hands control to UnityInitCallback.
     */
    private static void loadPreloadUnityAd(Activity activity) {
        String unity_key = AdManager.config.unityGameId;
        if (unity_key != null && unity_key.trim().length() > 0) {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadUnityAd:-------> ");
            if (UnityAds.isInitialized()) {
                UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadCallback(activity));
            } else
                UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitCallback(activity));
        } else {
            AdManager.logDebug("PreloadAdMethod", "loadPreloadUnityAd: no ad id found");
        }
    }

    /**
     * Shared listener for showing Unity ads; unlike the other networks it restarts the rotation
     * with currentActivity, not the activity that loaded the ad.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String adUnitId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("PreloadAdMethod", "onUnityAdsShowFailure: " + adUnitId);
            unityAdReady = false;
            loadNextPreload(currentActivity);
            AdManager.openNextScreen(currentActivity, nextIntent);
        }

        @Override
        public void onUnityAdsShowStart(String adUnitId) {
            Log.e("PreloadAdMethod", "onUnityAdsShowStart: " + adUnitId);
        }

        @Override
        public void onUnityAdsShowClick(String adUnitId) {
            Log.e("PreloadAdMethod", "onUnityAdsShowClick: " + adUnitId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.e("PreloadAdMethod", "onUnityAdsFinish:0001 Next " + placementId);
            String fullscreenPlacement = MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen);

            // Any one condition advances: the fullscreen placement finished, or the state is
            // SKIPPED or COMPLETED, compared by enum name. Another placement ending in a state
            // that matches neither is ignored, and navigation does not continue.
            if (placementId.equals(fullscreenPlacement)
                    || state.name().equals(UnityAds.UnityAdsShowCompletionState.SKIPPED.name())
                    || state.name().equals(UnityAds.UnityAdsShowCompletionState.COMPLETED.name())) {
                unityAdReady = false;
                loadNextPreload(currentActivity);
                AdManager.openNextScreen(currentActivity, nextIntent);
            }
        }
    };

    /**
     * Runs only when config exists, adsSequence is non-blank and isPreloadAds is "1" or "2"; any
     * other isPreloadAds value logs that preloading is off, and a missing config or blank sequence
     * does nothing.
     */
    public static void loadNextPreload(Activity activity) {

        if (AdManager.config != null) {
            if (AdManager.config.adsSequence != null && AdManager.config.adsSequence.trim().length() > 0) {
                if (AdManager.config.isPreloadAds != null &&
                        (AdManager.config.isPreloadAds.equals("1") || AdManager.config.isPreloadAds.equals("2"))) {
                    String mNetworkName = "";
                    // Lowercased to match the lowercase AdNetwork constant names; entries are not
                    // trimmed, so "g, f" yields " f", which fails the exact comparisons below.
                    String networks = AdManager.config.adsSequence.toLowerCase();

                    if (networks != null && !networks.equals("")) {

                        // Splitting can yield an empty array, as "," gives length 0; mNetworkName
                        // then stays empty and no loader runs.
                        String[] networksArray = networks.split(",");
                        if (networksArray != null && networksArray.length > 0) {
                            int mPosition;

                            SharedPreferences preferences = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);

                            // The next position starts at 0 when nothing has been stored yet.
                            mPosition = preferences.getInt("Pre_Load_FullscreenAdPosition", 0);

                            // With sequence "g,f,a": position 1 picks "f", records 1 as the shown
                            // position and stores 2; position 3 is past the end, so it wraps to
                            // "g" and stores 1.
                            if (mPosition < networksArray.length) {
                                mNetworkName = networksArray[mPosition];
                                AdManager.logDebug("OnlyAdsCallMethod", "getNextPreLoadFullscreenLoadAd Load: " + mNetworkName);
                                // Records the index being loaded separately from the index to use
                                // on the next call.
                                AdManager.saveInt(activity, "Show_Pre_Load_FullscreenAdPosition", mPosition);
                                AdManager.saveInt(activity, "Pre_Load_FullscreenAdPosition", mPosition + 1);
                            } else {
                                mNetworkName = networksArray[0];
                                AdManager.saveInt(activity, "Show_Pre_Load_FullscreenAdPosition", 0);
                                AdManager.saveInt(activity, "Pre_Load_FullscreenAdPosition", 1);
                                AdManager.logDebug("OnlyAdsCallMethod", "getNextPreLoadFullscreenLoadAd Load: " + mNetworkName);
                            }
                        }
                    }

                    // Both gs and g match with contains and go to the Google loader, passing the
                    // whole entry so AdManager can look up its unit id; the other networks need an
                    // exact match.
                    if (mNetworkName.contains(AdNetwork.gs.name())) {
                        loadPreloadGoogle(activity, AdManager.getAdmobInterstitialId(activity, mNetworkName));
                    } else if (mNetworkName.contains(AdNetwork.g.name())) {
                        loadPreloadGoogle(activity, AdManager.getAdmobInterstitialId(activity,mNetworkName));
                    } else if (mNetworkName.equals(AdNetwork.f.name())) {
                        loadPreloadFacebook(activity, AdManager.getFacebookInterstitialId(activity,AdNetwork.f.name()));
                    } else if (mNetworkName.equals(AdNetwork.fs.name())) {
                        loadPreloadFacebook(activity, AdManager.getFacebookInterstitialId(activity, AdNetwork.fs.name()));
                    } else if (mNetworkName.equals(AdNetwork.a.name())) {
                        loadPreloadApplovin(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.a.name()));
                    } else if (mNetworkName.equals(AdNetwork.as.name())) {
                        loadPreloadApplovin(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.as.name()));
                    } else if (mNetworkName.equals(AdNetwork.u.name())) {
                        loadPreloadUnityAd(activity);
                    }
                } else {
                    Log.e("PreloadAdMethod", "Normal Preload Ad : Off ");
                }
            }
        }
    }
}
