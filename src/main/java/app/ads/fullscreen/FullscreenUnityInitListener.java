/*
 * Continues a Unity fullscreen request when FullscreenAdLoader found the SDK not yet initialized:
 * once initialization completes, it loads the fullscreen placement with a
 * FullscreenUnityLoadListener carrying the same activity, intent and network name. A failed
 * initialization is only logged, so nothing here opens the next screen in that case.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import gallery.app.silicon.photosvideo.R;

public class FullscreenUnityInitListener implements IUnityAdsInitializationListener {
    public final String adNetwork;
    public final Activity activity;
    public final Intent intent;

    public FullscreenUnityInitListener(Activity activity, String adNetwork, Intent intent) {
        this.activity = activity;
        this.adNetwork = adNetwork;
        this.intent = intent;
    }

    public void onInitializationComplete() {
        AdManager.logDebug("LoadDialogAd","onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new FullscreenUnityLoadListener(activity, intent, adNetwork));
    }

    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        AdManager.logDebug("LoadDialogAd","onInitializationFailed: ");
    }
}
