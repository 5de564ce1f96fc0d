/*
 * Picks a replacement ad network after a back-press interstitial has failed, tries one
 * interstitial from it, and leads to BackButtonAdManager.finishOnBack on the paths shown.
 * showFallbackAd maps the failed network to the next one through AdManager and dispatches to the
 * Google, Facebook, AppLovin or Unity loader. Each loader clears BackButtonAdManager.adPending,
 * replaces the shared AdManager.timer with a 30 second countdown, then requests an ad. The load
 * callback cancels that timer and shows the ad only while adPending is still false. Timeout, load
 * failure or ad dismissal then calls finishOnBack, and the timeout sets adPending so that a late
 * ad is not shown.
 */
package app.ads.interstitial2;

import android.app.Activity;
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
import util.log.LogHelper;

import gallery.app.silicon.photosvideo.R;

public class FallbackAdLoader {
    /**
     * Activity from the latest showFallbackAd call; the static unityShowListener has no activity
     * of its own and passes this one to finishOnBack.
     */
    public static Activity currentActivity;


    // unity ads listener
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        // A show failure clears the loading state and calls finishOnBack without checking
        // adPending.
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            LogHelper.logValue("onUnityAdsShowFailure: ", placementId, "AdFailBackButtonAd");
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            BackButtonAdManager.finishOnBack(currentActivity);
        }

        public void onUnityAdsShowStart(String placementId) {
            LogHelper.logValue("onUnityAdsShowStart: ", placementId, "AdFailBackButtonAd");
        }

        public void onUnityAdsShowClick(String placementId) {
            LogHelper.logValue("onUnityAdsShowClick: ", placementId, "AdFailBackButtonAd");
        }

        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            AdManager.logDebug("AdFailBackButtonAd", "onUnityAdsFinish:1112 BackPress " + placementId);
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();

            // Continues only when no other path has finished yet (adPending false) and either the
            // placement is the fullscreen one from resources or the state is SKIPPED or COMPLETED;
            // setting adPending first turns a second completion callback into a no-op.
            if (!BackButtonAdManager.adPending && (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED"))) {
                BackButtonAdManager.adPending = true;
                BackButtonAdManager.finishOnBack(currentActivity);
            }
        }
    };

    /**
     * Loads one AppLovin MAX interstitial for the given unit and shows it if it arrives before the
     * 30 second timer ends; a null unit ID skips straight to finishOnBack.
     */
    public static void loadApplovin(Activity activity, String AdUnitId) {
        if (AdUnitId != null) {
            // Reset so this attempt's callbacks may show the ad; the timeout sets it back to true.
            BackButtonAdManager.adPending = false;
            // Stops any countdown left from an earlier attempt before the shared field is
            // overwritten, so only one timeout can fire.
            AdManager.cancelTimer();
            // continues the back navigation if no ad has shown within 30 seconds
            AdManager.timer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Logs whole seconds left by integer division, e.g. 29950 ms gives 29.
                    LogHelper.logNumber("loadApplovin onTick: ", millisUntilFinished / 1000, "AdFailBackButtonAd");
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // The check keeps the timeout from finishing when another path already set
                    // adPending; setting it afterwards stops a late onAdLoaded from showing the
                    // ad.
                    if (!BackButtonAdManager.adPending) {
                        BackButtonAdManager.finishOnBack(activity);
                        BackButtonAdManager.adPending = true;
                    }
                }
            }.start();
            // The listener captures this local instance so its callbacks show and destroy the same
            // ad.
            MaxInterstitialAd ad = new MaxInterstitialAd(AdUnitId, activity);
            ad.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded Apploin InterstitialAd");
                    AdManager.dismissLoadingDialog();
                    // Once the timer is cancelled the timeout cannot fire while the ad is on
                    // screen; from here only hide or display failure continue navigation.
                    AdManager.cancelTimer();
                    // If the timeout already finished, the loaded ad is left unshown.
                    if (!BackButtonAdManager.adPending) {
                        ad.showAd();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AdManager.logDebug("AdFailBackButtonAd", "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdManager.logDebug("AdFailBackButtonAd", "onAdHidden Apploin: ");
                    AdManager.dismissLoadingDialog();
                    // Releases the ad before continuing; the timer was already cancelled in
                    // onAdLoaded.
                    ad.destroy();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdManager.logDebug("AdFailBackButtonAd", "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdManager.logDebug("AdFailBackButtonAd", LogHelper.newBuilder("showOnGoogleFailAdOnBackPress onAdLoadFailed Apploin InterstitialAd  ").append(error.getMessage()).toString());
                    AdManager.dismissLoadingDialog();
                    // Cancelling matters because this path does not set adPending, so a
                    // still-running timeout would call finishOnBack a second time.
                    AdManager.cancelTimer();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    AdManager.logDebug("AdFailBackButtonAd", LogHelper.newBuilder("showOnGoogleFailAdOnBackPress onAdDisplayFailed Apploin InterstitialAd   ").append(error.getMessage()).toString());
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    BackButtonAdManager.finishOnBack(activity);
                }
            });
            // Listener and timer are both in place before the request starts.
            ad.loadAd();
        } else {
            AdManager.logDebug("AdFailBackButtonAd" ,"AppLovin: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Facebook Audience Network counterpart of loadApplovin, with the same adPending reset, 30
     * second timeout and null-ID handling.
     */
    public static void loadFacebook(Activity activity, String AdUnitId) {
        if (AdUnitId != null) {
            BackButtonAdManager.adPending = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Reuses the AppLovin log label, so Facebook ticks appear under "loadApplovin
                    // onTick".
                    LogHelper.logNumber("loadApplovin onTick: ", millisUntilFinished / 1000, "AdFailBackButtonAd");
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

            InterstitialAd interstitialAd = new InterstitialAd(activity, AdUnitId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("AdFailBackButtonAd", "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: onInterstitialDismissed: Facebook InterstitialAd");
                    // Destroys the ad before finishOnBack; no timer cancel is needed because
                    // onAdLoaded already did it.
                    interstitialAd.destroy();
                    AdManager.dismissLoadingDialog();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onError: Facebook InterstitialAd");
                    interstitialAd.destroy();
                    AdManager.dismissLoadingDialog();
                    // As in the AppLovin failure path, the cancel stops the timeout from calling
                    // finishOnBack again, since adPending is not set here.
                    AdManager.cancelTimer();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded: Facebook InterstitialAd");
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    // Shows only if the timeout has not already moved on.
                    if (!BackButtonAdManager.adPending) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("AdFailBackButtonAd", "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("AdFailBackButtonAd", "onLoggingImpression: Facebook InterstitialAd");
                }
            };
            // The listener is attached through the load config, and the request starts only here.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else {
            AdManager.logDebug("AdFailBackButtonAd" ,"loadFacebook: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Google Mobile Ads counterpart; dismissal and show failure are handled by
     * GoogleFullScreenCallback rather than by this load callback.
     */
    public static void loadGoogle(Activity activity, String AdUnitId) {
        if (AdUnitId != null) {
            BackButtonAdManager.adPending = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    LogHelper.logNumber("loadGoogle onTick: ", millisUntilFinished / 1000, "AdFailBackButtonAd");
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
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdUnitId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            // The content callback is set before show so that dismissal or show
                            // failure reaches finishOnBack.
                            ad.setFullScreenContentCallback(new GoogleFullScreenCallback(activity));
                            AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded: Google InterstitialAd");
                            AdManager.dismissLoadingDialog();
                            AdManager.cancelTimer();
                            // Without braces only the show call is conditional on adPending; the
                            // logging and cancelling above always run.
                            if (!BackButtonAdManager.adPending)
                                ad.show(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdFailedToLoad: Google InterstitialAd");
                            AdManager.dismissLoadingDialog();
                            // Load failure continues at once instead of waiting out the 30
                            // seconds.
                            AdManager.cancelTimer();
                            BackButtonAdManager.finishOnBack(activity);
                        }
                    });
        } else {
            AdManager.logDebug("AdFailBackButtonAd" ,"loadGoogle: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }


    /**
     * Entry point after an ad from failedNetwork has failed; stores the activity for the Unity
     * listener and routes to one loader, or finishes directly when nothing matches.
     */
    public static void showFallbackAd(Activity activity, String failedNetwork) {
        currentActivity = activity;
        // The replacement comes from AdManager's fail-recheck mapping; for example, if it returns
        // "a", the call goes to loadApplovin with the AppLovin interstitial ID.
        String nextNetwork = AdManager.lookupInterstitialFailRecheckMapping(failedNetwork);
        Log.e("AdFailBackButtonAd", "showOnFailAd Fail AD: " + failedNetwork + "  Load New Ad: " + nextNetwork);
        AdManager.showToast(activity, "Second Time Fail AD: " + failedNetwork + "  Load New Ad: " + nextNetwork);
        // gs is tested before g because any name containing gs also contains g; both use contains
        // and resolve the ID from nextNetwork, while the other networks need an exact match and
        // pass their fixed name.
        if (nextNetwork.contains(AdNetwork.gs.name())) {
            loadGoogle(activity, AdManager.getAdmobInterstitialId(activity, nextNetwork));
        } else if (nextNetwork.contains(AdNetwork.g.name())) {
            loadGoogle(activity, AdManager.getAdmobInterstitialId(activity, nextNetwork));
        } else if (nextNetwork.equals(AdNetwork.f.name())) {
            loadFacebook(activity, AdManager.getFacebookInterstitialId(activity, AdNetwork.f.name()));
        } else if (nextNetwork.equals(AdNetwork.fs.name())) {
            loadFacebook(activity, AdManager.getFacebookInterstitialId(activity, AdNetwork.fs.name()));
        } else if (nextNetwork.equals(AdNetwork.a.name())) {
            loadApplovin(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.a.name()));
        } else if (nextNetwork.equals(AdNetwork.as.name())) {
            loadApplovin(activity, AdManager.getApplovinInterstitialId(activity, AdNetwork.as.name()));
        } else if (nextNetwork.equals(AdNetwork.u.name())) {
            // Unity is tried only with a non-blank game ID; the adShowing flag set here is what
            // lets UnityLoadTimer continue navigation on timeout.
            if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0) {
                BackButtonAdManager.adShowing = true;
                AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: Unity Local ID");
                loadPreloadUnityAd(activity);
            } else {
                BackButtonAdManager.finishOnBack(activity);
            }
        } else {
            // Unmatched names clear the loading state and continue back navigation directly.
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            BackButtonAdManager.finishOnBack(activity);
        }


    }

    /**
     * Starts the Unity attempt: resets adPending, sets adLoaded, puts a UnityLoadTimer in the
     * shared timer field, then loads the fullscreen placement from resources.
     */
    private static void loadPreloadUnityAd(Activity activity) {
        if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0) {
            BackButtonAdManager.adPending = false;
            BackButtonAdManager.adLoaded = true;
            AdManager.cancelTimer();
            AdManager.timer = new UnityLoadTimer(30000, 1000, activity).start();
            AdManager.logDebug("AdFailBackButtonAd", "loadPreloadUnityAd:>>>>>>>>>>>>");
            // When the SDK is not yet initialized, the load is deferred to
            // UnityInitListener.onInitializationComplete.
            if (UnityAds.isInitialized()) {
                UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity));
            } else {
                UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitListener(activity));
            }
        } else {
            // showFallbackAd checks the game ID before calling, so this branch only logs.
            AdManager.logDebug("AdFailBackButtonAd", "loadPreloadUnityAd: no ad id found");
        }
    }
}
