package app.ads.nativeloader;

import com.google.android.gms.ads.LoadAdError;

import ads.manager.AdManager;

public class GooglePreloadFailedListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdManager.logDebug("NatiPreloadAdFailMeth", "onAdFailedToLoad: Google Native");
    }

}
