/*
 * Shows the terms page bundled in the app's assets in a WebView, with a back button that
 * TermsAndConditionBackClickListener handles.
 */
package com.solvevia.livevideocallscreen.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.call.ui.TermsAndConditionBackClickListener;

import gallery.app.silicon.photosvideo.R;

public class TermsAndConditionActivity extends AppCompatActivity {
    public ImageView backButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        backButton = findViewById(R.id.btnBack);
        webView = findViewById(R.id.webView);
        backButton.setOnClickListener(new TermsAndConditionBackClickListener(this));
        webView.loadUrl("file:///android_asset/Video_Chat_Terms.html");
    }
}
