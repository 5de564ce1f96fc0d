/*
 * Shows the about screen. It loads a big native ad into the ads layout and fills the version text
 * from the installed package's version name. Both the back key and the on-screen back button go
 * through the back-button ad handler.
 */
package com.solvevia.livevideocallscreen.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.manager.AdManager;
import ads.manager.AdPosition;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

public class AboutActivity extends BaseActivity {

    public LinearLayout backButton;
    public TextView versionText;


    @Override
    public void onBackPressed() {
        // Back navigation is handed to the ad manager in place of the default behaviour, and what
        // follows is decided there.
        BackButtonAdManager.showBackButtonAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AdPosition adPosition= AdPosition.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // The preload path is taken only when config exists and the trimmed flag is exactly "1";
        // null, blank or any other value loads the ad immediately.
        if (AdManager.config!=null && AdManager.config.isPreloadNativeAds!=null && AdManager.config.isPreloadNativeAds.trim().length()>0 && AdManager.config.isPreloadNativeAds.trim().equals("1"))
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.adsLayout), adPosition.name(), false);
        else
            AdManager.loadNativeAdNow(this, (LinearLayout) findViewById(R.id.adsLayout), adPosition.name(), false);

        PackageInfo pInfo = null;
        try {
            // Flags 0 asks for no extra package data, since only versionName is read.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;
        versionText = findViewById(R.id.versionnamevaue);
        // A package without a version name leaves the layout's default text.
        if (versionName != null) {
            versionText.setText(versionName);
        }

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through the overridden onBackPressed makes the button behave the same as
                // the hardware back key.
                AboutActivity.this.onBackPressed();
            }
        });


    }
}
