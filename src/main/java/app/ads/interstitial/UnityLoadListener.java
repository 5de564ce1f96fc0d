/*
 * Receives the result of a Unity fullscreen load started by InterstitialFallback or
 * UnityInitListener. A successful load of the fullscreen placement is shown at once through the
 * shared InterstitialFallback.unityShowListener, but only while BackButtonAdManager.adLoaded is
 * still set. A failed load either hands the network name to FallbackAdLoader or, when ads are
 * disabled, finishes the back press.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;
import app.ads.interstitial2.FallbackAdLoader;

import gallery.app.silicon.photosvideo.R;

public class UnityLoadListener implements IUnityAdsLoadListener
{
    public final Activity activity;
    public final String adNetwork;

    public UnityLoadListener(Activity activity, String adNetwork)
    {
        this.activity = activity;
        this.adNetwork = adNetwork;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId)
    {
        Log.e("AdFailBackButtonAd", "onUnityAdsReady: " + placementId);
        // The first matching callback clears adLoaded, so a repeated load event for the same
        // placement is ignored. A load of any other placement is ignored as well.
        if (BackButtonAdManager.adLoaded && placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen)))
        {
            BackButtonAdManager.adDismissed = false;
            BackButtonAdManager.adLoaded = false;
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            UnityAds.show(activity, activity.getResources().getString(R.string.unity_ad_placement_fullscreen),
                    InterstitialFallback.unityShowListener);
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message)
    {
        AdManager.logDebug("AdFailBackButtonAd", "onUnityAdsError: " + message);

        if (AdManager.isAdEnabled())
        {
            // adNetwork, the Unity mapping that just failed, is passed on as the failed network.
            FallbackAdLoader.showFallbackAd(activity, adNetwork);
        } else
        {
            // adDismissed is set on this path only, just before the activity is finished.
            BackButtonAdManager.adDismissed = true;
            AdManager.dismissLoadingDialog();
            AdManager.cancelTimer();
            AdManager.logDebug("AdFailBackButtonAd", "isUnityFailAd: " + BackButtonAdManager.adDismissed);
            BackButtonAdManager.finishOnBack(activity);
        }
    }
}
