package app.ads.nativeloader;

import ads.manager.AdManager;

public class GooglePreloadLoadedListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        AdManager.logDebug("NatiPreloadAdFailMeth", "onNativeAdLoaded: Google Native");
        NativeAdPreloader.loadedAd = nativeAd;
    }

}
