/*
 * Handles the full-screen lifecycle of an app-open ad by clearing the static ad reference and the
 * showing flag on AppOpenManager. Only a dismissal also resets the shared load flags in
 * AdManager.config and starts fetching the next app-open ad; a failure to show requests nothing
 * new.
 */
package ads.manager;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solvevia.livevideocallscreen.adsmanage.AppOpenManager;
import com.solvevia.livevideocallscreen.adsmanage.MyApplication;

public class AppOpenManagerCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenManagerCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowing = false;
        AdConfig config = AdManager.config;
        config.appOpenLoading = false;
        config.appOpenFallbackTried = false;
        Log.e("AppOpenManager", "10 fetchAd: onAdDismissed App Open");

        // The network code is picked first and then mapped to an AdMob unit id, and fetchAd
        // receives both values.
        String appOpenNetworks = AdManager.getNextAppOpenAdId(MyApplication.instance);
        String admobAd = AdManager.getAdmobAppOpenId(MyApplication.instance, appOpenNetworks);
        manager.fetchAd(admobAd, appOpenNetworks);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowing = false;

    }
}
