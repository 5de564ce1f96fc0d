// Stand-in for AppLovin MAX: the layout and view ids a MaxNativeAdView is built from.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    int layoutRes;
    int titleTextViewId;
    int bodyTextViewId;
    int iconImageViewId;
    int mediaContentViewGroupId;
    int optionsContentViewGroupId;
    int callToActionButtonId;

    public static class Builder {
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder();

        public Builder(int layoutRes) {
            binder.layoutRes = layoutRes;
        }

        public Builder setTitleTextViewId(int id) {
            binder.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            binder.bodyTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            binder.iconImageViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            binder.mediaContentViewGroupId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            binder.optionsContentViewGroupId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            binder.callToActionButtonId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return binder;
        }
    }
}
