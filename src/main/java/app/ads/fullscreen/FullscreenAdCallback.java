/*
 * Handles the full-screen events of a Google interstitial loaded by FullscreenAdLoader.loadGoogle.
 * When the ad is dismissed or fails to show, it closes the loading dialog and opens the stored
 * next screen, so the user moves on either way; a successful show is only logged.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;

public class FullscreenAdCallback extends FullScreenContentCallback {
    // Activity and intent captured by the Google load callback that shows this ad
    public final Activity activity;
    public final Intent intent;

    public FullscreenAdCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void onAdDismissedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        AdManager.openNextScreen(activity, intent);

    }

    /**
     * Takes the same path as a dismissal, so a show failure never leaves the user on the loading
     * dialog.
     */
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logDebug("LoadDialogAd", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        AdManager.openNextScreen(activity, intent);
    }

    public void onAdShowedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}
