/*
 * Screen that sends the user to the store listing for this app. It fills its ad slot like the
 * setup screens: a banner when bannerType is "1", otherwise a native ad. Both the back image and
 * the system back key go through BackButtonAdManager.
 */
package com.solvevia.livevideocallscreen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.manager.AdManager;
import ads.manager.AdPosition;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

public class RateAppActivity extends BaseActivity {

    public ImageView backButton;
    public TextView rateAppText;

    @Override
    public void onBackPressed() {
        // Back shows a back-button ad instead of finishing directly.
        BackButtonAdManager.showBackButtonAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AdPosition currentScreenId = AdPosition.BIG;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_app);
        // A null config or any bannerType other than "1" gives the native ad.
        if (AdManager.config != null && AdManager.config.bannerType != null && AdManager.config.bannerType.trim().length() > 0 && AdManager.config.bannerType.trim().equals("1")) {
            AdManager.loadMultiPlatformBannerAd(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        } else {
            AdManager.loadNativeAdNow(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        }

        backButton = findViewById(R.id.IV_Back);
        rateAppText = findViewById(R.id.tv_rate_app);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rateAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPackageName() gives this app's own id, so the store opens the listing of
                // whichever build is running.
                AdManager.openPlayStore(RateAppActivity.this, getPackageName());
            }
        });

    }
}
