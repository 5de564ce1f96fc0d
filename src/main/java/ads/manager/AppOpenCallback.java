package ads.manager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AdHelper.AppOpenState state;

    public AppOpenCallback(AdHelper.AppOpenState state) {
        this.state = state;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdHelper.logDebug("OnlyAdsCallMethod", "AppOpenAd: close ad app_open_onstart");
        AdHelper.startActivityDelayed(state.activity, state.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdHelper.logDebug("OnlyAdsCallMethod", "AppOpenAd: Fail 1 app_open_onstart");
        AdHelper.startActivityDelayed(state.activity, state.intent);
    }
}
