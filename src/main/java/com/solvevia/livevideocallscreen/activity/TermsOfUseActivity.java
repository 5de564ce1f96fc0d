/*
 * Shows the bundled terms-of-use page and a text with two fixed character ranges made into colored
 * link spans. It can preload a native ad and a back-press ad, depending on the shared AdManager
 * config. The agree and reject buttons appear only when the launching intent sets isFromSplash.
 */
package com.solvevia.livevideocallscreen.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.manager.AdManager;
import ads.manager.AdPosition;
import app.ads.backpress.BackPressAdLoader;
import app.call.ui.AgreeClickListener;
import app.call.ui.PrivacyPolicyLinkSpan;
import app.call.ui.RejectClickListener;
import app.call.ui.TermsLinkSpan;
import app.call.ui.TermsOfUseBackClickListener;

import gallery.app.silicon.photosvideo.R;

public class TermsOfUseActivity extends BaseActivity {

    public TextView privacyTextView, agreeButton, rejectButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        // The native ad loads only when isPreloadNativeAds, after trimming, equals "1"; for
        // example " 1 " qualifies, while "2" or a null config does not.
        if (AdManager.config != null && AdManager.config.isPreloadNativeAds != null && AdManager.config.isPreloadNativeAds.trim().length() > 0 && AdManager.config.isPreloadNativeAds.trim().equals("1")) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.adsLayout), AdPosition.BIG.name(), false);
        }
        // Back-press preloading uses the same rule as on the splash screen: isPreloadAds must be
        // exactly "1" or "2".
        if (AdManager.config != null && AdManager.config.isPreloadAds != null && (AdManager.config.isPreloadAds.equals("1") || AdManager.config.isPreloadAds.equals("2"))) {
            BackPressAdLoader.loadNextPreloadAd(TermsOfUseActivity.this);
        }
        privacyTextView = findViewById(R.id.txt_privacy_and_terms);
        agreeButton = findViewById(R.id.txt_btn_agree);
        rejectButton = findViewById(R.id.txt_btn_reject);
        findViewById(R.id.btnBack).setOnClickListener(new TermsOfUseBackClickListener(this));
        webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/Video_Chat_TOUse.html");
        // The extra defaults to false, so opening this screen from anywhere else hides both
        // buttons.
        boolean isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);

        if (isFromSplash) {
            agreeButton.setVisibility(View.VISIBLE);
            rejectButton.setVisibility(View.VISIBLE);
        } else {
            rejectButton.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
        }
        String Source = getString(R.string.terms_of_use);
        // Html.fromHtml strips the markup, so the offsets below count characters of the rendered
        // text, not of the resource string. Ends are exclusive: 40 to 54 covers 14 characters and
        // 59 to 77 covers 18. Rendered text shorter than 77 characters makes setSpan throw
        // IndexOutOfBoundsException.
        Spanned spanned = Html.fromHtml(Source);
        SpannableString spannableString = new SpannableString(spanned);
        PrivacyPolicyLinkSpan privacyPolicy = new PrivacyPolicyLinkSpan(this);
        TermsLinkSpan termsOfUse = new TermsLinkSpan(this);

        spannableString.setSpan(privacyPolicy, 40, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsOfUse, 59, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each link range gets a matching color span, so changing one set of offsets means
        // changing both.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hyper_blue)), 40, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hyper_blue)), 59, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTextView.setLinksClickable(true);
        // This movement method passes touches on the text to its clickable spans; without it the
        // link spans would not respond.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // A transparent highlight hides the selection color that the movement method would
        // otherwise draw over a pressed link.
        privacyTextView.setHighlightColor(Color.TRANSPARENT);
        agreeButton.setOnClickListener(new AgreeClickListener(this));
        rejectButton.setOnClickListener(new RejectClickListener(this));
    }

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED for the given
     * permission, and false otherwise.
     */
    public final boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
