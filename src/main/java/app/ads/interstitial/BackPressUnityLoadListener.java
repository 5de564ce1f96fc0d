/*
 * Unity load listener for the back-press path. Once the fullscreen placement loads, it clears the
 * loading dialog and the timer and shows the ad with BackPressAdLoader.showListener. On a load
 * failure, it passes the sequence token to InterstitialFallback.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

public class BackPressUnityLoadListener implements IUnityAdsLoadListener {

    private static final String TAG = "LoadBackButtonDialogAd";

    private final Activity activity;
    private final String adSequence;

    public BackPressUnityLoadListener(Activity activity, String adSequence) {
        this.activity = activity;
        this.adSequence = adSequence;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Log.d(TAG, "onUnityAdsReady: " + placementId);
        // The loader sets adLoaded to true before each attempt, and it is cleared below, so a
        // repeated loaded callback for the same attempt does not show the ad twice.
        if (BackButtonAdManager.adLoaded) {
            if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
                BackButtonAdManager.adDismissed = false;
                BackButtonAdManager.adLoaded = false;
                AdManager.dismissLoadingDialog();
                AdManager.cancelTimer();
                UnityAds.show(activity, activity.getResources().getString(R.string.unity_ad_placement_fullscreen), BackPressAdLoader.showListener);
            }
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        Log.d(TAG, "onUnityAdsError: " + message);
        BackButtonAdManager.adDismissed = true;
        AdManager.cancelTimer();
        // adPending is set before the fallback, so only the first failure of an attempt reaches
        // it; the loader resets it to false for the next attempt.
        if (!BackButtonAdManager.adPending) {
            BackButtonAdManager.adPending = true;
            InterstitialFallback.showOnFailAd(activity, adSequence);
        }
    }
}
