// Stand-in for AppLovin MAX native ad loader.
// Fill rule: an ad unit id that is empty or contains "nofill" is not filled (onNativeAdLoadFailed); any other id fills:
// the view's title, body and call to action are set, its icon (orange) and media (light orange) get plain colours in
// place of the ad's images, and onNativeAdLoaded is posted on the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    final String adUnitId;
    MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId) || adUnitId.contains("nofill")) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError("No fill for ad unit " + adUnitId));
            } else {
                view.setTexts("AppLovin native ad", "Ad unit " + adUnitId, "Install");
                view.setColor(view.binder.iconImageViewId, 0xFFEF6C00);
                view.setColor(view.binder.mediaContentViewGroupId, 0xFFFFCC80);
                listener.onNativeAdLoaded(view, new MaxAd());
            }
        });
    }
}
