/*
 * Unity SDK initialization listener, used when BackPressAdLoader finds the SDK not yet
 * initialized. On success it loads the fullscreen placement with a BackPressUnityLoadListener that
 * carries the same activity and sequence token.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;

import gallery.app.silicon.photosvideo.R;

public class BackPressUnityInitListener implements IUnityAdsInitializationListener {

    private static final String TAG = "LoadBackButtonDialogAd";

    private final Activity activity;
    private final String adSequence;

    public BackPressUnityInitListener(Activity activity, String adSequence) {
        this.activity = activity;
        this.adSequence = adSequence;
    }

    @Override
    public void onInitializationComplete() {
        AdManager.logDebug(TAG, "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new BackPressUnityLoadListener(activity, adSequence));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        AdManager.logDebug(TAG, "onInitializationFailed: ");
    }
}
