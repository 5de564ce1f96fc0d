/*
 * Preloads one back-press interstitial at a time, rotating through the networks listed in the
 * comma-separated AdManager.config.adsSequence. loadNextPreloadAd picks the next entry using a
 * position kept in shared preferences and hands it to the Google, Facebook, AppLovin or Unity
 * loader, and each loader keeps its ad in a static field. When a shown ad is closed, its listener
 * calls loadNextPreloadAd again and then BackButtonAdManager.finishOnBack, so each finished
 * back-press ad queues the next network. Google, AppLovin and Unity also take this path when the
 * ad fails to display. These callbacks read the static activity field rather than the Activity
 * passed to the loaders, so that field must hold the current Activity before an ad closes.
 */
package app.ads.backpress;

import android.app.Activity;
import android.content.Context;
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
import ads.manager.BackButtonAdManager;

import util.log.LogHelper;

import gallery.app.silicon.photosvideo.R;

public class BackPressAdLoader {

    /**
     * Shared log tag; BackPressFullScreenCallback also logs under it.
     */
    static final String TAG = "PreloadBackButtonAd";

    /**
     * Set only when a Google load succeeds, and cleared back to null by
     * BackPressFullScreenCallback once the ad is dismissed or fails to show.
     */
    public static InterstitialAd googleInterstitialAd;
    /**
     * Activity used by the close and failure callbacks here and in BackPressFullScreenCallback for
     * the next preload and for finishOnBack; the loader methods' Activity parameters are separate
     * from it.
     */
    public static Activity activity;
    //applovin
    public static MaxInterstitialAd applovinInterstitialAd;
    /**
     * Replaced on each Facebook load, with the previous instance destroyed first.
     */
    public static com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Cleared when a Unity show completes or fails.
     */
    public static boolean unityAdLoaded;

    public static void loadApplovinAd(Activity activity, String adId) {
        // A null id ends the attempt with only a log line, so no listener fires and no further
        // preload is queued.
        if (adId == null) {
            // Cannot fetch ad id
            AdManager.logDebug(TAG, "loadPreloadApplovinOnBackPress: no ad id found");
            return;
        }
        AdManager.logDebug(TAG, "loadPreloadApplovinOnBackPress:-------> ");
        // Each call creates a fresh MaxInterstitialAd and overwrites the static reference, so only
        // the most recently requested AppLovin ad is kept.
        applovinInterstitialAd = new MaxInterstitialAd(adId, activity);
        // Optional: set listener for ad events
        applovinInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
                AdManager.logDebug(TAG, "onAdLoaded: Apploin InterstitialAd");
                // Here activity is the method parameter, which shadows the static field.
                AdManager.showToast(activity,"onAdLoaded:PreloadOnBackPress Apploin InterstitialAd");
            }

            // A failed load only logs, and this listener neither retries nor advances the
            // sequence, so the next attempt waits for another loadNextPreloadAd call.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError Error) {
                // Interstitial ad failed to load
                AdManager.logDebug(TAG, LogHelper.newBuilder("onAdLoadFailed Apploin: ").append(Error.getMessage()).toString());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AdManager.logDebug(TAG, "onAdDisplayed Apploin: ");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AdManager.logDebug(TAG, "onAdHidden Apploin: InterstitialAd");
                // Order matters: the shown ad is destroyed first, then the next network in the
                // sequence is preloaded, and only then is the back action completed through
                // finishOnBack.
                applovinInterstitialAd.destroy();
                loadNextPreloadAd(BackPressAdLoader.activity);
                BackButtonAdManager.finishOnBack(BackPressAdLoader.activity);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdManager.logDebug(TAG, "onAdClicked Apploin: ");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdManager.logDebug(TAG, LogHelper.newBuilder("onAdDisplayFailed Apploin: ").append(error.getMessage()).toString());
                // A display failure takes the same path as a close, minus destroy, so the back
                // navigation still proceeds.
                loadNextPreloadAd(BackPressAdLoader.activity);
                BackButtonAdManager.finishOnBack(BackPressAdLoader.activity);
            }
        });

        // Load the first ad
        applovinInterstitialAd.loadAd();
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------


    public static void loadFacebookAd(Activity activity, String facebookUnitId) {

        if (facebookUnitId == null) {
            // Cannot fetch ad id
            AdManager.logDebug(TAG, "loadPreloadFacebookOnBackPress: no ad id found");
            return;
        }
        AdManager.logDebug(TAG, "loadPreloadFacebookOnBackPress:-------> ");
        // Destroys any earlier Facebook ad before the static reference is overwritten.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(activity, facebookUnitId);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");
                // For Facebook only dismissal advances the sequence, while onError just logs.
                loadNextPreloadAd(BackPressAdLoader.activity);
                BackButtonAdManager.finishOnBack(BackPressAdLoader.activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                AdManager.logDebug(TAG, "onError: Facebook " + "InterstitialAd");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                AdManager.logDebug(TAG, "onAdLoaded: Facebook InterstitialAd");
                AdManager.showToast(activity,"onAdLoaded:PreloadOnBackPress Facebook InterstitialAd");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "onAdClicked: Facebook " + "InterstitialAd");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "onLoggingImpression: Facebook " + "InterstitialAd");
            }
        };

        // The listener is attached through the load config, so the callbacks above belong to this
        // one load.
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    // --------------------------------------------------------------------------------------------------------------------------------------------


    public static void loadGoogleAd(Activity activity, String googleId) {

        if (googleId == null) {
            // Cannot fetch ad id
            AdManager.logDebug(TAG, "loadPreloadGoogle: no ad id found");
            return;
        }
        AdManager.logDebug(TAG, "loadPreloadSequnceOnBackPress:-------> ");
        // Initialize a new InterstitialAd

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, and googleInterstitialAd is assigned only in onAdLoaded, so a
        // failed load leaves whatever the field held before.
        InterstitialAd.load(activity, googleId, adRequest,

                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AdManager.logDebug(TAG, "onAdLoaded:loadPreloadGoogle Google loadPreloadGoogleOnBackPress");
                        googleInterstitialAd = interstitialAd;
                        AdManager.showToast(activity,"onAdLoaded:PreloadOnBackPress Google InterstitialAd");
                        // Close and show-failure handling for Google ads is in
                        // BackPressFullScreenCallback, which clears this field and queues the next
                        // preload.
                        googleInterstitialAd.setFullScreenContentCallback(new BackPressFullScreenCallback());
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        AdManager.logDebug(TAG, "onAdFailedToLoad: Google onBackPress_interstitialAd");
                    }
                });
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------


    // Picks the next network from the configured comma-separated sequence, stores the advanced position and preloads it.
    public static void loadNextPreloadAd(Activity activity) {
        // Without a config, or with a blank sequence, nothing is preloaded and the stored position
        // is left unchanged.
        if (AdManager.config == null || AdManager.config.adsSequence == null || AdManager.config.adsSequence.trim().length() <= 0) {
            return;
        }

        // Preloading runs only when isPreloadAds is the string "1" or "2"; any other value,
        // including null, logs and returns.
        if (AdManager.config.isPreloadAds != null && (AdManager.config.isPreloadAds.equals("1") || AdManager.config.isPreloadAds.equals("2"))) {

        } else {
            Log.e(TAG, "BackButton Preload Ad : Off ");
            return;
        }

        // Lowercasing lets entries written in upper case match the lowercase AdNetwork constant
        // names compared below.
        String networks = AdManager.config.adsSequence.toLowerCase();
        String currentAd_ = "";


        if (networks != null && !networks.equals("")) {

            // Entries are not trimmed, so the sequence must be written without spaces, e.g.
            // "g,f,a". An entry like " f" fails every equals check below and nothing loads.
            String[] ads_list = networks.split(",");
            if (ads_list != null && ads_list.length > 0) {
                // The position is read from the "my_pref_av" preferences file, while the writes go
                // through AdManager.saveInt.
                SharedPreferences preferences = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                int pos_1 = 0;


                // The stored value is the index of the next entry to preload, and
                // Show_Pre_Load_FullscreenAdPosition_OnBackpress records the index actually used.
                // Example with "g,f,a": stored 1 picks "f" and saves 1 and 2; stored 2 picks "a"
                // and saves 2 and 3; stored 3 is past the end, so the else branch picks "g" and
                // saves 0 and 1.
                pos_1 = preferences.getInt("Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                if (pos_1 < ads_list.length) {
                    currentAd_ = ads_list[pos_1];
                    AdManager.logDebug("BackButtonAd", "getNextPreLoadFullscreenLoadAd Load: " + currentAd_);
                    AdManager.saveInt(activity, "Show_Pre_Load_FullscreenAdPosition_OnBackpress", pos_1);
                    AdManager.saveInt(activity, "Pre_Load_FullscreenAdPosition_OnBackpress", pos_1 + 1);

                } else {
                    // Wraps to the first entry once the stored position reaches the list length,
                    // storing 1 so the following call continues with the second entry.
                    currentAd_ = ads_list[0];
                    AdManager.saveInt(activity, "Show_Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                    AdManager.saveInt(activity, "Pre_Load_FullscreenAdPosition_OnBackpress", 1);
                    AdManager.logDebug("BackButtonAd", "getNextPreLoadFullscreenLoadAd Load: " + currentAd_);
                }
            }
        }


        // These two branches use contains, so any entry containing either constant's name loads a
        // Google ad, and the whole entry, not the constant name, is passed to
        // getAdmobInterstitialId.
        if (currentAd_.contains(AdNetwork.gs.name())) {
            loadGoogleAd(activity, AdManager.getAdmobInterstitialId(activity, currentAd_));
        } else if (currentAd_.contains(AdNetwork.g.name())) {
            loadGoogleAd(activity, AdManager.getAdmobInterstitialId(activity, currentAd_));
        } else if (currentAd_.equals(AdNetwork.f.name())) {
            loadFacebookAd(activity, AdManager.getFacebookInterstitialId(activity, AdNetwork.f.name()));
        } else if (currentAd_.equals(AdNetwork.fs.name())) {
            loadFacebookAd(activity, AdManager.getFacebookInterstitialId(activity, AdNetwork.fs.name()));
        } else if (currentAd_.equals(AdNetwork.a.name())) {
            loadApplovinAd(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.a.name()));
        } else if (currentAd_.equals(AdNetwork.as.name())) {
            loadApplovinAd(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.as.name()));
        } else if (currentAd_.equals(AdNetwork.u.name())) {
            // Unity needs a non-blank game id in the config; without one the method returns before
            // adPending is touched.
            if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0) {
            } else {
                // Cannot fetch ad id
                AdManager.logDebug(TAG, "loadPreloadUnityAd: no ad id found");
                return;
            }
            // Of the network branches, only the Unity path resets BackButtonAdManager.adPending
            // here.
            BackButtonAdManager.adPending = false;
            AdManager.logDebug(TAG, "loadPreloadUnityAdOnBackPress:-------> ");
            // If the Unity SDK is already initialized, the fullscreen placement is loaded
            // directly; otherwise initialize is called with UnityInitListener and this method
            // issues no load.
            if (UnityAds.isInitialized()) {
                UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity));
            } else {
                UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitListener(activity));
            }
        }
    }

    /**
     * Show listener for Unity back-press ads; Unity's loaded state is tracked only through
     * unityAdLoaded, and these callbacks read the static activity field.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {

        @Override
        public void onUnityAdsShowStart(String placementId) {
            LogHelper.logValue("onUnityAdsShowStart: ", placementId, TAG);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            LogHelper.logValue("onUnityAdsShowClick: ", placementId, TAG);

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            LogHelper.logValue("onUnityAdsFinish:1111 BackPress ", placementId, TAG);
            // The show counts as finished when the placement is the fullscreen back-press
            // placement or the completion state is SKIPPED or COMPLETED. The flag is then cleared,
            // the next network is preloaded and the back action completes.
            if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                unityAdLoaded = false;
                loadNextPreloadAd(activity);
                BackButtonAdManager.finishOnBack(activity);
            }
        }

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            LogHelper.logValue("onUnityAdsShowFailure: ", placementId, TAG);
            // A show failure follows the same reset, preload and finish steps without checking the
            // placement.
            unityAdLoaded = false;
            loadNextPreloadAd(activity);
            BackButtonAdManager.finishOnBack(activity);
        }
    };
}
