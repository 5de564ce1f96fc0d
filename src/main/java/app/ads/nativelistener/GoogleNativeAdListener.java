/*
 * Logs a fixed debug message through AdManager after the base AdListener handles a Google native
 * ad load.
 */
package app.ads.nativelistener;

import com.google.android.gms.ads.AdListener;

import ads.manager.AdManager;

public class GoogleNativeAdListener extends AdListener {
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdManager.logDebug("NativeAdFailMethod", "onAdLoaded: Google Native");
    }
}
