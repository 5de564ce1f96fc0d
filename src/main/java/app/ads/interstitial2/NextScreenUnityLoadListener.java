/*
 * Handles the result of a Unity placement load. A loaded fullscreen placement is shown with
 * InterstitialLoader.unityShowListener, and a failure opens the next screen. It shares adReady,
 * initialized and the timer with AdManager and with the other loaders.
 */
package app.ads.interstitial2;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import ads.manager.AdManager;
import gallery.app.silicon.photosvideo.R;

public class NextScreenUnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;
    public final Intent intent;

    public NextScreenUnityLoadListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        AdManager.logDebug("LoadDialogAd", "onUnityAdsReady: " + placementId);

        // The check and the show run on the UI thread through Unity's Utilities helper, since they
        // dismiss a dialog and put an ad over the activity.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))
                        && AdManager.initialized) {
                    AdManager.cancelTimer();
                    AdManager.dismissLoadingDialog();
                    // Cleared so that a repeated load callback is ignored, and so that
                    // NextScreenUnityLoadTimer's onFinish does nothing if it is still reached.
                    AdManager.initialized = false;

                    // Show only if the load timer has not already moved on
                    if (!AdManager.adReady) {
                        UnityAds.show(activity, placementId,
                                InterstitialLoader.unityShowListener);
                    }
                }
            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        AdManager.logDebug("LoadDialogAd", "onUnityAdsError: 2222" + message);


        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        if (!AdManager.adReady) {
            // Set before opening, so a later callback guarded by adReady does not open the next
            // screen again.
            AdManager.adReady = true;
            AdManager.openNextScreen(activity, intent);
        }

    }


}
