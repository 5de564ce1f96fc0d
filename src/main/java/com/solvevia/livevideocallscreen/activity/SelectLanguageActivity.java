/*
 * Shows the languages listed in a JSON array asset with the stored choice marked, and on a tap
 * switches the app's locale and offers a restart. onCreate loads a native ad, then reads the
 * LANGUAGE preference, parses the asset into languageList and hands both to LanguageAdapter. The
 * adapter reports a tap through the languageCallback set here. That callback maps the tapped name
 * to a language code, applies it with setLocale and shows a dialog whose positive button runs
 * RestartAppClickListener. Back presses, from the key or the icon, go to the back-button ad
 * helper.
 */
package com.solvevia.livevideocallscreen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.RestartAppClickListener;
import app.common.main.callback.Callback;
import app.language.LanguageAdapter;
import ads.manager.AdManager;
import ads.manager.AdPosition;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectLanguageActivity extends BaseActivity {
    public RecyclerView languageListView;
    public ArrayList<String> languageList = new ArrayList<>();
    public ImageView backButton;
    public LanguageAdapter languageAdapter;
    /**
     * Holds a display name such as "English", not a locale code; onCreate replaces it with the
     * stored choice and the callback replaces it with the tapped entry.
     */
    public String selectedLang = "";

    public interface LanguageCallback extends Callback<String, Integer> {
        void onLanguageSelected(int position);
    }

    /**
     * Takes a bare language code such as "hi" and sets it as the JVM default locale and on this
     * activity's Resources, so strings resolved afterwards come from that language; the
     * configuration is edited on a copy.
     */
    public void setLocale(String str) {
        Locale locale = new Locale(str);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so whether this screen closes depends on the ad helper.
        BackButtonAdManager.showBackButtonAd(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_language);

        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // The preloaded path is used only when the config exists and its isPreloadNativeAds flag,
        // trimmed, is exactly "1"; a null config or flag, a blank flag or any other value takes
        // the immediate load.
        if (AdManager.config!=null && AdManager.config.isPreloadNativeAds != null && AdManager.config.isPreloadNativeAds.trim().length()>0 &&
                AdManager.config.isPreloadNativeAds.trim().equals("1")) {
            AdManager.loadNativeAd(this, adsLayout, AdPosition.BIG.name(), false);
        } else {
            AdManager.loadNativeAdNow(this, adsLayout, AdPosition.BIG.name(), false);
        }

        languageListView = findViewById(R.id.RV_Language);
        backButton = findViewById(R.id.IV_Back);
        // A missing or empty LANGUAGE preference falls back to "English", so the adapter always
        // gets a name to mark.
        if (getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("LANGUAGE", "").equals("")) {
            selectedLang = "English";
        } else {
            selectedLang = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("LANGUAGE", "");
        }
        ArrayList<String> languages = new ArrayList<>();
        String json = null;
        try {
            // The buffer is sized by available() and filled in one read; if opening or reading
            // throws, json stays null.
            InputStream inputStream = getAssets().open("language_array.json");
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Each element is stored through toString(); a parse error keeps the entries added
            // before it, so the list can come out shorter or empty.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                languages.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        languageList = new ArrayList<>(languages);
        languageAdapter = new LanguageAdapter(languageList, selectedLang, this);
        languageListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        languageListView.setItemAnimator(new DefaultItemAnimator());
        languageListView.setAdapter(languageAdapter);
        // The position the adapter passes indexes languageList, the same list given to the
        // adapter.
        languageAdapter.languageCallback = new LanguageCallback() {
            @Override
            public void onLanguageSelected(int position) {
                selectedLang = languageList.get(position);
                // Tapping "Tamil" gives index 5 and code "ta"; any other name, "English" included,
                // gives -1 and falls back to "en", so both arrays must keep the same order.
                int i = Arrays.asList("Hindi", "Punjabi", "Marathi", "Gujarati", "Telugu", "Tamil").indexOf(selectedLang);
                setLocale(i < 0 ? "en" : new String[]{"hi", "pa", "mr", "gu", "te", "ta"}[i]);
                // The locale is applied before the dialog is built, so its message and buttons
                // already use the new language; getButton works only after show(), and replacing
                // the button's listener stops the dialog's own dismiss-on-click.
                AlertDialog dialog = new AlertDialog.Builder(SelectLanguageActivity.this)
                        .setMessage(getString(R.string.restart_language, selectedLang))
                        .setPositiveButton(R.string.restart, null).setNegativeButton(R.string.cancel, null).show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                        new RestartAppClickListener(SelectLanguageActivity.this, dialog, SelectLanguageActivity.this));
            }
        };
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
