package app.ads.nativeloader;

import android.view.View;

public class GoogleClickForwarder implements View.OnClickListener {

    public final com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public final com.google.android.gms.ads.nativead.NativeAdView adView;

    public GoogleClickForwarder(com.google.android.gms.ads.nativead.NativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAdView adView) {
        this.nativeAd = nativeAd;
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        if (nativeAd.getCallToAction() != null) {
            adView.getCallToActionView().performClick();
        } else {
            adView.getHeadlineView().performClick();
        }
    }
}
