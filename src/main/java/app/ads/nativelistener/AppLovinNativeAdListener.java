/*
 * Shows a loaded AppLovin MAX native ad inside the LinearLayout given at construction, and logs
 * load outcomes through AdManager. A failed load only logs and leaves the container untouched.
 */
package app.ads.nativelistener;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ads.manager.AdManager;

public class AppLovinNativeAdListener extends MaxNativeAdListener {
   public final LinearLayout container;

    public AppLovinNativeAdListener(LinearLayout linearLayout) {
        this.container =linearLayout;
    }

    @Override
    public void onNativeAdClicked(MaxAd nativeAd) {

    }
    @Override
    public void onNativeAdLoadFailed(String string, MaxError maxError) {
        AdManager.logDebug("NativeAdFailMethod", "onNativeAdLoadFailed:2 Applovin Native");
    }
    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd nativeAd) {
        AdManager.logDebug("NativeAdFailMethod", "onNativeAdLoaded:2 Applovin Native");
        // Old children are removed first so that repeated loads replace the previous ad instead of
        // stacking views. The container is then made visible in case it started hidden.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(nativeAdView);
    }
}
