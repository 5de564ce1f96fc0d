/*
 * Receives full-screen events for a loaded AdMob interstitial. It opens the next screen with its
 * stored activity and intent once the ad is dismissed or fails to show, and only logs when the ad
 * is shown. loadGoogle attaches a new instance to each ad before showing it.
 */
package app.ads.interstitial2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;

public class NextScreenFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Intent intent;

    public NextScreenFullScreenCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.logDebug("LoadDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        // Dismissal is the normal end of a shown Google ad. The timer and dialog were already
        // cleared when the ad loaded.
        AdManager.openNextScreen(activity, intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logDebug("LoadDialogAd", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        AdManager.openNextScreen(activity, intent);

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");

    }
}
