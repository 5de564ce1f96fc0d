/*
 * Renders a Facebook native ad as FacebookNativeAdBinder does, but as one step of a fallback
 * chain: a load error passes the container, activity, adSize and sequence to
 * AdFallback.onNativeLoadFailed so another source can be tried. On success it checks that the
 * callback's ad is the one it was built with. It then inflates a layout chosen by adSize inside a
 * NativeAdLayout, fills and tints the views, registers them with the ad and installs a container
 * click forwarder. The remaining callbacks only log.
 */
package app.ads.nativelistener;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import app.util.ads.fallback.AdFallback;
import ads.manager.AdManager;
import ads.manager.AdPosition;

import gallery.app.silicon.photosvideo.R;

import java.util.ArrayList;

public class FacebookNativeAdFallbackBinder implements NativeAdListener {
        public final LinearLayout container;
        public final Activity activity;
        /**
         * AdPosition constant name that picks the layout; it must not be null because it is
         * compared with equals.
         */
        public final String adSize;
        /**
         * Passed unchanged to AdFallback on error; its meaning is defined there.
         */
        public final String sequence;
        public final NativeAd nativeAd;
    public FacebookNativeAdFallbackBinder(LinearLayout container, Activity activity, String adSize, String sequence, NativeAd nativeAd) {
        this.container =container;
        this.activity = activity;
        this.adSize = adSize;
        this.sequence = sequence;
        this.nativeAd =nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.logDebug("NativeAdMethod", "onError: Facebook Native");
        // The fallback runs on any load error with the same arguments this binder was built with,
        // so the next attempt targets the same container and size.
        AdFallback.onNativeLoadFailed(container, activity,adSize, sequence);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.logDebug("NativeAdMethod", "onAdLoaded: Facebook Native");

        // Callbacks for other ad objects are ignored, as is every callback when no ad was
        // supplied.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // Removes any previous registration before the views below are registered with this ad.
        nativeAd.unregisterView();

        final LinearLayout finalContainer = container;
        finalContainer.setVisibility(View.VISIBLE);
        final Activity finalActivity = activity;

        LayoutInflater inflater = LayoutInflater.from(finalActivity);

        LinearLayout adView;
        // Wrapper that the AdOptionsView is tied to; the inflated layout is placed inside it.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(finalActivity);

        // Example: "MEDIUM" inflates facebook_native_layout_medium, while "BIG" or any unlisted
        // value reaches the final else and inflates the big layout.
        if (adSize.equals(AdPosition.MAIN.name())) {
            adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_layout_main, nativeAdLayout, false);
        } else if (adSize.equals(AdPosition.MEDIUM.name())) {
            adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_layout_medium, nativeAdLayout, false);
        } else if (adSize.equals(AdPosition.SMALL.name())) {

            adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_layout_small, nativeAdLayout, false);

        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_layout_big, nativeAdLayout, false);
        }
        nativeAdLayout.addView(adView);
        // The wrapper, not adView, goes into the container; adView was inflated with attachToRoot
        // false and added to the wrapper just above.
        finalContainer.addView(nativeAdLayout);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(finalActivity, nativeAd, nativeAdLayout);
        // Cleared so the options view is the only child at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Tint the call-to-action button with the configured color, adding '#' when it is missing.
        Button button = nativeAdCallToAction;
        if (button != null) {
            // Example: "#2196F3" has length 7 and contains '#', so it is parsed as it is; "2196F3"
            // gets a '#' in front. A null config, a null colour, or five characters or fewer leave
            // the default tint. An unparsable value throws IllegalArgumentException.
            if (AdManager.config != null && AdManager.config.nativeButtonColor != null && AdManager.config.nativeButtonColor.length() > 5 && AdManager.config.nativeButtonColor.contains("#")) {
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.nativeButtonColor)));
            } else if (AdManager.config != null && AdManager.config.nativeButtonColor != null  && AdManager.config.nativeButtonColor.length() > 5) {
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.nativeButtonColor)));
            }
        }
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // A missing call-to-action hides the button but keeps its space, because INVISIBLE is used
        // rather than GONE.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();

        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the native ad view and clickable views with the native ad object.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // FacebookNativeClickHandler forwards container taps to the button, or to the title as a
        // long click.
        finalContainer.setOnClickListener(new FacebookNativeClickHandler(nativeAd, nativeAdCallToAction, nativeAdTitle));
    }

    @Override
    public void onAdClicked(Ad ad) {
        // These callbacks log with Log.d and take no other action.
        Log.d("NativeAdMethod", "onAdClicked: Facebook Native");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("NativeAdMethod", "onLoggingImpression: Facebook Native");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("NativeAdMethod", "onMediaDownloaded: Facebook Native");
    }
}
