// Stand-in for AppLovin MAX native ad loader.
// Fill rule: an ad unit id that is empty or contains "nofill" is not filled (onNativeAdLoadFailed); any other id fills:
// the view's title, body and call to action are set and onNativeAdLoaded is posted on the main looper.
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
                listener.onNativeAdLoaded(view, new MaxAd());
            }
        });
    }
}
