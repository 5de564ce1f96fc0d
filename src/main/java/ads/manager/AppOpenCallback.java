/*
 * Reacts to the full-screen events of an app-open ad, using the activity and intent held in an
 * AdManager.AppOpenState.
 */
package ads.manager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AdManager.AppOpenState state;

    public AppOpenCallback(AdManager.AppOpenState state) {
        this.state = state;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.logDebug("OnlyAdsCallMethod", "AppOpenAd: close ad app_open_onstart");
        // Closing the ad and failing to show it both end in the same startActivityDelayed call, so
        // the pending intent proceeds whether or not the ad was seen.
        AdManager.startActivityDelayed(state.activity, state.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.logDebug("OnlyAdsCallMethod", "AppOpenAd: Fail 1 app_open_onstart");
        AdManager.startActivityDelayed(state.activity, state.intent);
    }
}
