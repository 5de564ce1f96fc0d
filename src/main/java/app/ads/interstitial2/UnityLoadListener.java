/*
 * Handles Unity Ads load callbacks for a back-button fullscreen ad. A successful load of the
 * fullscreen placement while BackButtonAdManager.adLoaded is set clears the flags, closes the
 * loading dialog and timer, then shows the ad through FallbackAdLoader's show listener. A failed
 * load marks the ad dismissed, closes the dialog and timer, and hands off to finishOnBack.
 */
package app.ads.interstitial2;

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
        LogHelper.logValue("onUnityAdsReady: ", placementId, "AdFailBackButtonAd");
        // The adLoaded flag is cleared before showing, so a repeat load callback shows nothing
        // until the flag is set again.
        if (BackButtonAdManager.adLoaded) {
            if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
                BackButtonAdManager.adDismissed = false;
                BackButtonAdManager.adLoaded = false;
                AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
                UnityAds.show(activity, activity.getResources().getString(R.string.unity_ad_placement_fullscreen), FallbackAdLoader.unityShowListener);
            }
        }
    }

    /**
     * The placementId is not checked, so a failure of any placement ends the back flow.
     */
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        LogHelper.logValue("onUnityAdsError: ", message, "AdFailBackButtonAd");
        BackButtonAdManager.adDismissed = true;
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        AdManager.logDebug("AdFailBackButtonAd", "isUnityFailAd: " + BackButtonAdManager.adDismissed);
        BackButtonAdManager.finishOnBack(activity);
    }
}
