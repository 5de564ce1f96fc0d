/*
 * Picks the next ad network after a back-press interstitial fails, loads one interstitial from it,
 * shows it, and then finishes the activity through BackButtonAdManager.finishOnBack. showOnFailAd
 * maps the failed network to its successor and hands off to the Google, Facebook, AppLovin or
 * Unity loader. Each loader clears BackButtonAdManager.adPending and replaces the shared
 * AdManager.timer before requesting. A timer that expires sets adPending, and load callbacks show
 * an ad only while it is still false. A further load failure goes to FallbackAdLoader while ads
 * are enabled; otherwise the flow finishes at once.
 */
package app.ads.interstitial;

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
import app.ads.interstitial2.FallbackAdLoader;

import gallery.app.silicon.photosvideo.R;

public class InterstitialFallback
{
    /**
     * Set on every showOnFailAd call and read by the static unityShowListener, which holds no
     * activity of its own; a later call overwrites it, so the listener finishes whichever activity
     * was stored last.
     */
    public static Activity currentActivity;

    /**
     * failAd names the network that just failed. Its successor comes from
     * AdManager.lookupInterstitialFailMapping, and the result is used without a null check, so
     * that lookup must return a string.
     */
    public static void showOnFailAd(Activity activity, String failAd)
    {
        currentActivity = activity;

        String nextAd = AdManager.lookupInterstitialFailMapping(failAd);

        Log.e("AdFailBackButtonAd", "showOnFailAd Fail AD: " + failAd + "  Load New Ad: " + nextAd);

        AdManager.showToast(activity, "showOnFailAd Fail AD: " + failAd + "  Load New Ad: " + nextAd);

        // Google is matched with contains rather than equals, so any mapping text holding the
        // letter g (both "g" and "gs") takes this branch. Because it is tested first, it wins over
        // every exact-match branch below.
        if (nextAd.contains(AdNetwork.gs.name()) || nextAd.contains(AdNetwork.g.name()))
        {
            String adId = AdManager.getAdmobInterstitialId(activity, nextAd);
            loadGoogleAd(activity, adId, nextAd);

        } else if (nextAd.equals(AdNetwork.f.name()))
        {
            // Both Facebook variants, f and fs, run the same loader; only the mapping string
            // passed to the id lookup differs.
            String adId = AdManager.getFacebookInterstitialId(activity, nextAd);
            loadFacebookAd(activity, adId, nextAd);

        } else if (nextAd.equals(AdNetwork.fs.name()))
        {
            String adId = AdManager.getFacebookInterstitialId(activity, nextAd);
            loadFacebookAd(activity, adId, nextAd);

        } else if (nextAd.equals(AdNetwork.a.name()))
        {
            // Likewise, a and as both go to the AppLovin loader, with the mapping string passed
            // through to the id lookup.
            String adId = AdManager.getApplovinInterstitialId(activity, nextAd);
            loadAppLovinAd(activity, adId, nextAd);
        }
        else if (nextAd.equals(AdNetwork.as.name()))
        {
            String adId = AdManager.getApplovinInterstitialId(activity, nextAd);
            loadAppLovinAd(activity, adId, nextAd);
        }
        else if (nextAd.equals(AdNetwork.u.name()))
        {
            // Unity needs a non-blank game id. Without one nothing can be initialized, so the back
            // press finishes straight away.
            if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0)
            {
                // adShowing is raised only on this Unity branch, before any Unity request is made.
                BackButtonAdManager.adShowing = true;
                AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: Unity Local ID");
                loadUnityAd(activity, nextAd);
            } else
            {
                BackButtonAdManager.finishOnBack(activity);
            }
        } else
        {
            // A mapping that matches no known network means there is no successor, so the dialog
            // and timer are torn down before the activity is finished.
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Loads one AppLovin MAX interstitial and shows it as soon as it arrives, unless the timeout
     * has already fired. primaryNetwork is the network being tried here and is handed to
     * FallbackAdLoader if this load fails. A null adUnitId finishes the back press without loading
     * anything.
     */
    public static void loadAppLovinAd(Activity activity, String adUnitId, String primaryNetwork)
    {
        if (adUnitId != null)
        {
            // Reset for this attempt, because an earlier timeout or Unity completion may have left
            // it true.
            BackButtonAdManager.adPending = false;
            // Clears any earlier timer before the shared AdManager.timer field is reassigned.
            AdManager.cancelTimer();
            // 30000 ms in total with a tick every 1000 ms. onTick logs whole seconds left by
            // integer division, so 12750 ms left logs 12. onFinish runs only if no callback
            // cancels the timer first.
            AdManager.timer = new CountDownTimer(30000, 1000)
            {

                @Override
                public void onFinish()
                {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Timeout path: if nothing has claimed the flow yet, finish the activity and
                    // set adPending so that a load arriving afterwards is not shown.
                    if (!BackButtonAdManager.adPending)
                    {
                        BackButtonAdManager.finishOnBack(activity);
                        BackButtonAdManager.adPending = true;
                    }
                }

                public void onTick(long millisUntilFinished)
                {
                    Log.e("AdFailBackButtonAd", "loadApplovin onTick: " + millisUntilFinished / 1000);
                }
            };
            AdManager.timer.start();
            // The listener below captures this same instance to show it and later destroy it.
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, activity);

            interstitialAd.setListener(new MaxAdListener()
            {
                @Override
                public void onAdLoaded(MaxAd ad)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded Apploin InterstitialAd");
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    // Shown only while adPending is false. For example, a load arriving at 35 s
                    // comes after the 30 s timeout has set adPending to true, so it is not shown.
                    if (!BackButtonAdManager.adPending)
                    {
                        interstitialAd.showAd();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "onAdHidden Apploin: ");
                    AdManager.dismissLoadingDialog();
                    // Destroyed once hidden; every call to this method builds a fresh instance.
                    interstitialAd.destroy();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onAdClicked(MaxAd ad)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "onAdClicked Apploin: ");

                }

                @Override
                public void onAdLoadFailed(String p0, MaxError error)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoadFailed Apploin InterstitialAd  " + error.getMessage());

                    // While ads are enabled, the failure passes control to FallbackAdLoader with
                    // this network as the one that failed. Otherwise the dialog and timer are
                    // cleared and the back press finishes.
                    if (AdManager.isAdEnabled())
                    {
                        FallbackAdLoader.showFallbackAd(activity, primaryNetwork);
                    } else
                    {
                        AdManager.dismissLoadingDialog();
                        AdManager.cancelTimer();
                        BackButtonAdManager.finishOnBack(activity);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError er)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdDisplayFailed Apploin InterstitialAd   " + er.getMessage());
                    // A display failure tries no other network and ends the flow like a dismissal.
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    BackButtonAdManager.finishOnBack(activity);
                }
            });
            interstitialAd.loadAd();

        } else
        {
            AdManager.logDebug("AdFailBackButtonAd", "AppLovin: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Starts a Unity fullscreen load, initializing the SDK first when it is not yet ready;
     * UnityInitListener then issues the same load after initialization. adLoaded is raised here
     * and consumed by UnityLoadListener, which shows the ad only while it is set. The timeout uses
     * a UnityLoadTimer with the same 30000/1000 ms values as the other loaders.
     */
    private static void loadUnityAd(Activity activity, String adNetwork)
    {
        if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0)
        {
            BackButtonAdManager.adPending = false;
            // Marks a load as requested. UnityLoadListener clears it on the first matching load,
            // so the ad is shown only once.
            BackButtonAdManager.adLoaded = true;
            AdManager.cancelTimer();
            AdManager.timer = new UnityLoadTimer(30000, 1000, activity);
            AdManager.timer.start();
            AdManager.logDebug("AdFailBackButtonAd", "loadPreloadUnityAd:>>>>>>>>>>>>");
            // UnityAds.load requires an initialized SDK, so when it is not ready, initialization
            // is started instead and the load is deferred to
            // UnityInitListener.onInitializationComplete.
            if (UnityAds.isInitialized())
            {
                UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen),
                        new UnityLoadListener(activity, adNetwork));
            } else
            {
                UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false,
                        new UnityInitListener(activity, adNetwork));
            }
        } else
        {
            // With a blank id only a log entry is written; no timer is started and finishOnBack is
            // not called here.
            AdManager.logDebug("AdFailBackButtonAd", "loadPreloadUnityAd: no ad id found");
        }
    }

    /**
     * Same flow as loadAppLovinAd, but for a Google interstitial: shared timer, adPending gate,
     * and FallbackAdLoader on failure. Dismissal and show failure are handled by
     * GoogleFullScreenCallback.
     */
    public static void loadGoogleAd(Activity activity, String adId, String primaryNetwork)
    {
        if (adId != null)
        {
            BackButtonAdManager.adPending = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000)
            {

                @Override
                public void onFinish()
                {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!BackButtonAdManager.adPending)
                    {
                        BackButtonAdManager.finishOnBack(activity);
                        BackButtonAdManager.adPending = true;
                    }
                }

                public void onTick(long millisUntilFinished)
                {
                    Log.e("AdFailBackButtonAd", "loadGoogle onTick: " + millisUntilFinished / 1000);
                }
            };
            AdManager.timer.start();

            // A default request with no extra targeting or extras.
            AdRequest adRequest = new AdRequest.
                    Builder().
                    build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity,
                    adId,
                    adRequest, new InterstitialAdLoadCallback()
                    {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd)
                        {
                            // Attached before show, so that dismissal and show failure can finish
                            // the activity.
                            interstitialAd.setFullScreenContentCallback(new GoogleFullScreenCallback(activity));
                            AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded: Google InterstitialAd");
                            AdManager.dismissLoadingDialog();
                            AdManager.cancelTimer();
                            // Same timeout gate as the AppLovin loader: nothing is shown once the
                            // timer has set adPending.
                            if (!BackButtonAdManager.adPending)
                            {
                                interstitialAd.show(activity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError)
                        {
                            AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdFailedToLoad: Google InterstitialAd");

                            // Fails over to FallbackAdLoader with this network while ads are
                            // enabled; otherwise the back press finishes here.
                            if (AdManager.isAdEnabled())
                            {
                                FallbackAdLoader.showFallbackAd(activity, primaryNetwork);
                            } else
                            {
                                AdManager.dismissLoadingDialog();
                                AdManager.cancelTimer();
                                BackButtonAdManager.finishOnBack(activity);
                            }
                        }
                    });
        } else
        {
            AdManager.logDebug("AdFailBackButtonAd", "loadGoogle: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Facebook Audience Network version of the same flow. Here the listener also destroys the ad
     * on error and on dismissal.
     */
    public static void loadFacebookAd(Activity activity, String adUnitId, String primaryNetwork)
    {
        if (adUnitId != null)
        {
            BackButtonAdManager.adPending = false;
            AdManager.cancelTimer();
            AdManager.timer = new CountDownTimer(30000, 1000)
            {

                @Override
                public void onFinish()
                {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelTimer();
                    if (!BackButtonAdManager.adPending)
                    {
                        BackButtonAdManager.finishOnBack(activity);
                        BackButtonAdManager.adPending = true;
                    }
                }

                public void onTick(long millisUntilFinished)
                {
                    Log.e("AdFailBackButtonAd", "loadApplovin onTick: " + millisUntilFinished / 1000);
                }
            };
            AdManager.timer.start();
            // The imported InterstitialAd is the Facebook class, which is why loadGoogleAd names
            // the Google class fully qualified.
            InterstitialAd interstitialAd = new InterstitialAd(activity, adUnitId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {
                    Log.d("AdFailBackButtonAd", "onInterstitialDisplayed: " + "Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    Log.e("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: onInterstitialDismissed: " + "Facebook InterstitialAd");
                    interstitialAd.destroy();
                    AdManager.dismissLoadingDialog();
                    BackButtonAdManager.finishOnBack(activity);
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onError: " + "Facebook InterstitialAd");
                    // The failed instance is destroyed before any fallback is tried.
                    interstitialAd.destroy();

                    if (AdManager.isAdEnabled())
                    {
                        FallbackAdLoader.showFallbackAd(activity, primaryNetwork);
                    } else
                    {
                        AdManager.dismissLoadingDialog();
                        AdManager.cancelTimer();
                        BackButtonAdManager.finishOnBack(activity);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded: " + "Facebook InterstitialAd");
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    // Same adPending gate: a load arriving after the timeout is not shown.
                    if (!BackButtonAdManager.adPending)
                    {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    Log.d("AdFailBackButtonAd", "onAdClicked: " + "Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    Log.d("AdFailBackButtonAd", "onLoggingImpression: " + "Facebook InterstitialAd");
                }
            };

            // The listener is bound through this instance's load config rather than set on the ad
            // directly.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } else
        {
            AdManager.logDebug("AdFailBackButtonAd", "loadFacebook: no ad id found");
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    /**
     * Shared Unity show listener that UnityLoadListener passes to every UnityAds.show. Being
     * static, it holds no activity, so it finishes currentActivity.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener()
    {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
        {
            // A show failure ends the flow like a dismissal, with no further network tried.
            Log.e("AdFailBackButtonAd", "onUnityAdsShowFailure: " + placementId);
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            BackButtonAdManager.finishOnBack(currentActivity);
        }

        @Override
        public void onUnityAdsShowStart(String placementId)
        {
            Log.e("AdFailBackButtonAd", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId)
        {
            Log.e("AdFailBackButtonAd", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state)
        {
            AdManager.logDebug("AdFailBackButtonAd", "onUnityAdsFinish:1112 BackPress " + placementId);
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            // Finishes only when adPending is still false and either the placement is the
            // fullscreen one or the state is SKIPPED or COMPLETED. A SKIPPED show of another
            // placement therefore still finishes. Setting adPending afterwards makes any repeated
            // completion skip finishing.
            if (!BackButtonAdManager.adPending && (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen))
                    || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")))
            {
                BackButtonAdManager.adPending = true;
                BackButtonAdManager.finishOnBack(currentActivity);
            }
        }
    };

}
