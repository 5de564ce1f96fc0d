/*
 * Loads and shows a fallback interstitial from Google, Facebook, AppLovin or Unity after an
 * earlier ad type failed. showOnFailAd maps the failed type to a replacement and picks the
 * matching loader. Each loader clears AdManager.adReady, starts a 30-second timer in the shared
 * AdManager.timer, requests an ad and shows it when it loads. The timer sets adReady after it
 * moves the user on, so a load that arrives late is not shown and a late failure is ignored. A
 * missing id, a timeout, a dismissal or a load failure with ads disabled leads to
 * AdManager.openNextScreen, while other load failures go to
 * app.ads.interstitial2.InterstitialLoader.showOnFailAd.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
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
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import ads.manager.AdNetwork;
import util.log.LogHelper;
import gallery.app.silicon.photosvideo.R;

public class InterstitialLoader {
    /**
     * The static unityShowListener has no state of its own, so showOnFailAd stores the target
     * activity and intent here before any Unity load starts. Each new call overwrites both.
     */
    public static Activity currentActivity;
    public static Intent pendingIntent;

    /**
     * Only a show failure or a show completion moves the user on; start and click just log.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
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

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            AdManager.logDebug("LoadDialogAd", "onUnityAdsFinish:0003 Next " + placementId);

            // States are compared by enum name. A completion for placement "video" moves the user
            // on whatever its state.
            if (placementId.equals("video") || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                AdManager.openNextScreen(currentActivity, pendingIntent);
            }
        }
    };

    /**
     * Loads an AppLovin MAX interstitial for adId and shows it if it arrives before the timeout.
     * savedType is used only to continue the fallback chain when loading fails. A null or blank id
     * skips the ad and moves on at once.
     */
    public static void loadAppLovinAd(Activity activity, Intent intentToStart, String adId, String savedType) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logDebug("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openNextScreen(activity, intentToStart);
            return;
        }

        // Cleared before the timer starts, so this attempt's callbacks decide whether the ad is
        // shown, not the result of an earlier attempt.
        AdManager.adReady = false;

        // Called before the shared AdManager.timer is replaced, so an earlier timer is not left
        // running to fire its own onFinish.
        AdManager.cancelTimer();

        AdManager.timer = new CountDownTimer(30000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
              // Ticks arrive every 1000 ms over 30000 ms. For example, 29400 ms left logs 29400 /
              // 1000 = 29 seconds.
              long secondsLeft = millisUntilFinished / 1000;
              LogHelper.logNumber("loadApplovin onTick: ", secondsLeft, "LoadDialogAd");
          }

          // On timeout the user moves on without the ad. adReady is set afterwards, so a load that
          // completes later is not shown and a later failure returns early.
          @Override
          public void onFinish() {
              AdManager.dismissLoadingDialog();
              AdManager.cancelTimer();
              if (!AdManager.adReady) {
                  AdManager.openNextScreen(activity, intentToStart);
                  AdManager.adReady = true;
              }
          }
      };
        AdManager.timer.start();

        AdManager.logDebug("LoadDialogAd", "loadAppLovinOnGoogleFail:>>>>>> ");

        // The ad object is captured by the listener below, which destroys it once it is hidden.
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("LoadDialogAd", "onAdLoaded Apploin: ");

                // The timer stops as soon as an ad arrives, so the timeout cannot move the user on
                // while the ad is on screen.
                AdManager.cancelTimer();
                AdManager.dismissLoadingDialog();

                // Skipped when the timeout has already fired, because the user has already moved
                // on.
                if (!AdManager.adReady) {
                    interstitialAd.showAd();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AdManager.logDebug("LoadDialogAd", "onAdDisplayed Apploin: ");
            }

            // Closing the ad is the normal end of a successful show: the ad is destroyed and the
            // pending screen opens.
            @Override
            public void onAdHidden(MaxAd ad) {
                AdManager.logDebug("LoadDialogAd", "onAdHidden Apploin: ");
                interstitialAd.destroy();
                AdManager.openNextScreen(activity, intentToStart);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdManager.logDebug("LoadDialogAd", "onAdClicked Apploin: ");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdManager.logDebug("LoadDialogAd",
                        LogHelper.newBuilder("onAdLoadFailed Apploin: ").append(error.getMessage()).toString());
                // A failure after the timeout is ignored, because the timer has already moved the
                // user on.
                if (AdManager.adReady) {
                    return;
                }

                // With ads enabled, the new type passes to the next fallback and the dialog and
                // timer are left as they are. Otherwise both are closed here before moving on.
                if(AdManager.isAdEnabled()) {
                    app.ads.interstitial2.InterstitialLoader.showOnFailAd(activity, intentToStart, savedType);
                } else {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    AdManager.openNextScreen(activity, intentToStart);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdManager.logDebug("LoadDialogAd",
                        LogHelper.newBuilder("onAdDisplayFailed Apploin: ").append(error.getMessage()).toString());
                // A display failure ends the attempt: the dialog and timer are closed and the user
                // moves on.
                AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
                AdManager.openNextScreen(activity, intentToStart);
            }
        });
        // The listener is set before loadAd, so every load result reaches it.
        interstitialAd.loadAd();
    }


    /**
     * Follows the same timeout and adReady flow as loadAppLovinAd, for a Facebook Audience Network
     * interstitial. The listener is attached through the load config rather than a setter.
     */
    public static void loadFacebookAd(Activity activity, Intent intentToStart, String adId, String savedType) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logDebug("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openNextScreen(activity, intentToStart);
            return;
        }

        AdManager.adReady = false;

        AdManager.cancelTimer();

        AdManager.timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished / 1000;
                LogHelper.logNumber("loadApplovin onTick: ", secondsLeft, "LoadDialogAd");
            }

            @Override
            public void onFinish() {
                AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
                if (!AdManager.adReady) {
                    AdManager.openNextScreen(activity, intentToStart);
                    AdManager.adReady = true;
                }
            }
        };
        AdManager.timer.start();

        AdManager.logDebug("LoadDialogAd", "loadFacebookOnGoogleFail:>>>>>> ");

        // The listener destroys this object on dismissal and on error.
        InterstitialAd interstitialAd = new InterstitialAd(activity, adId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("LoadDialogAd", "onInterstitialDisplayed: Facebook InterstitialAd");
            }
            // Dismissal is the normal end of a successful show: the ad is destroyed and the
            // pending screen opens.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d("LoadDialogAd", "onInterstitialDismissed: Facebook InterstitialAd");
                interstitialAd.destroy();
                AdManager.openNextScreen(activity, intentToStart);
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                AdManager.logDebug("LoadDialogAd", "onError: Facebook InterstitialAd");
                // The ad is destroyed before the adReady check, so a failed ad is released even
                // when the timeout has already moved the user on.
                interstitialAd.destroy();
                if (AdManager.adReady) {
                    return;
                }
                if(AdManager.isAdEnabled()) {
                    app.ads.interstitial2.InterstitialLoader.showOnFailAd(activity, intentToStart, savedType);
                } else {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    AdManager.openNextScreen(activity, intentToStart);
                }
            }
            // Stops the timer and dialog, then shows only if the timeout has not fired yet.
            @Override
            public void onAdLoaded(Ad ad) {
                AdManager.logDebug("LoadDialogAd", "onAdLoaded: Facebook InterstitialAd");

                AdManager.cancelTimer();
                AdManager.dismissLoadingDialog();

                if (!AdManager.adReady) {
                    interstitialAd.show();
                }
            }
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("LoadDialogAd", "onAdClicked: Facebook InterstitialAd");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("LoadDialogAd", "onLoggingImpression: Facebook InterstitialAd");
            }
        };
        // The load config carries the listener, so callbacks start with this load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Uses the same timeout and adReady handling for a Google Mobile Ads interstitial. Here the
     * shown ad's dismissal and show failure go to a FullScreenListener rather than this method.
     */
    public static void loadGoogleAd(Activity activity, Intent intentToStart, String adId, String savedType) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logDebug("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openNextScreen(activity, intentToStart);
            return;
        }

        AdManager.adReady = false;

        AdManager.cancelTimer();

        AdManager.timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished / 1000;
                LogHelper.logNumber("loadApplovin onTick: ", secondsLeft, "LoadDialogAd");
            }

            @Override
            public void onFinish() {
                AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
                if (!AdManager.adReady) {
                    AdManager.openNextScreen(activity, intentToStart);
                    AdManager.adReady = true;
                }
            }
        };
        AdManager.timer.start();

        AdManager.logDebug("LoadDialogAd", "loadGoogleOnGoogleFail:>>>>>> ");


        // A default request with nothing added.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The static load hands over the ad object only in onAdLoaded, so attaching the callback
        // and showing must both happen there.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                activity,
                adId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdManager.logDebug("LoadDialogAd", "onAdFailedToLoad: Google InterstitialAd");
                        if (AdManager.adReady) {
                            return;
                        }

                        if(AdManager.isAdEnabled()) {
                            app.ads.interstitial2.InterstitialLoader.showOnFailAd(activity, intentToStart, savedType);
                        } else {
                            AdManager.dismissLoadingDialog();
                            AdManager.cancelTimer();
                            AdManager.openNextScreen(activity, intentToStart);
                        }

                    }
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        AdManager.logDebug("LoadDialogAd", "onAdLoaded: Google InterstitialAd");

                        AdManager.cancelTimer();
                        AdManager.dismissLoadingDialog();

                        // The callback is attached before show, so a dismissal or a show failure
                        // reaches openNextScreen with this activity and intent.
                        FullScreenListener fullScreenListener = new FullScreenListener(activity, intentToStart);
                        interstitialAd.setFullScreenContentCallback(fullScreenListener);

                        // Not shown if the timeout has already fired and moved the user on.
                        if (!AdManager.adReady) {
                            interstitialAd.show(activity);
                        }

                    }
                });
    }

    /**
     * Chooses the next network after savedType failed and starts its load. The loaders and Unity
     * listeners pass the new type back here through the second-level fallback, so the chain keeps
     * moving forward.
     */
    public static void showOnFailAd(Activity activity, Intent intentToStart, String savedType) {
        // Stored first, because the static unityShowListener reads these when a Unity ad finishes
        // or fails to show.
        currentActivity = activity;
        pendingIntent = intentToStart;

        // The looked-up type becomes the savedType of the next loader, so a further failure
        // continues the chain from this type and not from the original one.
        String type = AdManager.lookupInterstitialFailMapping(savedType);


        Log.e("LoadDialogAd", "showOnFailAd Fail AD: "+savedType+"  Load New Ad: "+type);
            // Shows the failed type and the replacement type on screen as a toast.
            AdManager.showToast(activity,"showOnFailAd Fail AD: "+savedType+"  Load New Ad: "+type);

            // The Google branches use contains and run first, so any type whose text includes g's
            // name goes to loadGoogleAd. The full type string is used for the id lookup. The other
            // networks need an exact match.
            if (type.contains(AdNetwork.gs.name())) {

                loadGoogleAd(activity, intentToStart, AdManager.getAdmobInterstitialId(activity, type), type);
        } else if (type.contains(AdNetwork.g.name())) {

            loadGoogleAd(activity, intentToStart, AdManager.getAdmobInterstitialId(activity, type), type);

        } else if (type.equals(AdNetwork.f.name())) {
            // The type equals the enum name here, so the id lookup gets the same key either way.
            loadFacebookAd(activity, intentToStart, AdManager.getFacebookInterstitialId(activity, AdNetwork.f.name()), type);
        } else if (type.equals(AdNetwork.fs.name())) {
            loadFacebookAd(activity, intentToStart, AdManager.getFacebookInterstitialId(activity, AdNetwork.fs.name()), type);

        } else if (type.equals(AdNetwork.a.name())) {
            loadAppLovinAd(activity, intentToStart, AdManager.getApplovinInterstitialId(activity, AdNetwork.a.name()), type);
        } else if (type.equals(AdNetwork.as.name())) {
            loadAppLovinAd(activity, intentToStart, AdManager.getApplovinInterstitialId(activity, AdNetwork.as.name()), type);

        } else if (type.equals(AdNetwork.u.name())) {

                // Without a Unity game id the user moves on straight away, before any dialog or
                // timer is touched.
                String gameId = AdManager.config.unityGameId;
                if (gameId == null || gameId.trim().length() <= 0) {
                    AdManager.openNextScreen(activity, intentToStart);
                    return;
                }

                // UnityLoadListener shows the ad only while this flag is set and clears it when it
                // does, so one request can show the ad at most once.
                AdManager.initialized = true;
                AdManager.logDebug("LoadDialogAd", "showOnGoogleFailAd: Unity Local ID");

                String unityGameId =  AdManager.config.unityGameId;
                if (unityGameId == null || unityGameId.trim().length() <= 0) {
                    AdManager.logDebug("LoadDialogAd", "loadUnityAd: no ad id found");
                    AdManager.openNextScreen(activity, intentToStart);
                    return;
                }

                // This path shows the loading dialog itself before it starts the timer.
                AdManager.showLoadingDialog(activity);
                AdManager.adReady = false;

                AdManager.cancelTimer();
                // A timeout with the same 30000 ms and 1000 ms values, tied to this activity and
                // intent.
                AdManager.timer = new UnityTimeoutTimer(30000, 1000, activity, intentToStart).start();


                AdManager.logDebug("LoadDialogAd", "loadUnityAd:>>>>>> ");

                // If the SDK is already initialized, the fullscreen placement loads now. Otherwise
                // UnityInitListener starts the same load once initialization completes, with test
                // mode off.
                if (UnityAds.isInitialized()) {
                    UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity, intentToStart, type));
                } else {
                    UnityAds.initialize(
                            activity.getApplicationContext(),
                            AdManager.config.unityGameId,
                            false,
                             new UnityInitListener(activity, type, intentToStart)
                    );
                }
        } else {
            // An unmatched type closes the dialog and timer and moves on without an ad.
            AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
            AdManager.openNextScreen(activity, intentToStart);
        }
    }

}
