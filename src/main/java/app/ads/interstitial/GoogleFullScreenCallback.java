/*
 * Ends the back-press flow once a Google interstitial loaded by InterstitialFallback goes away. A
 * dismissal and a failed show both hide the loading dialog and pass the held activity to
 * BackButtonAdManager.finishOnBack. A successful show is only logged.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

public class GoogleFullScreenCallback extends FullScreenContentCallback
{
    /**
     * Held because the SDK callbacks carry no activity, and finishOnBack needs to know which
     * screen to close.
     */
    public final Activity activity;

    public GoogleFullScreenCallback(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        AdManager.logDebug("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdDismissedFullScreenContent: " + "Google InterstitialAd");

        AdManager.dismissLoadingDialog();
        BackButtonAdManager.finishOnBack(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logDebug("AdFailBackButtonAd", "onAdFailedToShowFullScreenContent: " + "Google InterstitialAd");
        // A failed show takes the same exit as a dismissal, so the back press still completes
        // without an ad.
        AdManager.dismissLoadingDialog();
        BackButtonAdManager.finishOnBack(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("AdFailBackButtonAd", "onAdShowedFullScreenContent: " + "Google InterstitialAd");
    }
}
