package ads.manager;

import android.app.Activity;
import android.content.SharedPreferences;

import app.common.main.ads.backpress.BackPressAdLoader;
import app.ads.interstitial.InterstitialFallback;
import app.common.main.ads.interstitial.SequencedAdLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.unity3d.ads.UnityAds;

public class BackButtonAdManager {

    public static boolean adShowing = false;
    public static boolean adLoaded = false;
    public static boolean adDismissed = false;
    public static boolean adPending = false;

    public static Activity currentActivity;

    public static void finishOnBack(Activity a) {
        try {
            AdHelper.logDebug("BackButtonAd", "onBackPress1: " + a.getClass().getSimpleName());
            a.finish();
            if (!a.isDestroyed()) {
                a.finish();
            }
        } catch (Exception e) {
            AdHelper.logDebug("BackButtonAd", "onBackPress:Exception " + e.getMessage());
        }
    }

    public static void showBackButtonAd(Activity a) {
        currentActivity = a;
        AdHelper.logDebug("BackButtonAd", "onBackPress13: " + currentActivity.getClass().getSimpleName());
        if (AdHelper.config == null ||
                AdHelper.config.backFullscreenPriority <= 0) {
            finishOnBack(a);
            return;
        }

        boolean showFullscreenBack = false;
        boolean showAppOpenBack = false;

        if (AdHelper.config.backFullscreenPriority > 0) {

            SharedPreferences pref = a.getSharedPreferences("my_pref_av", 0);
            int currentRandom = pref.getInt("FullscreenAdBackButtonPriority", 0);
            currentRandom++;
            AdHelper.logDebug("BackButtonAd", "getRandomNumber: " + currentRandom);

            if (currentRandom == AdHelper.config.backFullscreenPriority) {
                showFullscreenBack = true;
                AdHelper.saveInt(a, "FullscreenAdBackButtonPriority", 0);
            } else if (currentRandom > AdHelper.config.backFullscreenPriority) {
                AdHelper.saveInt(a, "FullscreenAdBackButtonPriority", 0);
            } else {
                AdHelper.saveInt(a, "FullscreenAdBackButtonPriority", currentRandom);
            }
        }

        if (showFullscreenBack) {

            if (AdHelper.config != null &&
                    AdHelper.config.backAppOpenPriority > 0) {

                SharedPreferences pref = a.getSharedPreferences("my_pref_av", 0);
                int currentRandom = pref.getInt("AppOpenAdBackButtonPriority", 0);
                currentRandom++;
                AdHelper.logDebug("BackButtonAd", "getRandomNumberAppOpen: " + currentRandom);

                if (currentRandom == AdHelper.config.backAppOpenPriority) {
                    showAppOpenBack = true;
                    AdHelper.saveInt(a, "AppOpenAdBackButtonPriority", 0);
                } else if (currentRandom > AdHelper.config.backAppOpenPriority) {
                    AdHelper.saveInt(a, "AppOpenAdBackButtonPriority", 0);

                } else {
                    AdHelper.saveInt(a, "AppOpenAdBackButtonPriority", currentRandom);
                }
            }
            if (showAppOpenBack) {
                AdHelper.logDebug("BackButtonAd", "showBackButtonAppOpenAd: ");
                AdHelper.showLoadingDialog(a);
                String adUnit = AdHelper.config.appOpenAdUnit;

                if (adUnit != null && adUnit.trim().length() > 0) {
                    AdHelper.logDebug("BackButtonAd", "AppOpenAd: ");
                    BackButtonAppOpenLoader appOpenAdLoadCallback = new BackButtonAppOpenLoader(a);
                    AdRequest request = new AdRequest.Builder().build();
                    AppOpenAd.load(a, adUnit, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
                } else {
                    AdHelper.dismissLoadingDialog();
                    finishOnBack(a);
                }
            } else {
                AdHelper.logDebug("BackButtonAd", "showBackButtonFullscreenAd: ");
                if ((AdHelper.config.backButtonMode != null && AdHelper.config.backButtonMode.equals("1"))
                        || AdHelper.config.backButtonMode.equals("2")) {

                    BackPressAdLoader.activity = a;
                    String networks = AdHelper.config.backNetworks.toLowerCase();

                    // Pick the network at the stored back-press position, or the first one
                    String networkToShow = "";
                    if (networks != null && !networks.equals("")) {
                        String[] networkList = networks.split(",");
                        if (networkList != null && networkList.length > 0) {
                            int position = a.getSharedPreferences("my_pref_av", 0)
                                    .getInt("Show_Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                            if (position < networkList.length) {
                                networkToShow = networkList[position];
                                AdHelper.logDebug("BackButtonAd", "getShowPreLoadFullscreenLoadAd Load: " + networkToShow);
                            } else {
                                networkToShow = networkList[0];
                                AdHelper.logDebug("BackButtonAd", "getShowPreLoadFullscreenLoadAd Load: " + networkToShow);
                            }
                        }
                    }

                    // Google
                    if (networkToShow.equals(AdNetwork.g.name()) || networkToShow.equals(AdNetwork.gs.name())) {
                        if (BackPressAdLoader.googleInterstitialAd != null) {
                            BackPressAdLoader.googleInterstitialAd.show(a);
                        } else {
                            if (AdHelper.config.backButtonMode.equals("2")) {
                                AdHelper.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                SequencedAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdHelper.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }
                        }
                    }

                    // Facebook
                    else if (networkToShow.equals(AdNetwork.f.name()) || networkToShow.equals(AdNetwork.fs.name())) {
                        if (BackPressAdLoader.facebookInterstitialAd != null && BackPressAdLoader.facebookInterstitialAd.isAdLoaded()) {
                            BackPressAdLoader.facebookInterstitialAd.show();
                        } else {
                            if (AdHelper.config.backButtonMode.equals("2")) {
                                AdHelper.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                SequencedAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdHelper.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }
                        }
                    }

                    // AppLovin
                    else if (networkToShow.equals(AdNetwork.a.name()) || networkToShow.equals(AdNetwork.as.name())) {
                        if (BackPressAdLoader.applovinInterstitialAd != null && BackPressAdLoader.applovinInterstitialAd.isReady()) {
                            BackPressAdLoader.applovinInterstitialAd.showAd();

                        } else {
                            if (AdHelper.config.backButtonMode.equals("2")) {
                                AdHelper.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                SequencedAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdHelper.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }

                        }
                    }

                    // Unity
                    else if (networkToShow.equals(AdNetwork.u.name())) {
                        if (BackPressAdLoader.unityAdLoaded) {
                            adPending = false;
                            UnityAds.show(a, "video", BackPressAdLoader.unityShowListener);
                        } else {
                            if (AdHelper.config.backButtonMode.equals("2")) {
                                AdHelper.logDebug("PreloadBackButtonAd", "Show Trial Class Ad");
                                SequencedAdLoader.loadSequencedAd(a);
                            } else {
                                BackPressAdLoader.loadNextPreloadAd(a);
                                AdHelper.showLoadingDialog(a);
                                InterstitialFallback.showOnFailAd(a, networkToShow);
                            }
                        }
                    } else {
                        finishOnBack(a);
                        return;
                    }

                } else {
                    SequencedAdLoader.loadSequencedAd(a);
                }
            }
        } else {
            finishOnBack(a);
        }
    }


}
