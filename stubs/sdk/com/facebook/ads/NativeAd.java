// Stand-in for Facebook Audience Network native ad.
// Fill rule: a placement id that is empty or contains "nofill" is not filled (onError); any other id fills:
// the ad gets its texts, onMediaDownloaded (with MediaCacheFlag.ALL) and onAdLoaded are posted on the main looper.
// registerViewForInteraction makes the clickable views report onAdClicked, and fills the icon (purple) and the media
// (lavender) with plain colours in place of the ad's images.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    final String placementId;
    NativeAdListener listener;
    String advertiserName;
    String bodyText;
    String callToAction;
    List<View> clickableViews = List.of();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId) || placementId.contains("nofill")) {
                listener.onError(this, new AdError());
                return;
            }
            advertiserName = "Facebook native ad";
            bodyText = "Placement " + placementId;
            callToAction = "Install";
            if (config.mediaCacheFlag == NativeAdBase.MediaCacheFlag.ALL) {
                listener.onMediaDownloaded(this);
            }
            listener.onAdLoaded(this);
        });
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> views) {
        clickableViews = views;
        iconView.setBackgroundColor(0xFF7E57C2);
        mediaView.setBackgroundColor(0xFFD1C4E9);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews = List.of();
    }

    public static class NativeLoadAdConfig {
        NativeAdListener listener;
        NativeAdBase.MediaCacheFlag mediaCacheFlag;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
            mediaCacheFlag = flag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
