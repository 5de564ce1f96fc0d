/*
 * Google Mobile Ads listener that only logs a debug message when a native ad loads; all other
 * events keep the base behaviour.
 */
package app.ads.nativelistener;

import com.google.android.gms.ads.AdListener;

import ads.manager.AdManager;

public class GoogleNativeAdPrimaryListener extends AdListener {
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdManager.logDebug("NativeAdMethod", "onAdLoaded: Google Native");
    }
}
