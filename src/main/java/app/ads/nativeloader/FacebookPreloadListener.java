package app.ads.nativeloader;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import ads.manager.AdManager;

public class FacebookPreloadListener implements com.facebook.ads.NativeAdListener {
    public final com.facebook.ads.NativeAd nativeAd;

    public FacebookPreloadListener(com.facebook.ads.NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        AdManager.logDebug("NatiPreloadAdFailMeth", "onAdLoaded: Facebook Native");
        NativeAdPreloader.loadedAd = nativeAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("NatiPreloadAdFailMeth", "onAdClicked: Facebook Native");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.logDebug("NatiPreloadAdFailMeth", "onError: Facebook Native");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("NatiPreloadAdFailMeth", "onLoggingImpression: Facebook Native");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("NatiPreloadAdFailMeth", "onMediaDownloaded: Facebook Native");
    }
}
