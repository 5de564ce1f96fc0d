package app.ads.nativelistener;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ads.manager.AdManager;
import app.util.ads.fallback.AdFallback;

public class AppLovinNativeAdFallbackListener extends MaxNativeAdListener {

    public final Activity activity;

    public final String adSize;

    public final String sequnce;

    public final LinearLayout container;

    public AppLovinNativeAdFallbackListener(LinearLayout container, Activity activity, String adSize, String sequnce) {
        this.container = container;
        this.activity = activity;
        this.adSize = adSize;
        this.sequnce = sequnce;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        AdManager.logDebug("NativeAdMethod", "onNativeAdLoaded: Applovin Native");
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(maxNativeAdView);

    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        AdManager.logDebug("NativeAdMethod", "onNativeAdLoadFailed: Applovin Native");
        AdFallback.onNativeLoadFailed(container, activity, adSize, sequnce);
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }
}
