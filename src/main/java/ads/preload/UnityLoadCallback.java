/*
 * Handles the fullscreen Unity ad load result. On success for that placement it sets the shared
 * PreloadAds.unityAdReady flag and shows a toast; a failed load is only logged and leaves the flag
 * as it was.
 */
package ads.preload;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;

import gallery.app.silicon.photosvideo.R;

public class UnityLoadCallback implements IUnityAdsLoadListener {
    public final Activity activity;

    public UnityLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Log.e("PreloadAdMethod", "onUnityAdsReady: " + placementId);

        // Only the fullscreen placement id from resources sets the ready flag; any other id is
        // logged and then ignored.
        if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
            PreloadAds.unityAdReady = true;
            AdManager.showToast(activity, "onAdLoaded:Preload Unity InterstitialAd");
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("PreloadAdMethod", "onUnityAdsError: " + message);
    }
}
