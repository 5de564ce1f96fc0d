package app.ads.nativeloader;

import ads.manager.AdManager;

public class GooglePreloadAdListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdManager.logDebug("NatiPreloadAdFailMeth", "onAdLoaded: Google Native");
    }

}
