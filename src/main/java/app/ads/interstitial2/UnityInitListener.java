/*
 * Unity SDK initialization listener that, once initialization completes, loads the fullscreen
 * placement named in resources with a UnityLoadListener for the same activity.
 */
package app.ads.interstitial2;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;

import gallery.app.silicon.photosvideo.R;

public class UnityInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;

    public UnityInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete() {
        AdManager.logDebug("AdFailBackButtonAd", "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity));

    }

    /**
     * Failure is only logged; no load or navigation starts here, so moving on depends on a timer
     * the caller already started.
     */
    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        AdManager.logDebug("AdFailBackButtonAd", "onInitializationFailed: ");
    }
}
