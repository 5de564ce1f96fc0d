/*
 * Shows the privacy policy as a bundled HTML page in a WebView. Both the accept and back images
 * leave through onBackPressed, and accepting stores nothing here.
 */
package com.solvevia.livevideocallscreen.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import gallery.app.silicon.photosvideo.R;

public class PrivacyPolicyActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView acceptButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        acceptButton = findViewById(R.id.IV_Accept);
        backButton = findViewById(R.id.btnBack);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/Video_Chat_Privacy.html");
    }
}
