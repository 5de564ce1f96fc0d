/*
 * Loads and shows one full-screen interstitial when the user backs out of a screen. The ad network
 * comes from a comma-separated sequence in AdManager.config, and the position in that sequence
 * moves forward one slot per call. loadSequencedAd picks the token and starts the Google,
 * Facebook, AppLovin or Unity path; the Unity path goes on through BackPressUnityInitListener,
 * BackPressUnityLoadListener and showListener. Each path shows a loading dialog, replaces the
 * shared AdManager.timer with a 30-second countdown and shows the ad once it loads. Closing the
 * ad, a missing id or an unmatched token ends in BackButtonAdManager.finishOnBack, while load
 * failures pass the token to InterstitialFallback.showOnFailAd.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solvevia.livevideocallscreen.adsmanage.MyApplication;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import ads.manager.AdNetwork;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

public class BackPressAdLoader {

    private static final String TAG = "LoadBackButtonDialogAd";

    /**
     * Activity of the latest loadSequencedAd call. showListener is a single static instance with
     * no activity of its own, so it finishes this one; each call overwrites it.
     */
    public static Activity backPressActivity;

    /**
     * Picks the next token from the sequence and starts the matching network's load, or finishes
     * the screen at once when no network applies.
     */
    public static void loadSequencedAd(Activity activity) {
        backPressActivity = activity;
        // The sequence is lower-cased, so tokens are compared against the enum names without
        // regard to config case.
        String backPressFullAdSeq = AdManager.config.adsSequence.toLowerCase();
        String backSequentialFullAdSequence = "";
        if (backPressFullAdSeq != null && !backPressFullAdSeq.equals("")) {
            // Tokens are not trimmed, so "g, f" yields " f", which equals none of the exact-match
            // names below and leads to finishOnBack.
            String[] seqSequence = backPressFullAdSeq.split(",");
            if (seqSequence != null && seqSequence.length > 0) {
                // Rotate through the configured networks, starting over once the end is reached
                int position = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("FullscreenAdPosition_OnBackpress", 0);
                // Example with sequence "g,f,a": stored 0 picks "g" and saves 1, 1 picks "f" and
                // saves 2, 2 picks "a" and saves 3; at 3 the index is out of range, so the else
                // branch picks "g" and saves 1, and the next call continues with "f".
                if (position < seqSequence.length) {
                    backSequentialFullAdSequence = seqSequence[position];
                    AdManager.logDebug("BackButtonAd", "getBackPressFullscreenAdSeq Load: " + backSequentialFullAdSequence);
                    AdManager.saveInt(activity, "FullscreenAdPosition_OnBackpress", position + 1);
                } else {
                    backSequentialFullAdSequence = seqSequence[0];
                    AdManager.saveInt(activity, "FullscreenAdPosition_OnBackpress", 1);
                    AdManager.logDebug("BackButtonAd", "getBackPressFullscreenAdSeq Load: " + backSequentialFullAdSequence);
                }
            }
        }
        // gs is tested before g, and both use contains, so any token holding either substring goes
        // to loadGoogleAd; every other network needs an exact match. An empty sequence leaves the
        // token empty, which matches nothing, and the final else finishes the screen.
        if (backSequentialFullAdSequence.contains(AdNetwork.gs.name())) {
            loadGoogleAd(activity, AdManager.getAdmobInterstitialId(activity, backSequentialFullAdSequence), backSequentialFullAdSequence);
        } else if (backSequentialFullAdSequence.contains(AdNetwork.g.name())) {
            loadGoogleAd(activity, AdManager.getAdmobInterstitialId(activity, backSequentialFullAdSequence), backSequentialFullAdSequence);
        } else if (backSequentialFullAdSequence.equals(AdNetwork.f.name())) {
            // The id is looked up by the enum name rather than the token, which is the same string
            // here because equals just matched.
            loadFacebookAd(activity, AdManager.getFacebookInterstitialId(activity, AdNetwork.f.name()), backSequentialFullAdSequence);
        } else if (backSequentialFullAdSequence.equals(AdNetwork.fs.name())) {
            loadFacebookAd(activity, AdManager.getFacebookInterstitialId(activity, AdNetwork.fs.name()), backSequentialFullAdSequence);
        } else if (backSequentialFullAdSequence.equals(AdNetwork.a.name())) {
            loadAppLovinAd(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.a.name()), backSequentialFullAdSequence);
        } else if (backSequentialFullAdSequence.equals(AdNetwork.as.name())) {
            loadAppLovinAd(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.as.name()), backSequentialFullAdSequence);
        } else if (backSequentialFullAdSequence.equals(AdNetwork.u.name())) {
            String unityGameId = AdManager.config.unityGameId;
            if (unityGameId != null && unityGameId.trim().length() > 0) {
                BackButtonAdManager.adShowing = true;
                String gameId = AdManager.config.unityGameId;
                if (gameId != null && gameId.trim().length() > 0) {
                    AdManager.showLoadingDialog(activity);
                    // adPending false marks the attempt as live, and adLoaded lets
                    // BackPressUnityLoadListener show the ad; it clears that flag when it does.
                    BackButtonAdManager.adPending = false;
                    BackButtonAdManager.adLoaded = true;
                    AdManager.cancelTimer();
                    // Replaces any running countdown with a timer of 30000 ms ticking every 1000
                    // ms, the same window the other networks use.
                    AdManager.timer = new UnityTimeoutTimer(30000, 1000, activity).start();
                    AdManager.logDebug(TAG, "loadPreloadUnityAd:>>>>>>>>>>>>");
                    // If the SDK is ready, the placement loads straight away; otherwise
                    // initialization runs first with test mode off, and BackPressUnityInitListener
                    // loads the same placement once it completes.
                    if (UnityAds.isInitialized()) {
                        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new BackPressUnityLoadListener(activity, backSequentialFullAdSequence));
                    } else {
                        UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId,
                                false, new BackPressUnityInitListener(activity, backSequentialFullAdSequence));
                    }
                } else {
                    AdManager.logDebug(TAG, "loadPreloadUnityAd: no ad id found");
                }
            }else{
                // Without a game id, no Unity attempt starts and the screen is finished directly.
                BackButtonAdManager.finishOnBack(activity);
            }
        } else {
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Loads an AppLovin MAX interstitial and shows it as soon as it arrives, unless the 30-second
     * timeout has already finished the screen. A null id skips the dialog and the timer and
     * finishes at once.
     */
    public static void loadAppLovinAd(Activity activity, String adId, String adSequence) {
        if (adId != null) {
            AdManager.showLoadingDialog(activity);
            // The timeout and onAdLoaded both check adPending, so a load that arrives after the
            // timeout has fired is not shown.
            BackButtonAdManager.adPending = false;
            // Cancelling first stops a countdown from an earlier attempt from firing finishOnBack
            // during this one.
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long l) {
                    // Logs the seconds left; for example, 29000 ms gives 29.
                    Log.d(TAG, "loadGoogle onTick: " + l / 1000);
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Finishes the screen once and sets adPending, so a late onAdLoaded skips
                    // showAd.
                    if (!BackButtonAdManager.adPending) {
                        BackButtonAdManager.finishOnBack(activity);
                        BackButtonAdManager.adPending = true;
                    }
                }
            }.start();


            MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adId, activity);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.d(TAG, "onAdLoaded Apploin: ");
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!BackButtonAdManager.adPending) {
                        maxInterstitialAd.showAd();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AdManager.logDebug(TAG, "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    AdManager.logDebug(TAG, "onAdHidden Apploin: ");
                    // The MAX instance is destroyed before finishing, because every call builds a
                    // new one.
                    maxInterstitialAd.destroy();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdManager.logDebug(TAG, "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdManager.logDebug(TAG, "onAdLoadFailed Apploin: " + error.getMessage());
                    // The timer is cancelled before the fallback so the timeout cannot finish the
                    // screen while the fallback runs. The chosen token is passed on as adSequence.
                    AdManager.cancelTimer();
                    InterstitialFallback.showOnFailAd(activity, adSequence);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    AdManager.logDebug(TAG, "onAdDisplayFailed Apploin: " + error.getMessage());
                    AdManager.cancelTimer();
                    InterstitialFallback.showOnFailAd(activity, adSequence);
                }
            });
            maxInterstitialAd.loadAd();
        } else {
            AdManager.logDebug(TAG, "loadGoogle: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Uses the same dialog, 30-second timeout and adPending rules as loadAppLovinAd, with an
     * Audience Network interstitial whose listener is attached through the load config.
     */
    public static void loadFacebookAd(Activity activity, String adId, String adSequence) {
        if (adId != null) {
            AdManager.showLoadingDialog(activity);
            BackButtonAdManager.adPending = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long l) {
                    Log.d(TAG, "loadFacebook onTick: " + l / 1000);
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Here adPending is set before finishOnBack, so the guard is already closed
                    // while the screen finishes.
                    if (!BackButtonAdManager.adPending) {
                        BackButtonAdManager.adPending = true;
                        BackButtonAdManager.finishOnBack(activity);
                    }
                }
            }.start();


            InterstitialAd interstitialAd = new InterstitialAd(activity, adId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd");
                    interstitialAd.destroy();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.logDebug(TAG, "onError: Facebook InterstitialAd");
                    // The failed ad object is destroyed and the timer cancelled before the token
                    // is handed to the fallback.
                    interstitialAd.destroy();
                    AdManager.cancelTimer();
                    InterstitialFallback.showOnFailAd(activity, adSequence);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdManager.logDebug(TAG, "onAdLoaded: Facebook InterstitialAd");
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    if (!BackButtonAdManager.adPending) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onLoggingImpression: Facebook InterstitialAd");
                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else {
            AdManager.logDebug(TAG, "loadFacebook: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Loads a Google Mobile Ads interstitial under the same timeout and adPending rules; what
     * happens after display is handled by BackPressGoogleFullScreenCallback.
     */
    public static void loadGoogleAd(Activity activity, String adId, String adSequence) {
        if (adId != null) {
            AdManager.showLoadingDialog(activity);
            BackButtonAdManager.adPending = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long l) {
                    Log.d(TAG, "loadGoogle onTick: " + l / 1000);
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!BackButtonAdManager.adPending) {
                        BackButtonAdManager.finishOnBack(activity);
                        BackButtonAdManager.adPending = true;
                    }
                }
            }.start();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    AdManager.logDebug(TAG, "onAdLoaded: Google InterstitialAd");
                    AdManager.cancelTimer();
                    // The callback is set before show, so both dismissal and a display failure
                    // reach finishOnBack. The loading dialog is not dismissed here; the callback
                    // dismisses it when the ad closes or fails to show.
                    interstitialAd.setFullScreenContentCallback(new BackPressGoogleFullScreenCallback(activity));
                    if (!BackButtonAdManager.adPending) {
                        interstitialAd.show(activity);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdManager.logDebug(TAG, "onAdFailedToLoad: Google InterstitialAd");
                    AdManager.cancelTimer();
                    InterstitialFallback.showOnFailAd(activity, adSequence);
                }
            });
        } else {
            AdManager.logDebug(TAG, "loadGoogle: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }


    /**
     * Shared show listener for the Unity path. It has no fields, so it finishes backPressActivity,
     * the activity from the latest loadSequencedAd call.
     */
    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.d(TAG, "onUnityAdsShowFailure: " + placementId);
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            // A show failure finishes the screen directly, without going to InterstitialFallback.
            BackButtonAdManager.finishOnBack(backPressActivity);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.d(TAG, "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.d(TAG, "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            AdManager.logDebug(TAG, "onUnityAdsFinish:001 BackPress " + placementId);
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            // Finishes when the placement matches the fullscreen placement string, read through
            // MyApplication.instance, or when the state is SKIPPED or COMPLETED; any one of these
            // is enough.
            if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) ||
                    state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                BackButtonAdManager.finishOnBack(backPressActivity);

            }
        }

    };
}
