/*
 * Logs a fixed debug message through AdManager when a Google native ad fails to load; the error
 * itself is not recorded.
 */
package app.ads.nativelistener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.manager.AdManager;

public class GoogleNativeAdFailListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdManager.logDebug("NativeAdFailMethod", "onAdFailedToLoad: Google Native");
    }
}
