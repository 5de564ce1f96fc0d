/*
 * Picks the next network from the comma-separated ads sequence in the config, rotating through it
 * with a position saved in shared preferences, then loads and shows one interstitial from that
 * network. Each network loader shows the loading dialog, resets AdManager.adReady to false and
 * starts a 30-second timer in AdManager.timer, and the first of the load result or the timer
 * decides what happens. A load callback shows the ad only while adReady is still false, and the
 * timers set it to true when they move on, so an ad that arrives after the timeout is not shown.
 * Load failures go to InterstitialLoader.showOnFailAd with the network name, and the other paths
 * end in AdManager.openNextScreen with the caller's activity and intent.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solvevia.livevideocallscreen.adsmanage.MyApplication;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import util.log.LogHelper;
import ads.manager.AdManager;
import ads.manager.AdNetwork;
import gallery.app.silicon.photosvideo.R;

public class FullscreenAdLoader {
    /**
     * Kept statically because the Unity show listener is one shared static instance with no fields
     * of its own; it and FullscreenUnityLoadListener read these to know where to go next, so each
     * call overwrites them with the latest request.
     */
    public static Activity currentActivity;
    public static Intent pendingIntent;
    public static void loadNextFullscreenAd(Activity activity, Intent intent) {
        currentActivity = activity;
        pendingIntent = intent;
        String prefix = "OnlyAdsCallMethod";
        String adIds = AdManager.config.adsSequence.toLowerCase();
        String loadedAd = "";
        int index = 0;
        if (adIds != null && !adIds.equals("")) {
            String[] adIdsList = adIds.split(",");
            if (adIdsList != null && adIdsList.length > 0) {
                SharedPreferences appSP = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                // The saved position is the index of the entry to use now, stored already advanced
                // by one. For a sequence "g,f,a", successive calls pick g, f and a while saving 1,
                // 2 and 3; the fourth call reads 3, which is past the end, so the else branch
                // picks g again and saves 1.
                int position = appSP.getInt("FullscreenAdPosition", 0);
                if (position < adIdsList.length) {
                    loadedAd = adIdsList[position];
                    AdManager.logDebug(prefix, "getNextFullscreenLoadAd Load: " + loadedAd);
                    index = position + 1;
                    AdManager.saveInt(activity, "FullscreenAdPosition", index);
                } else {
                    loadedAd = adIdsList[0];
                    index = 1;
                    AdManager.saveInt(activity, "FullscreenAdPosition", index);
                    AdManager.logDebug(prefix, "getNextFullscreenLoadAd Load: " + loadedAd);
                }
            }
        }
        // Matched with contains rather than equals, so any entry holding gs or g goes to Google
        // with the full entry passed to getAdmobInterstitialId; both branches do the same thing,
        // so their order does not change the result.
        if (loadedAd.contains(AdNetwork.gs.name())) {
            String adId = AdManager.getAdmobInterstitialId(activity, loadedAd);
            loadGoogle(activity, intent, adId, loadedAd);
            return;
        }

        if (loadedAd.contains(AdNetwork.g.name())) {
            String adId = AdManager.getAdmobInterstitialId(activity, loadedAd);
            loadGoogle(activity, intent, adId, loadedAd);
            return;
        }
        if (loadedAd.equals(AdNetwork.f.name())) {
            String adId = AdManager.getFacebookInterstitialId(activity, AdNetwork.f.name());
            loadFacebook(activity, intent, adId, loadedAd);
            return;
        }
        if (loadedAd.equals(AdNetwork.fs.name())) {
            String adId = AdManager.getFacebookInterstitialId(activity, AdNetwork.fs.name());
            loadFacebook(activity, intent, adId, loadedAd);
            return;
        }
        if (loadedAd.equals(AdNetwork.a.name())) {
            String adId = AdManager.getApplovinInterstitialId(activity, AdNetwork.a.name());
            loadApplovin(activity, intent, adId, loadedAd);
            return;
        }
        if (loadedAd.equals(AdNetwork.as.name())) {
            String adId = AdManager.getApplovinInterstitialId(activity, AdNetwork.as.name());
            loadApplovin(activity, intent, adId, loadedAd);
            return;
        }
        // Unity goes through the SDK's own load and show listeners instead of a per-network
        // method, and without a game id in the config it moves straight on to the next screen.
        if (loadedAd.equals(AdNetwork.u.name())) {
            String gameId = AdManager.config.unityGameId;
            if (gameId != null && gameId.trim().length() > 0) {
                // Marks a Unity request as pending; FullscreenUnityLoadListener shows the ad only
                // while this is true and then clears it, so one load shows at most one ad.
                AdManager.initialized = true;
                gameId = AdManager.config.unityGameId;
                if (gameId == null || gameId.trim().length() <= 0) {
                    AdManager.logDebug("LoadDialogAd", "loadUnityAd: no ad id found");
                    AdManager.openNextScreen(currentActivity, pendingIntent);
                    return;
                }
                AdManager.showLoadingDialog(currentActivity);
                AdManager.adReady = false;
                AdManager.cancelTimer();
                AdManager.timer = new UnityAdTimer(30000, 1000);
                AdManager.timer.start();
                AdManager.logDebug("LoadDialogAd", "loadUnityAd:>>>>>> ");
                // An initialized SDK loads the fullscreen placement directly; otherwise the init
                // listener loads the same placement once initialization completes.
                if (UnityAds.isInitialized()) {
                    UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new FullscreenUnityLoadListener(activity, intent, loadedAd));
                    return;
                }
                UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new FullscreenUnityInitListener(activity, loadedAd, intent));
                return;
            }
            AdManager.openNextScreen(activity, intent);
            return;
        }
        // Reached when the sequence is empty or the chosen entry names no known network, so the
        // user still gets to the next screen.
        AdManager.openNextScreen(activity, intent);
    }

    /**
     * Loads a Facebook interstitial and shows it once loaded unless the timeout has already moved
     * on; a null id skips the ad and goes straight to the next screen.
     */
    public static void loadFacebook(Activity activity, Intent intent, String adId, String adTypeName) {
        if (adId == null) {
            AdManager.logDebug("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.openNextScreen(activity, intent);
            return;
        }
        AdManager.showLoadingDialog(activity);
        // Reset before the timer starts so the load callback below is allowed to show the ad; in
        // this method only the timer sets it back to true.
        AdManager.adReady = false;
        AdManager.cancelTimer();
        AdManager.timer = new CountDownTimer(30000, 1000) {
            // After 30 seconds without a load, the dialog is closed, adReady is set so a late load
            // is not shown, and the user is moved on.
            public void onFinish() {
                AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
                AdManager.adReady = true;
                AdManager.openNextScreen(activity, intent);
            }

            public void onTick(long millisUntilFinished) {
                LogHelper.logNumber("loadFacebook onTick: ", millisUntilFinished / 1000, "LoadDialogAd");
            }
        };
        AdManager.timer.start();
        AdManager.logDebug("LoadDialogAd", "loadFacebook:>>>>>> ");
        InterstitialAd facebookAd = new InterstitialAd(activity, adId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            public void onAdLoaded(Ad ad) {
                AdManager.logDebug("LoadDialogAd", "onAdLoaded: Facebook InterstitialAd");
                AdManager.cancelTimer();
                AdManager.dismissLoadingDialog();
                // The ad is shown only if the timer has not already finished and moved on;
                // otherwise the loaded ad is left unshown.
                if (!AdManager.adReady) {
                    facebookAd.show();
                }
            }

            // The failed ad is destroyed and the timer cancelled before the request is handed to
            // InterstitialLoader.showOnFailAd with this network's name.
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                AdManager.logDebug("LoadDialogAd", "onError: Facebook InterstitialAd");
                facebookAd.destroy();
                AdManager.cancelTimer();
                InterstitialLoader.showOnFailAd(activity, intent, adTypeName);
            }

            public void onAdClicked(Ad ad) {
                Log.d("LoadDialogAd", "onAdClicked: Facebook InterstitialAd");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("LoadDialogAd", "onLoggingImpression: Facebook InterstitialAd");
            }

            public void onInterstitialDisplayed(Ad ad) {
                Log.d("LoadDialogAd", "onInterstitialDisplayed: Facebook InterstitialAd");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.d("LoadDialogAd", "onInterstitialDismissed: Facebook InterstitialAd");
                facebookAd.destroy();
                AdManager.openNextScreen(activity, intent);
            }
        };
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Follows the same dialog, timer and adReady steps as loadFacebook, using an AppLovin MAX
     * interstitial.
     */
    public static void loadApplovin(Activity activity, Intent intent, String adId, String adTypeName) {
        if (adId == null) {
            AdManager.logDebug("LoadDialogAd", "loadGoogle: no ad id found");
            AdManager.openNextScreen(activity, intent);
            return;
        }
        AdManager.showLoadingDialog(activity);
        AdManager.adReady = false;
        AdManager.cancelTimer();
        AdManager.timer = new CountDownTimer(30000, 1000) {
            public void onFinish() {
                AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
                // Unlike the Facebook timer, this one moves on only if adReady is still false,
                // that is, only if nothing has already resolved the request.
                if (!AdManager.adReady) {
                    AdManager.openNextScreen(activity, intent);
                    AdManager.adReady = true;
                }
            }

            public void onTick(long millisUntilFinished) {
                LogHelper.logNumber("loadApplovin onTick: ", millisUntilFinished / 1000, "LoadDialogAd");
            }
        };
        AdManager.timer.start();
        AdManager.logDebug("LoadDialogAd", "loadApplovin:>>>>>> ");
        MaxInterstitialAd applovinAd = new MaxInterstitialAd(adId, activity);
        applovinAd.setListener(new MaxAdListener() {
            public void onAdClicked(MaxAd maxAd) {
                AdManager.logDebug("LoadDialogAd", "onAdClicked Apploin: ");
            }

            public void onAdDisplayed(MaxAd maxAd) {
                AdManager.logDebug("LoadDialogAd", "onAdDisplayed Apploin: ");
            }

            public void onAdHidden(MaxAd maxAd) {
                AdManager.logDebug("LoadDialogAd", "onAdHidden Apploin: ");
                applovinAd.destroy();
                AdManager.openNextScreen(activity, intent);
            }

            // Failing to display and failing to load both cancel the timer and use the same
            // fallback as a load error.
            public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                AdManager.logDebug("LoadDialogAd", LogHelper.newBuilder("onAdDisplayFailed Apploin: ").append(error.getMessage()).toString());
                AdManager.cancelTimer();
                InterstitialLoader.showOnFailAd(activity, intent, adTypeName);
            }

            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdManager.logDebug("LoadDialogAd", LogHelper.newBuilder("onAdLoadFailed Apploin: ").append(error.getMessage()).toString());
                AdManager.cancelTimer();
                InterstitialLoader.showOnFailAd(activity, intent, adTypeName);
            }

            // The dialog is dismissed here, then the ad is shown unless the timeout has already
            // moved on.
            public void onAdLoaded(MaxAd maxAd) {
                Log.e("LoadDialogAd", "onAdLoaded Apploin:loadApplovin ");
                AdManager.cancelTimer();
                AdManager.dismissLoadingDialog();
                if (!AdManager.adReady) {
                    applovinAd.showAd();
                }
            }
        });
        applovinAd.loadAd();
    }


    /**
     * Loads a Google interstitial; on a successful load the loading dialog stays up until
     * FullscreenAdCallback closes it when the ad is dismissed or fails to show.
     */
    public static void loadGoogle(Activity activity, Intent intent, String adId, String adTypeName) {
        if (adId == null) {
            AdManager.logDebug("LoadDialogAd", "loadGoogle: no ad id found");
            AdManager.openNextScreen(activity, intent);
        } else {
            AdManager.showLoadingDialog(activity);
            AdManager.adReady = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!AdManager.adReady) {
                        AdManager.openNextScreen(activity, intent);
                        AdManager.adReady = true;
                    }
                }

                public void onTick(long millisUntilFinished) {
                    LogHelper.logNumber("loadGoogle onTick: ", millisUntilFinished / 1000, "LoadDialogAd");
                }
            };
            AdManager.timer.start();
            AdManager.logDebug("LoadDialogAd", "loadGoogle:>>>>>> ");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, (new AdRequest.Builder()).build(), new InterstitialAdLoadCallback() {
                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    AdManager.logDebug("LoadDialogAd", "onAdLoaded: Google InterstitialAd");
                    AdManager.cancelTimer();
                    // The callback is set before show so its dismissal and failure handlers, which
                    // open the next screen, are in place for this ad.
                    interstitialAd.setFullScreenContentCallback(new FullscreenAdCallback(activity, intent));
                    if (!AdManager.adReady) {
                        interstitialAd.show(activity);
                    }
                }

                // Cancels the timer and passes the request, with this entry's name, to
                // InterstitialLoader.showOnFailAd.
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AdManager.logDebug("LoadDialogAd", "onAdFailedToLoad: Google InterstitialAd");
                    AdManager.cancelTimer();
                    InterstitialLoader.showOnFailAd(activity, intent, adTypeName);
                }
            });
        }
    }

    /**
     * Shared by every Unity show, so it routes through the static currentActivity and
     * pendingIntent rather than values captured per request.
     */
    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            LogHelper.logValue("onUnityAdsFinish:0002 Next ", placementId, "LoadDialogAd");

            // Moves on when the finished placement is the fullscreen one, or when the ad was
            // skipped or completed for any placement.
            if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || (state.name().equals("SKIPPED")) || (state.name().equals("COMPLETED"))) {
                AdManager.openNextScreen(currentActivity, pendingIntent);
            }
        }

        // A show failure moves on unconditionally so the user is not left waiting on the ad.
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            LogHelper.logValue("onUnityAdsShowFailure: ", placementId, "LoadDialogAd");
            AdManager.openNextScreen(currentActivity, pendingIntent);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            LogHelper.logValue("onUnityAdsShowStart: ", placementId, "LoadDialogAd");
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            LogHelper.logValue("onUnityAdsShowClick: ", placementId, "LoadDialogAd");
        }
    };
}
