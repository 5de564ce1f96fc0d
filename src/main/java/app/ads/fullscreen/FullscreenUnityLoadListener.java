/*
 * Handles the outcome of loading the Unity fullscreen placement for FullscreenAdLoader. A failed
 * load cancels the timer and, if the request is not already resolved, marks it resolved through
 * AdManager.adReady and hands it to InterstitialLoader.showOnFailAd. A successful load switches to
 * the UI thread and shows the ad only when the placement is the fullscreen one,
 * AdManager.initialized is still set by the loader and adReady is false; clearing initialized
 * first keeps a repeated loaded callback from showing a second ad.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import ads.manager.AdManager;
import gallery.app.silicon.photosvideo.R;

public class FullscreenUnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;
    public final Intent intent;
    public final String adNetwork;

    public FullscreenUnityLoadListener(Activity activity, Intent intent, String adNetwork) {
        this.activity = activity;
        this.intent = intent;
        this.adNetwork = adNetwork;
    }

    public void onUnityAdsFailedToLoad(String placementId, com.unity3d.ads.UnityAds.UnityAdsLoadError error, String message) {
        AdManager.logDebug("LoadDialogAd", "onUnityAdsError: 2222" + message);
        AdManager.cancelTimer();
        if (!AdManager.adReady) {
            AdManager.adReady = true;
            InterstitialLoader.showOnFailAd(activity, intent, adNetwork);
        }
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        AdManager.logDebug("LoadDialogAd", "onUnityAdsReady: " + placementId);
        Utilities.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Reads resources from FullscreenAdLoader's static activity, the same one the
                // shared show listener uses to open the next screen.
                String fullscreenPlacement = FullscreenAdLoader.currentActivity.getResources().getString(R.string.unity_ad_placement_fullscreen);
                if (placementId.equals(fullscreenPlacement)) {
                    if (AdManager.initialized) {

                        AdManager.cancelTimer();
                        AdManager.dismissLoadingDialog();
                        AdManager.initialized = false;
                        if (!AdManager.adReady) {
                            UnityAds.show(FullscreenAdLoader.currentActivity, placementId, FullscreenAdLoader.showListener);
                        }
                    }

                }
            }
        });
    }
}
