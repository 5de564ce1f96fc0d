/*
 * Decides on each back press whether to finish the activity at once or to show an ad first. Two
 * counters in the "my_pref_av" preferences space the ads out. The first counter allows a
 * full-screen ad every isAdsOnBack presses. The second counter advances only on those qualifying
 * presses and turns every isAdsOnBackAppOpen-th one into an AdMob app-open ad, which
 * BackButtonAppOpenLoader loads. On the other qualifying presses, preload modes pick a network
 * from adsSequence and show its preloaded interstitial, or fall back to a sequenced or fallback
 * loader when none is ready. Of the public static fields, only currentActivity and adPending are
 * written here.
 */
package ads.manager;

import android.app.Activity;
import android.content.SharedPreferences;

import app.ads.backpress.BackPressAdLoader;
import app.ads.interstitial.InterstitialFallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.unity3d.ads.UnityAds;

import gallery.app.silicon.photosvideo.R;

public class BackButtonAdManager {

    public static boolean adShowing = false;
    public static boolean adLoaded = false;
    public static boolean adDismissed = false;
    public static boolean adPending = false;

    public static Activity currentActivity;

    /**
     * Every path that shows no ad ends here. finish is called a second time when the activity
     * still isn't destroyed after the first call, and any exception is only logged, so the back
     * press does not propagate it.
     */
    public static void finishOnBack(Activity a) {
        try {
            AdManager.logDebug("BackButtonAd", "onBackPress1: " + a.getClass().getSimpleName());
            a.finish();
            if (!a.isDestroyed()) {
                a.finish();
            }
        } catch (Exception e) {
            AdManager.logDebug("BackButtonAd", "onBackPress:Exception " + e.getMessage());
        }
    }

    public static void showBackButtonAd(Activity a) {
        // This is recorded before any check, so it points to the latest activity even when no ad
        // follows.
        currentActivity = a;
        AdManager.logDebug("BackButtonAd", "onBackPress13: " + currentActivity.getClass().getSimpleName());
        // This early return also ensures config is non-null for the later reads of config that
        // have no null check.
        if (AdManager.config == null ||
                AdManager.config.isAdsOnBack <= 0) {
            finishOnBack(a);
            return;
        }

        boolean showFullscreenBack = false;
        boolean showAppOpenBack = false;

        if (AdManager.config.isAdsOnBack > 0) {

            SharedPreferences pref = a.getSharedPreferences("my_pref_av", 0);
            // Trace with isAdsOnBack 3: a stored 0 becomes 1 and is saved, 1 becomes 2 and is
            // saved, and 2 becomes 3, which matches, so an ad is due and the counter resets to 0.
            // If the setting drops below a stored value, the overshoot resets the counter to 0
            // without showing an ad.
            int backPressCount = pref.getInt("FullscreenAdBackButtonPriority", 0);
            backPressCount++;
            AdManager.logDebug("BackButtonAd", "getRandomNumber: " + backPressCount);

            if (backPressCount == AdManager.config.isAdsOnBack) {
                showFullscreenBack = true;
                AdManager.saveInt(a, "FullscreenAdBackButtonPriority", 0);
            } else if (backPressCount > AdManager.config.isAdsOnBack) {
                AdManager.saveInt(a, "FullscreenAdBackButtonPriority", 0);
            } else {
                AdManager.saveInt(a, "FullscreenAdBackButtonPriority", backPressCount);
            }
        }

        if (showFullscreenBack) {

            // This counter moves only on qualifying presses. With isAdsOnBack 2 and
            // isAdsOnBackAppOpen 3, back presses 2 and 4 take the interstitial path and press 6
            // takes the app-open path.
            if (AdManager.config != null &&
                    AdManager.config.isAdsOnBackAppOpen > 0) {

                SharedPreferences pref = a.getSharedPreferences("my_pref_av", 0);
                int backPressCount = pref.getInt("AppOpenAdBackButtonPriority", 0);
                backPressCount++;
                AdManager.logDebug("BackButtonAd", "getRandomNumberAppOpen: " + backPressCount);

                if (backPressCount == AdManager.config.isAdsOnBackAppOpen) {
                    showAppOpenBack = true;
                    AdManager.saveInt(a, "AppOpenAdBackButtonPriority", 0);
                } else if (backPressCount > AdManager.config.isAdsOnBackAppOpen) {
                    AdManager.saveInt(a, "AppOpenAdBackButtonPriority", 0);

                } else {
                    AdManager.saveInt(a, "AppOpenAdBackButtonPriority", backPressCount);
                }
            }
            if (showAppOpenBack) {
                AdManager.logDebug("BackButtonAd", "showBackButtonAppOpenAd: ");
                // The dialog is shown before the asynchronous load. The else branch dismisses it
                // before finishing, while the load path leaves it to the BackButtonAppOpenLoader
                // callback.
                AdManager.showLoadingDialog(a);
                String adUnit = AdManager.getAdmobAppOpenId(a, AdNetwork.gs.name());

                // A null or whitespace-only unit id sends no request and just closes the activity.
                if (adUnit != null && adUnit.trim().length() > 0) {
                    AdManager.logDebug("BackButtonAd", "AppOpenAd: ");
                    BackButtonAppOpenLoader appOpenAdLoadCallback = new BackButtonAppOpenLoader(a);
                    AdRequest request = new AdRequest.Builder().build();
                    AppOpenAd.load(a, adUnit, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
                } else {
                    AdManager.dismissLoadingDialog();
                    finishOnBack(a);
                }
            } else {
                AdManager.logDebug("BackButtonAd", "showBackButtonFullscreenAd: ");
                // Preload modes are "1" and "2". Any other value goes straight to the sequenced
                // loader in the final else.
                if (AdManager.config.isPreloadAds != null && (AdManager.config.isPreloadAds.equals("1")
                        || AdManager.config.isPreloadAds.equals("2"))) {

                    BackPressAdLoader.activity = a;
                    String networks = AdManager.config.adsSequence.toLowerCase();

                    // Pick the network at the stored back-press position, or the first one
                    String networkToShow = "";
                    if (networks != null && !networks.equals("")) {
                        String[] networkList = networks.split(",");
                        if (networkList != null && networkList.length > 0) {
                            // The stored position indexes the split list, and a position past the
                            // end falls back to the first entry. For example, with "g,f,u",
                            // position 1 picks "f" and position 5 picks "g".
                            int position = a.getSharedPreferences("my_pref_av", 0)
                                    .getInt("Show_Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                            if (position < networkList.length) {
                                networkToShow = networkList[position];
                                AdManager.logDebug("BackButtonAd", "getShowPreLoadFullscreenLoadAd Load: " + networkToShow);
                            } else {
                                networkToShow = networkList[0];
                                AdManager.logDebug("BackButtonAd", "getShowPreLoadFullscreenLoadAd Load: " + networkToShow);
                            }
                        }
                    }

                    // Google
                    if (networkToShow.contains(AdNetwork.g.name()) || networkToShow.contains(AdNetwork.gs.name())) {
                        // Google is matched with contains, so any entry holding the letter g, such
                        // as gs, lands in this branch. The other networks need an exact match.
                        if (BackPressAdLoader.googleInterstitialAd != null) {
                            BackPressAdLoader.googleInterstitialAd.show(a);
                        } else {
                            // With no ready preloaded ad, mode "2" hands off to the sequenced
                            // loader in app.ads.interstitial, which is a different
                            // BackPressAdLoader class from the imported one. Mode "1" requests the
                            // next preload and shows a loading dialog plus a fallback ad for the
                            // same network.
                            if (AdManager.config.isPreloadAds.equals("2")) {
                                AdManager.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                app.ads.interstitial.BackPressAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdManager.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }
                        }
                    }

                    // Facebook
                    else if (networkToShow.equals(AdNetwork.f.name()) || networkToShow.equals(AdNetwork.fs.name())) {
                        // Readiness is checked differently per network: Facebook needs isAdLoaded,
                        // AppLovin needs isReady, and Unity relies on the loader's unityAdLoaded
                        // flag.
                        if (BackPressAdLoader.facebookInterstitialAd != null && BackPressAdLoader.facebookInterstitialAd.isAdLoaded()) {
                            BackPressAdLoader.facebookInterstitialAd.show();
                        } else {
                            if (AdManager.config.isPreloadAds.equals("2")) {
                                AdManager.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                app.ads.interstitial.BackPressAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdManager.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }
                        }
                    }

                    // AppLovin
                    else if (networkToShow.equals(AdNetwork.a.name()) || networkToShow.equals(AdNetwork.as.name())) {
                        if (BackPressAdLoader.applovinInterstitialAd != null && BackPressAdLoader.applovinInterstitialAd.isReady()) {
                            BackPressAdLoader.applovinInterstitialAd.showAd();

                        } else {
                            if (AdManager.config.isPreloadAds.equals("2")) {
                                AdManager.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                app.ads.interstitial.BackPressAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdManager.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }

                        }
                    }

                    // Unity
                    else if (networkToShow.equals(AdNetwork.u.name())) {
                        if (BackPressAdLoader.unityAdLoaded) {
                            // adPending is cleared just before the Unity ad is shown.
                            adPending = false;
                            UnityAds.show(a, a.getResources().getString(R.string.unity_ad_placement_fullscreen), BackPressAdLoader.unityShowListener);
                        } else {
                            if (AdManager.config.isPreloadAds.equals("2")) {
                                AdManager.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                app.ads.interstitial.BackPressAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdManager.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }
                        }
                    } else {
                        // An empty sequence or an entry matching no known network shows nothing
                        // and closes the activity.
                        finishOnBack(a);
                        return;
                    }

                } else {
                    // Non-preload mode always delegates to the sequenced loader, with no
                    // counter-selected network.
                    app.ads.interstitial.BackPressAdLoader.loadSequencedAd(a);
                }
            }
        } else {
            // A press that does not reach the full-screen interval simply closes the activity.
            finishOnBack(a);
        }
    }


}
