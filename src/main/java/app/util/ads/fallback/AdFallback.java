package app.util.ads.fallback;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import ads.manager.AdManager;
import ads.manager.AdNetwork;
import app.ads.nativelistener.AppLovinNativeAdListener;
import app.ads.nativelistener.FacebookNativeAdBinder;
import app.ads.nativelistener.GoogleNativeAdFailListener;
import app.ads.nativelistener.GoogleNativeAdListener;
import app.ads.nativelistener.GoogleNativeAdViewBinder;
import app.ads.nativeloader.FacebookPreloadListener;
import app.ads.nativeloader.GooglePreloadAdListener;
import app.ads.nativeloader.GooglePreloadFailedListener;
import app.ads.nativeloader.GooglePreloadLoadedListener;
import app.ads.nativeloader.NativeAdPreloader;

// Second native level: the label mapped to the failed one by "is_native_fail" (AdManager.lookupNativeFailMapping).
public class AdFallback {

    public static void onPreloadFailed(LinearLayout adContainer, Activity activity, String failedSequence) {
        String sequence = AdManager.lookupNativeFailMapping(failedSequence);
        AdManager.logDebug("NatiPreloadAdFailMeth", "onPreloadFailed: " + failedSequence + " -> " + sequence);
        if (sequence.contains(AdNetwork.g.name())) {
            loadGoogle(activity, AdManager.getAdmobNativeId(activity, sequence), new GooglePreloadLoadedListener(), new GooglePreloadAdListener(), new GooglePreloadFailedListener());
        } else if (sequence.equals(AdNetwork.f.name()) || sequence.equals(AdNetwork.fs.name())) {
            NativeAd nativeAd = new NativeAd(activity, AdManager.getFacebookNativeId(activity, sequence));
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookPreloadListener(nativeAd)).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
        } else if (sequence.equals(AdNetwork.a.name()) || sequence.equals(AdNetwork.as.name())) {
            // AppLovin ads are loaded when shown
            NativeAdPreloader.lastSequence = sequence;
        }
    }

    public static void onNativeLoadFailed(LinearLayout adContainer, Activity activity, String adSize, String failedSequence) {
        String sequence = AdManager.lookupNativeFailMapping(failedSequence);
        AdManager.logDebug("NativeAdFailMethod", "onNativeLoadFailed: " + failedSequence + " -> " + sequence);
        if (sequence.contains(AdNetwork.g.name())) {
            loadGoogle(activity, AdManager.getAdmobNativeId(activity, sequence), new GoogleNativeAdViewBinder(adContainer, adSize, activity), new GoogleNativeAdListener(), new GoogleNativeAdFailListener());
        } else if (sequence.equals(AdNetwork.f.name()) || sequence.equals(AdNetwork.fs.name())) {
            NativeAd nativeAd = new NativeAd(activity, AdManager.getFacebookNativeId(activity, sequence));
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeAdBinder(nativeAd, activity, adContainer, adSize)).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
        } else if (sequence.equals(AdNetwork.a.name()) || sequence.equals(AdNetwork.as.name())) {
            NativeAdPreloader.loadApplovinAd(activity, AdManager.getApplovinNativeId(activity, sequence), adSize, new AppLovinNativeAdListener(adContainer));
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public static void loadGoogle(Activity activity, String adId, com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener loadedListener, AdListener adListener, AdListener failListener) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
        // the builder keeps one AdListener: it hands the load to adListener and the failure to failListener
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                failListener.onAdFailedToLoad(loadAdError);
            }
        });
        builder.forNativeAd(loadedListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
