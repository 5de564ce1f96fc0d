package app.ads.nativeloader;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.manager.AdManager;
import ads.manager.AdNetwork;
import ads.manager.AdPosition;
import app.util.ads.fallback.AdFallback;

import gallery.app.silicon.photosvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps at most one preloaded native ad in static state, shared by every container. A new
 * successful load replaces any ad that has not been shown yet.
 */
public class NativeAdPreloader {


    /**
     * Holds a Google or Facebook NativeAd once its load succeeds and is null until then. AppLovin
     * ads never land here.
     */
    public static Object loadedAd;

    /**
     * Network name picked by the last showNativeSequence call. It is cleared to "" once a
     * preloaded ad is shown.
     */
    public static String lastSequence = "";

    /**
     * Loads an AppLovin ad and places it as soon as it arrives. A null or blank id hides the
     * container and does not call the fallback.
     */
    public static void loadApplovinAd(LinearLayout adContainer, Activity context, String adId, String position, String adNetworkName) {

        if (adId != null && adId.trim().length() > 0) {

            loadApplovinAd(context, adId, position, new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                    AdManager.logDebug("NativePreloadAdMethod", "onNativeAdLoaded: Applovin Native");
                    // Clears any earlier ad in the container before adding the freshly rendered
                    // view.
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(maxNativeAdView);

                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    AdManager.logDebug("NativePreloadAdMethod", "onNativeAdLoadFailed: Applovin Native");
                    AdFallback.onPreloadFailed(adContainer, context, adNetworkName);
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                }
            });

        } else {
            adContainer.setVisibility(View.GONE);
            AdManager.logDebug("NativePreloadAdMethod", "loadApplovinNativeAd: ad id not found");
        }
    }

    // Loads an AppLovin native ad into the layout of the slot's size, reporting to the listener
    public static void loadApplovinAd(Activity context, String adId, String position, MaxNativeAdListener listener) {
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adId, context);
        nativeAdLoader.setNativeAdListener(listener);

        int layoutRes;

        // Unknown positions use the big layout. position must be non-null, because equals is
        // called on it.
        if (position.equals(AdPosition.MAIN.name())) {
            layoutRes = R.layout.applovin_native_ad_view_main;
        } else if (position.equals(AdPosition.MEDIUM.name())) {
            layoutRes = R.layout.applovin_native_ad_view_medium;
        } else if (position.equals(AdPosition.SMALL.name())) {
            layoutRes = R.layout.applovin_native_ad_view_small;
        } else {
            layoutRes = R.layout.applovin_native_ad_view_big;
        }

        MaxNativeAdViewBinder binder;
        // SMALL binds no media container, so no media asset is rendered in that slot.
        if (position.equals((AdPosition.SMALL.name()))) {
            binder = new MaxNativeAdViewBinder.Builder(layoutRes)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
        } else {

            binder = new MaxNativeAdViewBinder.Builder(layoutRes)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();

        }

        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, context);

        // Tints the call-to-action from config. A value containing "#" is parsed as given. A value
        // without one, longer than 5 characters, gets "#" prefixed, so "FF5722" becomes "#FF5722".
        // Five characters or fewer keeps the default tint.
        if (maxNativeAdView.getCallToActionButton() != null && AdManager.config != null && AdManager.config.nativeButtonColor != null && (AdManager.config.nativeButtonColor.length() > 5) && AdManager.config.nativeButtonColor.contains("#")) {
            maxNativeAdView.getCallToActionButton().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.nativeButtonColor)));
        } else if (maxNativeAdView.getCallToActionButton() != null && AdManager.config != null && AdManager.config.nativeButtonColor != null && (AdManager.config.nativeButtonColor.length() > 5)) {
            maxNativeAdView.getCallToActionButton().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.nativeButtonColor)));
        }

        // The template view is passed in, so the tint set above is already on the view the
        // listener receives.
        nativeAdLoader.loadAd(maxNativeAdView);
    }

    /**
     * Preloads only. A successful load is stored in loadedAd, and nothing is added to the
     * container until showNativeAd.
     */
    public static void loadFacebookAd(LinearLayout adContainer, Activity context, String adId, String adNetworkName) {
        if (adId != null && adId.trim().length() > 0) {

            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, adId);

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    AdManager.logDebug("NativePreloadAdMethod", "onAdLoaded: Facebook Native");
                    loadedAd = nativeAd;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("NativePreloadAdMethod", "onAdClicked: Facebook Native");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.logDebug("NativePreloadAdMethod", "onError: Facebook Native");
                    AdFallback.onPreloadFailed(adContainer, context, adNetworkName);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("NativePreloadAdMethod", "onLoggingImpression: Facebook Native");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d("NativePreloadAdMethod", "onMediaDownloaded: Facebook Native");
                }
            };

            // MediaCacheFlag.ALL asks the SDK to cache all media for the ad.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(com.facebook.ads.NativeAdBase.MediaCacheFlag.ALL)
                            .build());

        } else {
            adContainer.setVisibility(View.GONE);
            AdManager.logDebug("NativePreloadAdMethod", "loadFacebookNativeAd: ad id not found");
        }
    }

    /**
     * Preloads a Google native ad into loadedAd. fallBackName is the whole sequence string, handed
     * to AdFallback on failure.
     */
    public static void loadGoogleAd(LinearLayout adContainer, Activity context, String admob_loader_id, String fallBackName) {


        if (admob_loader_id != null && admob_loader_id.trim().length() > 0) {

            AdLoader.Builder builder = new AdLoader.Builder(context, admob_loader_id);

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdManager.logDebug("NativePreloadAdMethod", "onAdLoaded: Google Native");
                }

            });

            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                    loadedAd = nativeAd;

                    AdManager.logDebug("NativePreloadAdMethod", "onNativeAdLoaded: Google Native");
                }
            });

            // Video ads start muted.
            VideoOptions videoOptions =
                    new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdFallback.onPreloadFailed(adContainer, context, fallBackName);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());


        } else {
            adContainer.setVisibility(View.GONE);
            AdManager.logDebug("NativePreloadAdMethod", "loadGoogleNativeAd: ad id not found");
        }

    }

    /**
     * Picks the next network and starts its preload. If the device is offline, there is no config,
     * or showNative is blank or "0", the container is hidden and nothing loads.
     */
    public static void showNativeSequence(Activity context, LinearLayout adContainer) {
        if (!AdManager.isNetworkAvailable(context) || AdManager.config == null || AdManager.config.showNative == null || AdManager.config.showNative.trim().length() <= 0 || AdManager.config.showNative.equals("0")) {
            AdManager.logDebug("NativePreloadAdMethod", "showNativeSequnceAd: Empty Sequnce");
            adContainer.setVisibility(View.GONE);
            return;
        }

        String sequnce = AdManager.getNextNativeAdId(context);



        // Recorded before any load so that showNativeAd can tell an AppLovin slot needs loading at
        // display time, since nothing is preloaded for it.
        lastSequence = sequnce;

        // Google is matched with contains and the other networks by exact name.
        // AdNetwork.gs.name() is "gs", which also contains "g", so the gs check runs first. Both
        // branches load the same way.
        if (sequnce.contains(AdNetwork.gs.name())) {
            loadGoogleAd(adContainer, context, AdManager.getAdmobNativeId(context, sequnce), sequnce);
        } else if (sequnce.contains(AdNetwork.g.name())) {
            loadGoogleAd(adContainer, context, AdManager.getAdmobNativeId(context, sequnce), sequnce);
        } else if (sequnce.equals(AdNetwork.f.name())) {
            // Facebook passes the enum name, not the raw sequence, as the fallback name.
            loadFacebookAd(adContainer, context, AdManager.getFacebookNativeId(context, AdNetwork.f.name()), AdNetwork.f.name());
        } else if (sequnce.equals(AdNetwork.fs.name())) {
            loadFacebookAd(adContainer, context, AdManager.getFacebookNativeId(context, AdNetwork.fs.name()), AdNetwork.fs.name());
        } else if (sequnce.equals(AdNetwork.a.name())) {
            // AppLovin ads are loaded when shown
        } else if (sequnce.equals(AdNetwork.as.name())) {
            // AppLovin ads are loaded when shown
        } else {
            // An unmatched name starts no load and leaves loadedAd as it was.
            AdManager.logDebug("NativePreloadAdMethod", "showNativeSequnceAd: No Match Sequnce");

        }
    }

    /**
     * Shows whatever the last sequence prepared, then starts the next preload. Every path makes
     * exactly one showNativeSequence call: inside the AppLovin branches when isSecondary is true,
     * otherwise at the end.
     */
    public static void showNativeAd(Activity context, LinearLayout adContainer, String layout, boolean isSecondary) {
        if (lastSequence.equals(AdNetwork.a.name())) {
            loadApplovinAd(adContainer, context, AdManager.getApplovinNativeId(context, AdNetwork.a.name()), layout, AdNetwork.a.name());
            if (isSecondary) {
                // For a secondary slot the next preload starts right after the AppLovin request
                // and overwrites lastSequence. The id was already resolved, so the pending load is
                // unaffected.
                showNativeSequence(context, adContainer);
            }
        } else if (lastSequence.equals(AdNetwork.as.name())) {
            loadApplovinAd(adContainer, context, AdManager.getApplovinNativeId(context, AdNetwork.as.name()), layout, AdNetwork.as.name());
            if (isSecondary) {
                showNativeSequence(context, adContainer);
            }
        } else if (loadedAd != null) {
            if (loadedAd instanceof com.google.android.gms.ads.nativead.NativeAd) {

                lastSequence = "";

                adContainer.setVisibility(View.VISIBLE);

                NativeAdView adView;

                if (layout.equals(AdPosition.MAIN.name())) {
                    // Inflated without a parent; the container takes it only after all assets are
                    // bound.
                    adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_ad_layout_main, null);
                } else if (layout.equals(AdPosition.MEDIUM.name())) {
                    adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_ad_layout_medium, null);
                } else if (layout.equals(AdPosition.SMALL.name())) {
                    adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);
                } else {
                    adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_ad_layout_big, null);
                }

                com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) loadedAd;

                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                Button callToActionButton = adView.findViewById(R.id.ad_call_to_action);
                adView.setCallToActionView(callToActionButton);
                if (adView.getCallToActionView() != null && AdManager.config != null && AdManager.config.nativeButtonColor != null && (AdManager.config.nativeButtonColor.length() > 5) && AdManager.config.nativeButtonColor.contains("#")) {
                    adView.getCallToActionView().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.nativeButtonColor)));
                } else if (adView.getCallToActionView() != null && AdManager.config != null && AdManager.config.nativeButtonColor != null && (AdManager.config.nativeButtonColor.length() > 5)) {
                    adView.getCallToActionView().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.nativeButtonColor)));
                }


                // Asset views per size: BIG and MAIN get icon and media, MEDIUM gets media only,
                // SMALL gets icon only.
                if (layout.equals(AdPosition.BIG.name()) || layout.equals(AdPosition.MAIN.name())) {
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                }

                if (layout.equals(AdPosition.MEDIUM.name())) {
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                }

                if (layout.equals(AdPosition.SMALL.name())) {
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                }


                // MEDIUM registers no icon view, so getIconView would be null for it and it is
                // left out here.
                if ((layout.equals(AdPosition.BIG.name()) || layout.equals(AdPosition.SMALL.name()) || layout.equals(AdPosition.MAIN.name()))) {
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                }

                // INVISIBLE rather than GONE keeps the layout's spacing when an asset is missing.
                if (nativeAd.getHeadline() == null) {
                    ((TextView) adView.getHeadlineView()).setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getHeadlineView()).setVisibility(View.VISIBLE);
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                }

                // Null for SMALL, which registers no media view.
                if (adView.getMediaView() != null)
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());


                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }


                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                adView.setOnClickListener(new GoogleClickForwarder(nativeAd, adView));

                // setNativeAd comes after every asset view is registered and filled, so the SDK
                // tracks clicks and impressions on them.
                adView.setNativeAd(nativeAd);
                // Replacing the container's children drops any earlier ad view.
                adContainer.removeAllViews();
                adContainer.addView(adView);

            } else if (loadedAd instanceof com.facebook.ads.NativeAd) {
                lastSequence = "";

                adContainer.setVisibility(View.VISIBLE);
                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) loadedAd;

                // The same NativeAd stays in loadedAd after showing and can be shown again, so its
                // earlier view registration is dropped before the new one.
                nativeAd.unregisterView();

                LayoutInflater layoutInflater = LayoutInflater.from(context);

                com.facebook.ads.NativeAdLayout nativeAdLayout = new com.facebook.ads.NativeAdLayout(context);

                LinearLayout nativeAdView;

                if (layout.equals(AdPosition.MAIN.name())) {
                    // Inflated against nativeAdLayout for its layout params but not attached; it
                    // is added a few lines below.
                    nativeAdView = (LinearLayout) layoutInflater.inflate(R.layout.facebook_native_layout_main, nativeAdLayout, false);

                } else if (layout.equals(AdPosition.MEDIUM.name())) {
                    nativeAdView = (LinearLayout) layoutInflater.inflate(R.layout.facebook_native_layout_medium, nativeAdLayout, false);

                } else if (layout.equals(AdPosition.SMALL.name())) {
                    nativeAdView = (LinearLayout) layoutInflater.inflate(R.layout.facebook_native_layout_small, nativeAdLayout, false);
                } else {
                    nativeAdView = (LinearLayout) layoutInflater.inflate(R.layout.facebook_native_layout_big, nativeAdLayout, false);
                }

                nativeAdLayout.addView(nativeAdView);
                adContainer.removeAllViews();
                adContainer.addView(nativeAdLayout);

                LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
                // AdOptionsView needs the NativeAdLayout hosting the ad. It goes first in the
                // choices container after any earlier one is removed.
                com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(context, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                com.facebook.ads.MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);


                if (nativeAdCallToAction != null && AdManager.config != null && AdManager.config.nativeButtonColor != null && (AdManager.config.nativeButtonColor.length() > 5) && AdManager.config.nativeButtonColor.contains("#")) {
                    nativeAdCallToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.nativeButtonColor)));
                } else if (nativeAdCallToAction != null && AdManager.config != null && AdManager.config.nativeButtonColor != null && (AdManager.config.nativeButtonColor.length() > 5)) {
                    nativeAdCallToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.nativeButtonColor)));
                }


                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Only the title and call-to-action are registered as clickable; media and icon
                // views are passed to the SDK separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

                adContainer.setOnClickListener(new FacebookClickForwarder(nativeAd, nativeAdCallToAction, nativeAdTitle));

            }

        }
        // Primary slots start the next preload here, after the current ad is placed.
        if (!isSecondary) {
            // The same container is passed, so if the device is offline or the sequence is
            // disabled at this point, the ad just placed is hidden.
            showNativeSequence(context, adContainer);
        }
    }

}
