/*
 * Base for the about and call screens. onCreate keeps the screen on and chooses between a themed
 * window and fullscreen based on the status bar height. Helpers provide the exit dialog, the
 * rate-screen counter, the locale from a saved preference and the call start-up. Call start-up
 * waits for a task chain, turns a stored value into a server URL, and only then opens the matching
 * call screen through the start-call ad. nextAdCounter and finishCall share the static AdManager
 * counter and config.
 */
package com.solvevia.livevideocallscreen.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ads.manager.AdManager;

import d.e.d.y.j_2;
import d.e.d.y.o;
import d.e.d.y.p;
import d.e.d.y.q.l_2;
import app.video.chat.api.ApiConfig;

import gallery.app.silicon.photosvideo.R;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public String[] qurekaLinks = {
            "https://one.portal.example",
            "https://two.portal.example",
            "https://three.portal.example"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int resId = 0;
        int statusBarHeight = 0;


        // The platform dimen is looked up by name; a result of 0 means it was not found, which
        // leaves the height at 0 and leads to fullscreen.
        resId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }

        // The reference height is 24dp in pixels: densityDpi / 160 * 24, so 480 dpi gives 72 px. A
        // taller status bar gets the no-action-bar theme; otherwise the window goes fullscreen.
        float standardHeight = Resources.getSystem().getDisplayMetrics().densityDpi / 160.0F * 24.0F;
        int standardStatusBarHeight = Math.round(standardHeight);

        if (statusBarHeight > standardStatusBarHeight) {
            setTheme(R.style.AppTheme_NoActionBar);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }


    public void showExitDialog() {
        Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_app);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Cancelling and outside touches are disabled, so only the three controls close the
        // dialog.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        ImageView ivClose = exitDialog.findViewById(R.id.ivClose);
        TextView btnRate = exitDialog.findViewById(R.id.tvRate);
        TextView exit = exitDialog.findViewById(R.id.tvExit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Close only dismisses the dialog, and then goes back only when trendingApps is
                // configured and non-empty.
                if (AdManager.config!=null && AdManager.config.trendingApps!=null) {
                    if (AdManager.config.trendingApps.length()>0)
                        BaseActivity.this.onBackPressed();
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Exit needs MainActivity.instance to be set, and finishes both it and this
                // activity.
                MainActivity.instance.finish();
                BaseActivity.this.finish();
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                AdManager.openPlayStore(BaseActivity.this, getPackageName());
            }
        });
        exitDialog.show();
    }

    /**
     * Returns -1 when showRateScreen is -1 or 0. Otherwise it increments the shared counter and
     * wraps it to 0 on reaching max, giving 1 through max-1 and then 0. It reads AdManager.config
     * directly, so config must be loaded first.
     */
    public int nextAdCounter() {
        int max = AdManager.config.showRateScreen;
        if (max == -1 || max == 0)
            return -1;
        AdManager.adCounter ++;
        if (AdManager.adCounter >= max)
            AdManager.adCounter = 0;
        return AdManager.adCounter;
    }

    // Keeps only the characters at odd positions.
    public String oddCharacters(String strValue) {
        // Indexes are zero-based, so "abcdef" gives "bdf", and an empty or one-character input
        // gives "".
        String returnStr = "";
        for (int i = 0; i < strValue.length(); i++) {
            if (i % 2 != 0) {
                returnStr = new StringBuilder(returnStr).append(strValue.charAt(i)).toString();
            }
        }
        return returnStr;
    }

    public void applySavedLanguage() {
        String lang = "";
        SharedPreferences prefs = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
        // A missing or empty LANGUAGE preference means English, and any name not listed below also
        // falls back to "en".
        if(prefs.getString("LANGUAGE", "").equals("")) {
            lang = "English";
        }else {
            lang = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("LANGUAGE", "");
        }

        String localeStr = "en";
        if (!lang.equals("English")) {
            if (lang.equals("Hindi")) {
                localeStr = "hi";
            } else if (lang.equals("Punjabi")) {
                localeStr = "pa";
            } else if (lang.equals("Marathi")) {
                localeStr = "mr";
            } else if (lang.equals("Gujarati")) {
                localeStr = "gu";
            } else if (lang.equals("Telugu")) {
                localeStr = "te";
            } else if (lang.equals("Tamil")) {
                localeStr = "ta";
            }
        }

        // On P and above the base context's resources are updated; below P the activity's own
        // resources get the new locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Locale locale = new Locale(localeStr);
            Locale.setDefault(locale);
            Configuration configuration = this.getBaseContext().getResources().getConfiguration();
            configuration.locale = locale;
            this.getBaseContext().getResources().updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());
        } else {
            Locale locale = new Locale(localeStr);
            Locale.setDefault(locale);
            Resources resources = this.getResources();
            Configuration configuration = resources.getConfiguration();
            this.createConfigurationContext(configuration);
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }


    }

    public void fetchConfigAndStartCall() {
        // The progress dialog cannot be cancelled, so it stays until the task chain completes.
        Dialog progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        d.e.d.h_2 appInstance = d.e.d.h_2.b();
        appInstance.a();
        final j_2 remoteConfig = appInstance.d_4.a(p.class).c();
        o.b_2 settingsBuilder = new o.b_2();
        settingsBuilder.a = 10L;
        Tasks.call(remoteConfig.b, new d.e.d.y.a(remoteConfig, new o(settingsBuilder, null)));
        l_2 fetchHandler = remoteConfig.f;
        // The interval passed to the fetch step is the stored long under
        // minimum_fetch_interval_in_seconds, or l_2.j when none is stored.
        long fetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", l_2.j);
        // The completion listener is scoped to this activity, so it is removed if the activity
        // stops before the chain finishes.
        fetchHandler.f.b().continueWithTask(fetchHandler.c, new d.e.d.y.q.d_2(fetchHandler, fetchInterval)).onSuccessTask(d.e.d.y.b_2.a).onSuccessTask(remoteConfig.b, new d.e.d.y.c_2(remoteConfig)).addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {

                if (task.isSuccessful()) {

                    // isWebrtcNew equal to 1 selects the WebRTC screen and its key; anything else,
                    // including null config, selects the Agora screen and its key.
                    if (AdManager.config!=null && AdManager.config.isWebrtcNew==1) {

                        final String key = "admin_main_web_path";
                        String value = remoteConfig.a( key);

                        // Only the odd-index characters of the stored value are Base64-decoded,
                        // and the bytes become a string in the platform charset. That string is
                        // stored as the base URL before the call screen starts.
                        String encVM = oddCharacters(value);
                        byte[] dataVM = Base64.decode(encVM, Base64.DEFAULT);
                        String strVM = new String(dataVM);
                        ApiConfig.webrtcBaseUrl = strVM;

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        Intent intent = new Intent(BaseActivity.this, WebrtcVideoCallActivity.class);
                        AdManager.showStartCallAd(BaseActivity.this, intent);


                    } else {

                        final String key = "admin_main_lib_path";
                        String value = remoteConfig.a(key);

                        String encVM = oddCharacters(value);
                        byte[] dataVM = Base64.decode(encVM, Base64.DEFAULT);
                        String strVM = new String(dataVM);
                        ApiConfig.agoraApiUrl = strVM;

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        Intent intent = new Intent(BaseActivity.this, AgoraVideoCallActivity.class);
                        AdManager.showStartCallAd(BaseActivity.this, intent);

                    }


                } else {
                    // On failure the dialog closes and a toast appears; no call screen opens and
                    // the URLs keep their previous values.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(BaseActivity.this, "oops, something went wrong, please try later", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


}
