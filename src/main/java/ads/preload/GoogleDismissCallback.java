/*
 * Handles the full-screen events of a preloaded Google interstitial. Whether the ad is dismissed
 * or fails to show, it clears PreloadAds.googleInterstitial, asks PreloadAds to preload the next
 * network in the rotation using the activity given at construction, and then opens
 * PreloadAds.nextIntent from PreloadAds.currentActivity.
 */
package ads.preload;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;

public class GoogleDismissCallback extends FullScreenContentCallback {

    public final Activity activity;

    public GoogleDismissCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logDebug("PreloadAdMethod", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        // Cleared before the next preload, so this ad is not reused and a later Google load can
        // fill the field again.
        PreloadAds.googleInterstitial = null;
        PreloadAds.loadNextPreload(activity);
        AdManager.openNextScreen(PreloadAds.currentActivity, PreloadAds.nextIntent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("PreloadAdMethod", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("PreloadAdMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        PreloadAds.googleInterstitial = null;
        PreloadAds.loadNextPreload(activity);
        AdManager.openNextScreen(PreloadAds.currentActivity, PreloadAds.nextIntent);
    }
}
