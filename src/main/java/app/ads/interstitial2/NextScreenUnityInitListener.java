/*
 * Continues the Unity flow once the SDK has initialized: it loads the fullscreen placement with a
 * NextScreenUnityLoadListener for the same activity and intent.
 */
package app.ads.interstitial2;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import gallery.app.silicon.photosvideo.R;

public class NextScreenUnityInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;
    public final Intent intent;

    public NextScreenUnityInitListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onInitializationComplete() {
        AdManager.logDebug("LoadDialogAd", "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new NextScreenUnityLoadListener(activity, intent));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        // Failure is only logged. When this listener comes from showOnFailAd, the
        // NextScreenUnityLoadTimer already running opens the next screen after 30 seconds, because
        // initialized stays true.
        AdManager.logDebug("LoadDialogAd", "onInitializationFailed: ");
    }
}
