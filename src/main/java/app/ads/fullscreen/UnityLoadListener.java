/*
 * Handles the load result for the Unity fullscreen placement requested by
 * InterstitialLoader.showOnFailAd or UnityInitListener. On success it shows the ad on the UI
 * thread through InterstitialLoader.unityShowListener, which later moves the user on using
 * InterstitialLoader's static activity and intent. On failure it closes the dialog and timer, then
 * either passes the ad type to the second-level fallback or moves on directly.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import ads.manager.AdManager;
import gallery.app.silicon.photosvideo.R;

public class UnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;
    public final Intent intent;
    public final String adNetwork;

    public UnityLoadListener(Activity activity, Intent intent, String adNetwork) {
        this.activity = activity;
        this.intent = intent;
        this.adNetwork = adNetwork;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        AdManager.logDebug("LoadDialogAd", "onUnityAdsReady: " + placementId);

        // The SDK callback can arrive off the main thread, so the dialog, timer and show calls are
        // run on the UI thread.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only for the fullscreen placement and only while AdManager.initialized is
                // set. Clearing the flag below means a repeated load callback cannot show the ad a
                // second time.
                if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen)) && AdManager.initialized) {

                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();

                    AdManager.initialized = false;


                    // Skipped when the timeout has already set adReady and the user has moved on.
                    if (!AdManager.adReady) {
                        UnityAds.show(activity, placementId, InterstitialLoader.unityShowListener);
                    }
                }
            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(String failedPlacementId, UnityAds.UnityAdsLoadError error, String message) {
        AdManager.logDebug("LoadDialogAd", "onUnityAdsError: 2222" + message);

        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();

        // A failure after adReady is set does nothing further, because the attempt has already
        // ended.
        if (!AdManager.adReady) {
            if (AdManager.isAdEnabled()) {
                app.ads.interstitial2.InterstitialLoader.showOnFailAd(activity, intent, adNetwork);
            } else {
                // adReady is set before moving on, so the adReady guards in this code treat the
                // attempt as finished and do not move the user on again.
                AdManager.adReady = true;
                AdManager.openNextScreen(activity, intent);
            }
        }
    }
}
