/*
 * Full-screen callback attached to each Google back-press interstitial. After the ad is dismissed
 * or fails to show, it drops the stored ad, preloads the next network in the sequence and
 * completes the back action, all through BackPressAdLoader's static activity.
 */
package app.ads.backpress;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

public class BackPressFullScreenCallback extends FullScreenContentCallback {


    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(BackPressAdLoader.TAG, "onAdDismissedFullScreenContent: Google loadPreloadGoogleOnBackPress");
        // Nulling first means the dismissed ad is not left in the field while the next one loads.
        BackPressAdLoader.googleInterstitialAd = null;
        BackPressAdLoader.loadNextPreloadAd(BackPressAdLoader.activity);
        BackButtonAdManager.finishOnBack(BackPressAdLoader.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logDebug(BackPressAdLoader.TAG, "onAdFailedToShowFullScreenContent: Google loadPreloadGoogleOnBackPress");
        // Failure is handled like dismissal, so the back navigation still finishes.
        BackPressAdLoader.googleInterstitialAd = null;
        BackPressAdLoader.loadNextPreloadAd(BackPressAdLoader.activity);
        BackButtonAdManager.finishOnBack(BackPressAdLoader.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d(BackPressAdLoader.TAG, "onAdShowedFullScreenContent: Google loadPreloadGoogleOnBackPress");
    }
}
