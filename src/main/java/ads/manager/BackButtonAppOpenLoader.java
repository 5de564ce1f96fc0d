/*
 * Receives the result of loading an app-open ad for a back press. On success it attaches a
 * BackButtonAdCallback, dismisses the loading dialog and shows the ad on the held activity. On
 * failure it dismisses the dialog and calls finishOnBack itself.
 */
package ads.manager;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class BackButtonAppOpenLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;

    public BackButtonAppOpenLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        AdManager.logDebug("BackButtonAd", "AppOpenAd: Loaded ad app_open_onstart");
        // The callback is set before show, so a close or a failure to show reaches finishOnBack.
        appOpenAd.setFullScreenContentCallback(new BackButtonAdCallback(this));
        AdManager.dismissLoadingDialog();
        appOpenAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdManager.logDebug("BackButtonAd", "AppOpenAd: Fail 2 app_open_onstart");
        AdManager.dismissLoadingDialog();
        BackButtonAdManager.finishOnBack(activity);
    }
}
