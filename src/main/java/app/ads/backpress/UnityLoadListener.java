/*
 * Records the outcome of the Unity fullscreen ad load in static flags on BackPressAdLoader and
 * BackButtonAdManager, which the back-press ad flow shares.
 */
package app.ads.backpress;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

import util.log.LogHelper;

import gallery.app.silicon.photosvideo.R;

public class UnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;

    public UnityLoadListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onUnityAdsAdLoaded(String placementId) {

        LogHelper.logValue("onUnityAdsReady: ", placementId, BackPressAdLoader.TAG);
        // Loads for any other placement ID are only logged and leave both flags unchanged.
        if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
            BackPressAdLoader.unityAdLoaded = true;
            // A fresh load clears adDismissed, while a failed load sets it to true, so the flag
            // follows the latest load result.
            BackButtonAdManager.adDismissed = false;
            AdManager.showToast(activity,"onAdLoaded:PreloadOnBackPress Unity InterstitialAd");
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String s) {
        LogHelper.logValue("onUnityAdsError: ", s, BackPressAdLoader.TAG);
        // The placement ID is not checked here, so a failure for any placement sets this flag.
        BackButtonAdManager.adDismissed = true;
        AdManager.logDebug(BackPressAdLoader.TAG, LogHelper.newBuilder("isUnityFailAd: ").append(BackButtonAdManager.adDismissed).toString());
    }

}
