/*
 * Collects the user's age on a number picker as one step of the setup flow, or edits it when
 * opened from settings. onCreate fills the ad slot, reads the last saved "age" from the
 * "my_pref_av" preferences and shows it on the picker, whose change listener is handed this
 * activity. The next button saves the public age field as it stands at click time. It then either
 * returns (settings mode, detected by SettingActivity.instance being non-null) or opens
 * GenderActivity behind a fullscreen ad.
 */
package com.solvevia.livevideocallscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import ads.manager.AdManager;
import ads.manager.AdPosition;
import ads.manager.BackButtonAdManager;

import app.call.ui.BirthdateNumberPickerListener;

import gallery.app.silicon.photosvideo.R;

public class EnterBirthdateActivity extends BaseActivity {

    /**
     * Set in onCreate so GenderActivity and PermissionActivity can finish this screen once setup
     * completes; nothing here clears it.
     */
    public static EnterBirthdateActivity instance;
    /**
     * String form of the age that the next button persists; it falls back to "18" when nothing was
     * saved.
     */
    public String age;
    public NumberPicker agePicker;
    public TextView nextButton;

    @Override
    public void onBackPressed() {
        // Back goes through the back-button ad helper instead of the default finish.
        BackButtonAdManager.showBackButtonAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdPosition currentScreenId = AdPosition.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_birthdate);
        this.instance = this;
        // Only a bannerType of "1" after trimming selects a banner. A null config, a missing value
        // or any other value falls back to a native ad in the same adsLayout container.
        // currentScreenId.name() gives "BIG" as the slot key.
        if (AdManager.config != null && AdManager.config.bannerType != null && AdManager.config.bannerType.trim().length() > 0 && AdManager.config.bannerType.trim().equals("1")) {
            AdManager.loadMultiPlatformBannerAd(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        } else {
            AdManager.loadNativeAdNow(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        }
        nextButton = findViewById(R.id.tv_next);

        SharedPreferences preferencesdata = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
        age = preferencesdata.getString("age", "");
        // An absent or empty stored value yields "18", so the picker has a number to start from on
        // first run.
        if (age == null || age.equals("")) {
            age = "18";
        }

        agePicker = findViewById(R.id.numberPickerView);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "FiraSans-SemiBold.ttf");
        agePicker.setTypeface(typeface);
        agePicker.setSelectedTypeface(typeface);
        // Converts the stored string; for example, a saved "25" starts the picker at 25.
        agePicker.setValue(Integer.valueOf(age));
        agePicker.setOnValueChangedListener(new BirthdateNumberPickerListener(this));

        // A live SettingActivity instance marks this as an edit from settings, so the button reads
        // Save.
        if (SettingActivity.instance != null) {
            nextButton.setText("Save");
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saved before navigating so the next screen, or settings, sees the new value.
                AdManager.saveString(EnterBirthdateActivity.this, "age", age);

                if (SettingActivity.instance != null) {
                    onBackPressed();
                } else {
                    // The fullscreen ad helper receives the intent and is left to start
                    // GenderActivity.
                    Intent intent = new Intent(EnterBirthdateActivity.this, GenderActivity.class);
                    AdManager.showPriorityFullscreenAd(EnterBirthdateActivity.this, intent);
                }
            }
        });

    }
}
