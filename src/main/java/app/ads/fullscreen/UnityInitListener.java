/*
 * Continues the Unity path of InterstitialLoader.showOnFailAd once the Unity Ads SDK finishes
 * initializing. On success it loads the fullscreen placement named by the string resource, with a
 * UnityLoadListener that carries the same activity, intent and ad type. On failure it only logs,
 * and no load starts.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;
import gallery.app.silicon.photosvideo.R;

public class UnityInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;
    public final String adNetwork;
    public final Intent intent;

    public UnityInitListener(Activity activity, String adNetwork, Intent intent) {
        this.activity = activity;
        this.adNetwork = adNetwork;
        this.intent = intent;
    }

    @Override
    public void onInitializationComplete() {
        AdManager.logDebug("LoadDialogAd", "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity, intent, adNetwork));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        AdManager.logDebug("LoadDialogAd", "onInitializationFailed: ");
    }
}
