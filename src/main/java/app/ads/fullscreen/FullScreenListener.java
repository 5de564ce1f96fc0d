/*
 * Sends the user on after a Google interstitial ends. When the ad is dismissed or fails to show,
 * it opens the held intent from the held activity through AdManager.openNextScreen. A successful
 * show only logs, because moving on has to wait until the ad is dismissed.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;

public class FullScreenListener extends FullScreenContentCallback {

    // Screen and intent captured by the Google load callback that showed the ad
    public final Activity activity;
    public final Intent intent;


    public FullScreenListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.logDebug("LoadDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.openNextScreen(activity, intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent( AdError adError) {
        // A show failure counts as the end of the ad, so the user is still moved on rather than
        // left on the current screen.
        super.onAdFailedToShowFullScreenContent(adError);

        AdManager.logDebug("LoadDialogAd", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        AdManager.openNextScreen(activity, intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

}
