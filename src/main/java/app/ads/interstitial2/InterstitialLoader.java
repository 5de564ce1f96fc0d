/*
 * Loads and shows a replacement interstitial after an ad network has failed. showOnFailAd asks
 * AdManager for the network to use next, fetches that network's ad id and calls the matching
 * loader, or starts the Unity flow through the NextScreen* helper classes. Each loader clears
 * AdManager.adReady, replaces AdManager.timer with a 30-second countdown and starts a load.
 * Whichever of the load callback, the failure callback or the timer's finish fires first cancels
 * the timer and dismisses the loading dialog. Shown ads call AdManager.openNextScreen when they
 * close, and failures and timeouts call it directly; adReady, set by the timer on expiry, stops a
 * late load from showing.
 */
package app.ads.interstitial2;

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
import com.solvevia.livevideocallscreen.adsmanage.MyApplication;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import ads.manager.AdNetwork;
import gallery.app.silicon.photosvideo.R;

/**
 * All members are static. The activity and intent fields hold the pair from the latest
 * showOnFailAd call and are read only by unityShowListener, whose callbacks get no activity of
 * their own.
 */
public class InterstitialLoader {
    public static Activity activity;
    public static Intent intent;

    /**
     * Loads an AppLovin MAX interstitial for adId and shows it as soon as it loads, unless the
     * timer has already set adReady. A null or blank id skips loading: the dialog is dismissed and
     * AdManager.openNextScreen is called at once.
     */
    public static void loadApplovin(Activity activity, Intent intent, String adId) {
        if (adId != null && adId.trim().length() > 0) {
            // Cleared before the new timer starts, so a flag left true by an earlier flow does not
            // stop this ad from showing.
            AdManager.adReady = false;
            // Stops any countdown left from a previous load before the shared timer field is
            // overwritten, so the old timer cannot fire onFinish during this flow.
            AdManager.cancelTimer();
            // 30 * 1000 ms is a 30-second limit, with a tick every 1000 ms. A tick at 12500 ms
            // left logs 12, because integer division drops the fraction.
            AdManager.timer = new CountDownTimer(30 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdManager.logDebug("LoadDialogAd", "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Acts only if adReady is still false. Setting adReady after opening the next
                    // screen makes a load that arrives later skip ad.showAd().
                    if (!AdManager.adReady) {
                        AdManager.openNextScreen(activity, intent);
                        AdManager.adReady = true;
                    }
                }
            }.start();
            AdManager.logDebug("LoadDialogAd", "loadAppLovinOnGoogleFail:>>>>>> ");
            MaxInterstitialAd ad = new MaxInterstitialAd(adId, activity);
            ad.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    Log.d("LoadDialogAd", "onAdLoaded Apploin: ");
                    // The timer is cancelled before the show, so its onFinish cannot open the next
                    // screen while the ad is on screen.
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    if (!AdManager.adReady) {
                        ad.showAd();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AdManager.logDebug("LoadDialogAd", "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdManager.logDebug("LoadDialogAd", "onAdHidden Apploin: ");
                    // The ad object serves a single show and is destroyed here before the flow
                    // moves on.
                    ad.destroy();
                    AdManager.openNextScreen(activity, intent);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdManager.logDebug("LoadDialogAd", "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdManager.logDebug("LoadDialogAd", "onAdLoadFailed Apploin: " + error.getMessage());
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Guarded so that a failure reported after the timer has already opened the
                    // next screen does not open it a second time.
                    if (!AdManager.adReady) {
                        AdManager.openNextScreen(activity, intent);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    AdManager.logDebug("LoadDialogAd", "onAdDisplayFailed Apploin: " + error.getMessage());
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Unlike a load failure, a display failure opens the next screen without
                    // checking adReady.
                    AdManager.openNextScreen(activity, intent);
                }
            });
            ad.loadAd();
        } else {
            AdManager.logDebug("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openNextScreen(activity, intent);
        }
    }

    /**
     * Same flow as loadApplovin, using an Audience Network interstitial: a 30-second timer, a show
     * on load unless adReady is set, and the next screen on dismiss, error or timeout.
     */
    public static void loadFacebook(Activity activity, Intent intent, String adId) {
        if (adId != null && adId.trim().length() > 0) {
            AdManager.adReady = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdManager.logDebug("LoadDialogAd", "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!AdManager.adReady) {
                        AdManager.openNextScreen(activity, intent);
                        AdManager.adReady = true;
                    }
                }
            }.start();
            AdManager.logDebug("LoadDialogAd", "loadFacebookOnGoogleFail:>>>>>> ");
            InterstitialAd interstitialAd = new InterstitialAd(activity, adId);
            InterstitialAdListener adListener = new InterstitialAdListener() {
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.d("LoadDialogAd", "onInterstitialDisplayed: Facebook InterstitialAd");

                }

                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.d("LoadDialogAd", "onInterstitialDismissed: Facebook InterstitialAd");
                    // The ad is destroyed once it is closed, before the next screen is opened.
                    interstitialAd.destroy();
                    AdManager.openNextScreen(activity, intent);
                }

                public void onError(Ad ad, AdError adError) {
                    AdManager.logDebug("LoadDialogAd", "onError: Facebook InterstitialAd");
                    // The error path frees the ad and stops the timer. Unless the timer has
                    // already moved on, it also opens the next screen.
                    interstitialAd.destroy();
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!AdManager.adReady) {
                        AdManager.openNextScreen(activity, intent);
                    }

                }

                public void onAdLoaded(Ad ad) {
                    AdManager.logDebug("LoadDialogAd", "onAdLoaded: Facebook InterstitialAd");
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    if (!AdManager.adReady) {

                        interstitialAd.show();

                    }
                }

                public void onAdClicked(Ad ad) {
                    Log.d("LoadDialogAd", "onAdClicked: Facebook InterstitialAd");


                }

                public void onLoggingImpression(Ad ad) {
                    Log.d("LoadDialogAd", "onLoggingImpression: Facebook InterstitialAd");


                }
            };
            // The listener is attached through the load config built here, not set on the ad
            // itself.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            AdManager.logDebug("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openNextScreen(activity, intent);
        }
    }

    /**
     * Same timed flow for an AdMob interstitial. The static InterstitialAd.load is used, so the ad
     * object arrives in onAdLoaded rather than being created up front.
     */
    public static void loadGoogle(Activity activity, Intent intent, String adId) {
        if (adId != null && adId.trim().length() > 0) {
            AdManager.adReady = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdManager.logDebug("LoadDialogAd", "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!AdManager.adReady) {
                        AdManager.openNextScreen(activity, intent);
                        AdManager.adReady = true;
                    }
                }
            }.start();
            AdManager.logDebug("LoadDialogAd", "loadGoogleOnGoogleFail:>>>>>> ");
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    AdManager.logDebug("LoadDialogAd", "onAdLoaded: Google InterstitialAd");
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    // Set before show so that a dismissal or a failed show reaches
                    // NextScreenFullScreenCallback, which opens the next screen. Without it,
                    // nothing would move on after the ad closes.
                    interstitialAd.setFullScreenContentCallback(new NextScreenFullScreenCallback(activity, intent));

                    if (!AdManager.adReady) {
                        interstitialAd.show(activity);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdManager.logDebug("LoadDialogAd", "onAdFailedToLoad: Google InterstitialAd");
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!AdManager.adReady) {
                        AdManager.openNextScreen(activity, intent);
                    }

                }
            });
        } else {
            AdManager.logDebug("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openNextScreen(activity, intent);
        }
    }

    /**
     * Shared show listener that NextScreenUnityLoadListener passes to UnityAds.show. It uses the
     * static activity and intent, so it acts on whichever pair showOnFailAd stored last.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            AdManager.logDebug("LoadDialogAd", "onUnityAdsShowFailure: " + placementId);
            AdManager.openNextScreen(activity, intent);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            AdManager.logDebug("LoadDialogAd", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            AdManager.logDebug("LoadDialogAd", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            AdManager.logDebug("LoadDialogAd", "onUnityAdsFinish:0003 Next " + placementId);
            // Moves on when the placement equals the fullscreen placement from resources, or when
            // state.name() is SKIPPED or COMPLETED. Any other state on another placement does not
            // call openNextScreen here.
            if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                AdManager.openNextScreen(activity, intent);
            }
        }
    };

    /**
     * Entry point after a network has failed. It stores activity and intent for unityShowListener,
     * gets the replacement network name from AdManager and dispatches on it.
     */
    public static void showOnFailAd(Activity activity, Intent intent, String failedNetwork) {
        InterstitialLoader.activity = activity;
        InterstitialLoader.intent = intent;


        String newAd = AdManager.lookupInterstitialFailRecheckMapping(failedNetwork);

        Log.e("LoadDialogAd", "showOnFailAd Fail AD: " + failedNetwork + "  Load New Ad: " + newAd);

        // A toast is shown on every call, naming both the failed network and the one about to be
        // loaded.
        AdManager.showToast(activity, "Second Time Fail AD: " + failedNetwork + "  Load New Ad: " + newAd);

        //googleSecondary
        if (newAd.contains(AdNetwork.gs.name())) {
            // Both Google branches match with contains rather than equals and pass the whole newAd
            // string to the id lookup. Any value containing gs also contains g, and the two
            // branches make the same calls, so their order does not change the outcome.
            String googleAdId = AdManager.getAdmobInterstitialId(activity, newAd);
            loadGoogle(activity, intent, googleAdId);
        } else if (newAd.contains(AdNetwork.g.name())) {
            String googleAdId = AdManager.getAdmobInterstitialId(activity, newAd);
            loadGoogle(activity, intent, googleAdId);
        } else if (newAd.equals(AdNetwork.f.name())) {
            // The Facebook and AppLovin branches need an exact match and look up the id by the
            // enum constant's name.
            String fbAdId = AdManager.getFacebookInterstitialId(activity, AdNetwork.f.name());
            loadFacebook(activity, intent, fbAdId);
        } else if (newAd.equals(AdNetwork.fs.name())) {
            String fbAdId = AdManager.getFacebookInterstitialId(activity, AdNetwork.fs.name());
            loadFacebook(activity, intent, fbAdId);
        } else if (newAd.equals(AdNetwork.a.name())) {
            String appLovinAdId = AdManager.getApplovinInterstitialId(activity, AdNetwork.a.name());
            loadApplovin(activity, intent, appLovinAdId);
        } else if (newAd.equals(AdNetwork.as.name())) {
            String appLovinAdId = AdManager.getApplovinInterstitialId(activity, AdNetwork.as.name());
            loadApplovin(activity, intent, appLovinAdId);
        } else if (newAd.equals(AdNetwork.u.name())) {
            // Unity uses the configured game id rather than a per-placement id. A null or blank id
            // opens the next screen straight away.
            String gameId = AdManager.config.unityGameId;
            if (gameId != null && gameId.trim().length() > 0) {
                // initialized marks a Unity load as pending. NextScreenUnityLoadListener shows the
                // ad only while it is true and then clears it; NextScreenUnityLoadTimer acts on
                // expiry only if it is still true.
                AdManager.initialized = true;
                AdManager.logDebug("LoadDialogAd", "showOnGoogleFailAd: Unity Local ID");
                String unityAdId = AdManager.config.unityGameId;
                if (unityAdId != null && unityAdId.trim().length() > 0) {
                    // Only this branch shows the loading dialog in this class; the other loaders
                    // only dismiss it.
                    AdManager.showLoadingDialog(activity);
                    AdManager.adReady = false;
                    AdManager.cancelTimer();
                    // Started before initialize or load, so the 30-second limit also covers SDK
                    // initialization.
                    AdManager.timer = new NextScreenUnityLoadTimer(30 * 1000, 1000, activity, intent).start();
                    AdManager.logDebug("LoadDialogAd", "loadUnityAd:>>>>>> ");
                    // If the SDK is not yet initialized, the load is issued by
                    // NextScreenUnityInitListener once initialization completes. Otherwise the
                    // fullscreen placement is loaded directly.
                    if (!UnityAds.isInitialized()) {
                        UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new NextScreenUnityInitListener(activity, intent));
                    } else {
                        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new NextScreenUnityLoadListener(activity, intent));
                    }
                } else {
                    AdManager.logDebug("LoadDialogAd", "loadUnityAd: no ad id found");
                    AdManager.openNextScreen(activity, intent);
                }
            } else {
                AdManager.openNextScreen(activity, intent);
            }
        } else {
            // Any name not matched above ends the fallback: the dialog and timer are cleared and
            // the next screen is opened.
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            AdManager.openNextScreen(activity, intent);
        }

    }
}
