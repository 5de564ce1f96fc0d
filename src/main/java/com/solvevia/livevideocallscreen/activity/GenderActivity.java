/*
 * Lets the user choose Male or Female as the step after the birthdate, or edit the choice from
 * settings. Two tap rows toggle which of two option views is shown, and selectedGender tracks the
 * choice. It starts as "Male" and is replaced by a saved "Gender" from "my_pref_av" when that
 * value matches. The next button saves the choice and, in settings mode, returns. Otherwise it
 * checks the first three entries of PERMISSIONS, which are not declared in this class. It then
 * either finishes the earlier setup screens and opens MainActivity, or opens PermissionActivity.
 */
package com.solvevia.livevideocallscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.manager.AdManager;
import ads.manager.AdPosition;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

public class GenderActivity extends BaseActivity {

    public static GenderActivity instance;
    /**
     * These strings are both the choices and the exact values saved under "Gender"; changing them
     * would stop earlier saved values from matching.
     */
    public String maleValue = "Male";
    public String femaleValue = "Female";
    /**
     * Default when no matching gender was saved; which option view starts visible then comes from
     * the layout.
     */
    public String selectedGender = "Male";
    /**
     * The Option layouts are shown or hidden to mark the choice; the Button layouts below are the
     * tap targets.
     */
    public LinearLayout maleOption;
    public LinearLayout femaleOption;
    public LinearLayout maleButton;
    public LinearLayout femaleButton;
    public TextView nextButton;
    public ImageView backButton;

    /**
     * True only when ContextCompat reports PERMISSION_GRANTED for this activity.
     */
    public final boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        BackButtonAdManager.showBackButtonAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AdPosition currentScreenId = AdPosition.BIG;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        this.instance = this;
        if (AdManager.config != null && AdManager.config.bannerType != null && AdManager.config.bannerType.trim().length() > 0 && AdManager.config.bannerType.trim().equals("1")) {
            AdManager.loadMultiPlatformBannerAd(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        } else {
            AdManager.loadNativeAdNow(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        }
        femaleOption = findViewById(R.id.RLFemale);
        maleOption = findViewById(R.id.RLMale);
        femaleButton = findViewById(R.id.LLFemale);
        maleButton = findViewById(R.id.LLMale);
        nextButton = findViewById(R.id.tv_next);
        backButton = findViewById(R.id.IV_Back);
        if (SettingActivity.instance != null) {
            nextButton.setText("Save");
        }

        // Two independent checks restore a saved choice. A stored value matching neither string
        // leaves selectedGender at Male and the layout visibility untouched.
        if (!getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals("")) {
            if (getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals(femaleValue)) {
                femaleOption.setVisibility(View.VISIBLE);
                maleOption.setVisibility(View.GONE);
                selectedGender = femaleValue;
            }
        }
        if (!getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals("")) {
            if (getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals(maleValue)) {
                maleOption.setVisibility(View.VISIBLE);
                femaleOption.setVisibility(View.GONE);
                selectedGender = maleValue;
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility and selectedGender change together so the shown choice is the one
                // Next will save.
                maleOption.setVisibility(View.VISIBLE);
                femaleOption.setVisibility(View.GONE);
                selectedGender = maleValue;
            }
        });

        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleOption.setVisibility(View.VISIBLE);
                maleOption.setVisibility(View.GONE);
                selectedGender = femaleValue;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saved before branching, so the choice is kept even when the flow continues on
                // the permission screen.
                AdManager.saveString(GenderActivity.this, "Gender", selectedGender);
                if (SettingActivity.instance != null) {
                    onBackPressed();
                } else {
                    if (isPermissionGranted(PERMISSIONS[0]) && isPermissionGranted(PERMISSIONS[1]) && isPermissionGranted(PERMISSIONS[2])) {
                        // Finishing the earlier setup screens through their static instances keeps
                        // them off the back stack beneath MainActivity.
                        if (EnterNameActivity.instance != null) {
                            EnterNameActivity.instance.finish();
                        }
                        if (EnterBirthdateActivity.instance != null) {
                            EnterBirthdateActivity.instance.finish();
                        }
                        Intent intent = new Intent(GenderActivity.this, MainActivity.class);
                        // Same extra that PermissionActivity sets on its own route into
                        // MainActivity.
                        intent.putExtra("FINISH_SCREEN", true);
                        AdManager.showPriorityFullscreenAd(GenderActivity.this, intent);

                    } else {
                        // Not all three are granted, so PermissionActivity requests them and, on
                        // success, finishes this screen itself.
                        Intent intent = new Intent(GenderActivity.this, PermissionActivity.class);
                        AdManager.showPriorityFullscreenAd(GenderActivity.this, intent);
                    }
                }
            }
        });

    }

}
