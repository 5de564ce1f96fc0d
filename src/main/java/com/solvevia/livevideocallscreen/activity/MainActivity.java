/*
 * Home screen that routes taps to a gift list, settings, an external link or the start of a call,
 * and shows ads and server-driven dialogs. Fields of AdManager.config read in onCreate decide
 * whether the gif link and its caption are visible, whether the gift icon is visible, and whether
 * DataFlairService starts. onResume shows a blocking dialog when ApiResponse.userStatus is "0" and
 * then clears that status. onCreate shows the custom-ad dialog only when ApiConfig.activityResumed
 * is clear, and onResume shows it, plus the rate dialog, only when that flag is set and then
 * clears it. A new creation therefore shows the custom-ad dialog once either way.
 */
package com.solvevia.livevideocallscreen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevia.livevideocallscreen.adsnotification.DataFlairService;
import com.solvevia.livevideocallscreen.trendingapp.TrendingAppActivity;

import ads.manager.AdManager;
import ads.manager.AdPosition;

import app.call.ui.RulesAgreeClickListener;
import app.call.ui.OpenLinkClickListener;

import app.video.chat.api.ApiConfig;
import app.video.chat.api.ApiResponse;

import gallery.app.silicon.photosvideo.R;

import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static MainActivity instance;
    public ImageView giftButton;
    public GifImageView gifButton;

    @Override
    public void onBackPressed() {
        // A non-empty trendingApps routes back through a fullscreen ad to TrendingAppActivity;
        // otherwise showExitDialog handles leaving.
        if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.length() > 0) {
            Intent intent = new Intent(this, TrendingAppActivity.class);
            AdManager.showPriorityFullscreenAd(this, intent);
        } else {
            showExitDialog();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed fall to the default and are ignored.
        switch (v.getId()) {
            case R.id.iv_gift:
                Intent giftIntent = new Intent(this, TrendingAppActivity.class);
                // FROM_GIFT separates this entry from the back-button route, which opens the same
                // activity without the extra.
                giftIntent.putExtra("FROM_GIFT", true);
                AdManager.showPriorityFullscreenAd(this, giftIntent);
                break;
            case R.id.iv_setting:


                Intent settingIntent = new Intent(this, SettingActivity.class);
                AdManager.showPriorityFullscreenAd(this, settingIntent);
                break;

            case R.id.gif_qureka:
                Random random = new Random();

                // nextInt(3) returns 0, 1 or 2, so qurekaLinks needs at least three entries; for
                // example, 2 picks the third link.
                int number = random.nextInt(3);
                String url = qurekaLinks[number];

                // Null or blank entries are skipped with no feedback.
                if (url != null && url.trim().length() > 0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Pins the intent to one browser package. If that app is absent,
                        // startActivity throws ActivityNotFoundException and the catch retries
                        // without a package so any handler can open the link.
                        intent.setPackage("com.android.chrome");
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                }

                break;

            case R.id.iv_start_call:

                // isFreshApp defaults to true, so the rules dialog appears until false is stored.
                // RulesAgreeClickListener receives this activity and the dialog for the confirm
                // step.
                if (this.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getBoolean("isFreshApp", true)) {

                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.restriction_dialog);

                    // Dialog width is 95% of the screen width; for example, 1080 px gives 1026 px
                    // after the int cast. Height wraps the content.
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    dialog.getWindow().setLayout(width, height);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    View confirmButton = dialog.findViewById(R.id.txt_confirm);
                    confirmButton.setOnClickListener(new RulesAgreeClickListener(this, dialog));
                    dialog.show();
                } else {
                    // Once the fresh-app flag is false, the rules dialog is skipped.
                    fetchConfigAndStartCall();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AdPosition currentScreenId = AdPosition.MAIN;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.instance = this;

        // When activityResumed is clear the custom ad dialog shows now; when it is set, onResume
        // shows it instead and clears the flag.
        if (!ApiConfig.activityResumed) {
            AdManager.showCustomAdDialog(this);
        }

        if (AdManager.config != null && AdManager.config.bannerType != null && AdManager.config.bannerType.trim().length() > 0 && AdManager.config.bannerType.trim().equals("1")) {
            AdManager.loadMultiPlatformBannerAd(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        } else {
            AdManager.loadNativeAdNow(this, (LinearLayout) findViewById(R.id.adsLayout), currentScreenId.name(), false);
        }

        // isNotification must be exactly "1", untrimmed unlike bannerType, for the service to
        // start.
        if (AdManager.config != null && AdManager.config.isNotification != null && AdManager.config.isNotification.length() > 0 && AdManager.config.isNotification.equals("1")) {
            startService(new Intent(MainActivity.this, DataFlairService.class));
        }

        gifButton = findViewById(R.id.gif_qureka);
        giftButton = findViewById(R.id.iv_gift);

        // With a null config the gif is hidden.
        if (AdManager.config != null && AdManager.config.isQurekaOn == 1) {
            gifButton.setVisibility(View.VISIBLE);
        } else {
            gifButton.setVisibility(View.GONE);
        }
        // The caption copies the gif's visibility, so it must run after the branch above for both
        // to appear or vanish together.
        findViewById(R.id.txt_qureka).setVisibility(gifButton.getVisibility());

        if (AdManager.config != null && AdManager.config.adsGiftIc != null && AdManager.config.adsGiftIc.equals("1")) {
            giftButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the gift icon keeps its space in the layout.
            giftButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // "0" marks a blocked user: show the server message once
        if (ApiResponse.userStatus.equals("0")) {
            String msg = ApiResponse.blockMessage;

            final Dialog dialog = new Dialog(this);
            // Neither back nor an outside touch can dismiss the dialog, so the button, wired to
            // OpenLinkClickListener with this activity and the dialog, is the only way out.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.block_user_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView txt_tittle = dialog.findViewById(R.id.TV_Title);
            TextView btnok = dialog.findViewById(R.id.btnok);
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            // This first text is overwritten below by blockMessage or a fallback, so the later
            // branch decides what is shown.
            txtMessage.setText(msg);
            if (ApiResponse.blockTitle != null && !ApiResponse.blockTitle.equals("")) {
                txt_tittle.setText(ApiResponse.blockTitle);
            } else {
                txt_tittle.setText("Note");
            }

            if (ApiResponse.blockMessage != null && !ApiResponse.blockMessage.equals("")) {
                txtMessage.setText(ApiResponse.blockMessage);
            } else {
                txtMessage.setText("Something Went Wrong");
            }

            if (ApiResponse.blockButtonText != null && !ApiResponse.blockButtonText.equals("")) {
                btnok.setText(ApiResponse.blockButtonText);
            } else {
                btnok.setText("ok");
            }
            btnok.setOnClickListener(new OpenLinkClickListener(this, dialog));
            dialog.show();
            // Clearing the status keeps later resumes from showing the dialog again.
            ApiResponse.userStatus = "";
        }

        if (ApiConfig.activityResumed) {
            AdManager.showCustomAdDialog(this);
            AdManager.showRateDialog(this);
            // Cleared after use so these dialogs appear once each time the flag is set.
            ApiConfig.activityResumed = false;
        }
    }

}
