/*
 * Full-screen callback attached to a loaded Google interstitial in BackPressAdLoader.loadGoogleAd.
 * When the ad is dismissed or fails to show, it dismisses the loading dialog and finishes the
 * stored activity through BackButtonAdManager.finishOnBack.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

public class BackPressGoogleFullScreenCallback extends FullScreenContentCallback {

    private static final String TAG = "LoadBackButtonDialogAd";

    /**
     * Activity captured at load time; both end callbacks finish this one rather than a static
     * reference.
     */
    private final Activity activity;

    public BackPressGoogleFullScreenCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(TAG, "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        BackButtonAdManager.finishOnBack(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logDebug(TAG, "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        BackButtonAdManager.finishOnBack(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(TAG, "onAdShowedFullScreenContent: Google InterstitialAd");
    }

}
