package d.e.b.d;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import ads.manager.AdConfig;
import ads.manager.AdManager;
import ads.manager.AdNetwork;
import app.ads.nativelistener.AppLovinNativeAdFallbackListener;
import app.ads.nativelistener.FacebookNativeAdFallbackBinder;
import app.ads.nativelistener.GoogleNativeAdFallbackListener;
import app.ads.nativelistener.GoogleNativeAdPrimaryListener;
import app.ads.nativelistener.GoogleNativeAdPrimaryViewBinder;
import app.ads.nativeloader.NativeAdPreloader;
import app.util.ads.fallback.AdFallback;

public class a {

    // Native slot loaded on the spot (not preloaded); a failure goes to AdFallback.onNativeLoadFailed
    public static void loadNativeAdNow(Activity activity, LinearLayout adContainer, String adSize) {
        if (!AdManager.isNetworkAvailable(activity) || AdManager.config == null || AdManager.config.showNative == null || AdManager.config.showNative.trim().length() <= 0 || AdManager.config.showNative.equals("0")) {
            AdManager.logDebug("NativeAdMethod", "showNativeAd: Empty Sequnce");
            adContainer.setVisibility(View.GONE);
            return;
        }
        String sequence = AdManager.getNextNativeAdId(activity);
        if (sequence.contains(AdNetwork.g.name())) {
            AdFallback.loadGoogle(activity, AdManager.getAdmobNativeId(activity, sequence), new GoogleNativeAdPrimaryViewBinder(adContainer, adSize, activity), new GoogleNativeAdPrimaryListener(), new GoogleNativeAdFallbackListener(adContainer, activity, adSize, sequence));
        } else if (sequence.equals(AdNetwork.f.name()) || sequence.equals(AdNetwork.fs.name())) {
            NativeAd nativeAd = new NativeAd(activity, AdManager.getFacebookNativeId(activity, sequence));
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeAdFallbackBinder(adContainer, activity, adSize, sequence, nativeAd)).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
        } else if (sequence.equals(AdNetwork.a.name()) || sequence.equals(AdNetwork.as.name())) {
            NativeAdPreloader.loadApplovinAd(activity, AdManager.getApplovinNativeId(activity, sequence), adSize, new AppLovinNativeAdFallbackListener(adContainer, activity, adSize, sequence));
        } else {
            AdManager.logDebug("NativeAdMethod", "showNativeAd: No Match Sequnce");
        }
    }

    // While the app is in review (is_inreview == 19) the bundled defaults replace the server settings
    public static void setDefaultValue() {
        AdConfig adConfig = new AdConfig();
        adConfig.adsPriority = 3;
        adConfig.adsSequence = "g,f,u";
        adConfig.getStarted = "1";
        adConfig.showNative = "0";
        adConfig.appOpen = "1";
        adConfig.isPreloadAds = "0";
        adConfig.unityGameId = AdManager.config.unityGameId;
        AdManager.config = adConfig;
    }
}
