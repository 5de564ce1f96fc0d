/*
 * Starts the fullscreen Unity ad preload once the Unity Ads SDK reports initialization. On success
 * it loads the placement named in string resources and hands the result to UnityLoadCallback; on
 * failure it only logs.
 */
package ads.preload;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;

import gallery.app.silicon.photosvideo.R;

public class UnityInitCallback implements IUnityAdsInitializationListener {
    /**
     * Used to read the placement id from resources and passed on to the load listener.
     */
    public final Activity activity;

    public UnityInitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete() {

        AdManager.logDebug("PreloadAdMethod", "onInitializationComplete: ");

        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen),
                new UnityLoadCallback(activity));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

        AdManager.logDebug("PreloadAdMethod", "onInitializationFailed: ");
    }
}
