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
    public final String adId;

    public FullscreenUnityLoadListener(Activity activity, Intent intent, String adId) {
        this.activity = activity;
        this.intent = intent;
        this.adId = adId;
    }

    public void onUnityAdsFailedToLoad(String placementId, com.unity3d.ads.UnityAds.UnityAdsLoadError error, String s1) {
        AdManager.logDebug("LoadDialogAd", "onUnityAdsError: 2222" + s1);
        AdManager.cancelTimer();
        if (!AdManager.adReady) {
            AdManager.adReady = true;
            InterstitialLoader.showOnFailAd(activity, intent, adId);
        }
    }

    @Override
    public void onUnityAdsAdLoaded(String s) {
        final String placementId = s;
        AdManager.logDebug("LoadDialogAd", "onUnityAdsReady: " + s);
        Utilities.runOnUiThread(new Runnable() {

            @Override
            public void run() {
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
