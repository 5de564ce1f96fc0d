/*
 * Builds a Google Mobile Ads NativeAdView for a loaded native ad and puts it in the caller's
 * container, replacing whatever was there. The adSize string picks one of four layouts and decides
 * which asset views are registered. Each registered asset is then filled from the ad, or hidden
 * when the ad lacks that asset. The view is bound to the ad with setNativeAd, and a click on the
 * view's background is forwarded to the call-to-action or the headline.
 */
package app.ads.nativelistener;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.manager.AdManager;
import ads.manager.AdPosition;

import gallery.app.silicon.photosvideo.R;

public class GoogleNativeAdPrimaryViewBinder implements NativeAd.OnNativeAdLoadedListener {
    public final LinearLayout container;
    public final String adSize;
    public final Activity activity;

    public GoogleNativeAdPrimaryViewBinder(LinearLayout container, String adSize, Activity activity) {
        this.container =container;
        this.adSize = adSize;
        this.activity =activity;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {

        AdManager.logDebug("NativeAdMethod", "onNativeAdLoaded: Google Native");
        container.setVisibility(View.VISIBLE);
        final NativeAdView clickView;
        // Example: "MEDIUM" inflates native_ad_layout_medium, while "BIG" or any unknown string
        // inflates native_ad_layout_big. Each layout's root is cast to NativeAdView, so it must be
        // one.
        if (adSize.equals(AdPosition.MAIN.name())) {
            // Inflated with no parent; it is added to the container only at the end.
            clickView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_main, null);

        } else if (adSize.equals(AdPosition.MEDIUM.name())) {
            clickView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_medium, null);

        } else if (adSize.equals(AdPosition.SMALL.name())) {

            clickView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);

        } else {
            clickView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_big, null);

        }
        final String adSize1 = adSize;
        clickView.setHeadlineView(clickView.findViewById(R.id.ad_headline));
        clickView.setBodyView(clickView.findViewById(R.id.ad_body));
        Button button = clickView.findViewById(R.id.ad_call_to_action);
        clickView.setCallToActionView(button);
        // Tint the call-to-action button with the configured color, adding '#' when it is missing.
        if (button != null) {
            // Example: "4CAF50" has length 6 and no '#', so it becomes "#4CAF50"; a value of five
            // characters or fewer keeps the layout's tint. An unreadable colour makes
            // Color.parseColor throw.
            if (AdManager.config != null && AdManager.config.nativeButtonColor != null && AdManager.config.nativeButtonColor.length() > 5 && AdManager.config.nativeButtonColor.contains("#")) {
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.nativeButtonColor)));
            } else if (AdManager.config != null && AdManager.config.nativeButtonColor != null  && AdManager.config.nativeButtonColor.length() > 5) {
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.nativeButtonColor)));
            }
        }
        // MAIN and BIG register icon and media, MEDIUM registers only media, and SMALL registers
        // only the icon. An unknown adSize registers neither, even though it uses the big layout.
        if (adSize1.equals(AdPosition.BIG.name())  || adSize1.equals(AdPosition.MAIN.name())) {
            clickView.setIconView(clickView.findViewById(R.id.ad_app_icon));
            clickView.setMediaView((MediaView) clickView.findViewById(R.id.ad_media));
        }
        if (adSize1.equals(AdPosition.MEDIUM.name())) {
            clickView.setMediaView((MediaView) clickView.findViewById(R.id.ad_media));
        }
        if (adSize1.equals(AdPosition.SMALL.name())) {
            clickView.setIconView(clickView.findViewById(R.id.ad_app_icon));
        }
        // MEDIUM is left out because it registered no icon view, so getIconView would be null
        // there; an unknown adSize is skipped by this check for the same reason.
        if (adSize1.equals(AdPosition.BIG.name()) || adSize1.equals(AdPosition.SMALL.name()) || adSize1.equals(AdPosition.MAIN.name())) {
            if (nativeAd.getIcon() == null) {
                clickView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) clickView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                clickView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        ((TextView) clickView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Null for SMALL and for unknown sizes, which registered no media view.
        if (clickView.getMediaView() != null) {

            clickView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        // A missing body or call-to-action is hidden with INVISIBLE, which keeps its space; a
        // missing icon above uses GONE and collapses.
        if (nativeAd.getBody() == null) {
            clickView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            clickView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) clickView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            clickView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            clickView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) clickView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Called after every asset view is assigned and filled, so the ad is bound together with
        // those views.
        clickView.setNativeAd(nativeAd);
        // Removes any earlier ad or placeholder so the container holds only the new view.
        container.removeAllViews();
        // Taps on the ad view outside its assets go to the call-to-action when the ad has one,
        // otherwise to the headline.
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAd.getCallToAction() != null) {
                    clickView.getCallToActionView().performClick();
                } else {
                    clickView.getHeadlineView().performClick();
                }
            }
        });
        container.addView(clickView);

    }
}
