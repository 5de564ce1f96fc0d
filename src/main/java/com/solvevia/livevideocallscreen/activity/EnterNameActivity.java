/*
 * First screen of the setup flow: asks for a user name, prefilled from "userName" in the
 * "my_pref_av" preferences. On confirm it stores the name and advances to EnterBirthdateActivity
 * through a fullscreen ad. The next button and the keyboard's Next action run the same steps, and
 * both reject an empty name with a toast. When SettingActivity.instance is non-null the screen
 * acts as an editor: the button says Save, and confirming returns through onBackPressed instead of
 * advancing. The static instance lets later setup screens finish this one.
 */
package com.solvevia.livevideocallscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.manager.AdManager;
import ads.manager.AdPosition;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

public class EnterNameActivity extends BaseActivity {
    public static EnterNameActivity instance;
    public EditText nameField;
    public TextView nextButton;

    @Override
    public void onBackPressed() {

        // In settings mode, back shows a back-button ad; during setup it only finishes this
        // screen.
        if (SettingActivity.instance != null) {
            BackButtonAdManager.showBackButtonAd(this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AdPosition currentScreenId = AdPosition.BIG;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_name);
        this.instance = this;
        if (AdManager.config != null && AdManager.config.bannerType != null && AdManager.config.bannerType.trim().length() > 0 && AdManager.config.bannerType.trim().equals("1")) {
            AdManager.loadMultiPlatformBannerAd(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        } else {
            AdManager.loadNativeAdNow(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        }
        nameField = findViewById(R.id.ET_Name);
        nextButton = findViewById(R.id.tv_next);
        // IME_ACTION_NEXT makes the keyboard's action key report the action id that the editor
        // listener below checks.
        nameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Only a non-empty stored name is loaded. The cursor goes after its last character; for
        // example, a four-letter name gives selection 4.
        if (!getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("userName", "").equals("")) {
            nameField.setText(getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("userName", ""));
            nameField.setSelection(getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("userName", "").length());
        }
        if (SettingActivity.instance != null) {
            nextButton.setText("Save");
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameField.getText().toString();
                // Only exactly empty text is rejected; a name made of spaces passes and is saved
                // as typed.
                if (name.equals("")) {
                    Toast.makeText(EnterNameActivity.this, getResources().getString(R.string.Enter_Your_Name), Toast.LENGTH_LONG).show();
                } else {
                    // Stored before navigating, so the birthdate screen or settings read the new
                    // name.
                    AdManager.saveString(EnterNameActivity.this, "userName", name);
                    if (SettingActivity.instance != null) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent(EnterNameActivity.this, EnterBirthdateActivity.class);
                        AdManager.showPriorityFullscreenAd(EnterNameActivity.this, intent);
                    }
                }
            }
        });

        // Mirrors the button handler for the keyboard action. Returning true consumes every editor
        // action, including ones other than Next, so the keyboard's default handling never runs.
        nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String name = nameField.getText().toString();
                    if (name.equals("")) {
                        Toast.makeText(EnterNameActivity.this, getResources().getString(R.string.Enter_Your_Name), Toast.LENGTH_LONG).show();
                    } else {
                        AdManager.saveString(EnterNameActivity.this, "userName", name);
                        if (SettingActivity.instance != null) {
                            onBackPressed();
                        } else {
                            Intent intent = new Intent(EnterNameActivity.this, EnterBirthdateActivity.class);
                            AdManager.showPriorityFullscreenAd(EnterNameActivity.this, intent);
                        }
                    }
                }
                return true;
            }
        });

    }

}
