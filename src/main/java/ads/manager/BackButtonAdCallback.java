/*
 * Handles the full-screen events of an app-open ad shown by BackButtonAppOpenLoader, and ends the
 * back action through BackButtonAdManager.finishOnBack on the loader's activity.
 */
package ads.manager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class BackButtonAdCallback extends FullScreenContentCallback {
    public final BackButtonAppOpenLoader loader;

    public BackButtonAdCallback(BackButtonAppOpenLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.logDebug("BackButtonAd", "AppOpenAd: close ad app_open_onstart");
        // Closing the ad and failing to show it both call finishOnBack, so the back action
        // completes either way; only the failure path also dismisses the loading dialog.
        BackButtonAdManager.finishOnBack(loader.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.logDebug("BackButtonAd", "AppOpenAd: Fail 1 app_open_onstart");
        AdManager.dismissLoadingDialog();
        BackButtonAdManager.finishOnBack(loader.activity);
    }
}
