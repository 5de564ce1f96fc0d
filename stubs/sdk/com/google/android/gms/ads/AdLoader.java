// Stand-in for Google Mobile Ads: native ad loader.
// Fill rule: an ad unit id that is empty or contains "nofill" is not filled (AdListener.onAdFailedToLoad);
// any other id fills (OnNativeAdLoadedListener.onNativeAdLoaded, then AdListener.onAdLoaded), on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        String id = builder.adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(id) || id.contains("nofill")) {
                builder.adListener.onAdFailedToLoad(new LoadAdError("No fill for ad unit " + id));
            } else {
                builder.nativeAdListener.onNativeAdLoaded(new NativeAd(id));
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        AdListener adListener;
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
