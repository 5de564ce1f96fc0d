package com.solvevia.livevideocallscreen.trendingapp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvevia.livevideocallscreen.activity.BaseActivity;

import ads.manager.AdManager;

import gallery.app.silicon.photosvideo.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrendingAppActivity extends BaseActivity {

    public boolean exitAsked;

    @Override
    public void onBackPressed() {
        if (exitAsked || getIntent().getBooleanExtra("FROM_GIFT", false)) {
            super.onBackPressed();
        } else {
            exitAsked = true;
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_app);
        LinearLayout appList = findViewById(R.id.ll_trending_apps);
        String iconUrl = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("BASE_URL", "") + getString(R.string.half_url);
        JSONArray apps = AdManager.config.trendingApps;
        for (int i = 0; i < apps.length(); i++) {
            final JSONObject app = apps.optJSONObject(i);
            View row = getLayoutInflater().inflate(R.layout.item_trending_app, appList, false);
            ((TextView) row.findViewById(R.id.txt_app_name)).setText(app.optString("app_name"));
            ((TextView) row.findViewById(R.id.txt_app_description)).setText(app.optString("app_description"));
            String icon = app.optString("app_icon").equals("") ? app.optString("ads_image") : app.optString("app_icon");
            Glide.with(this).load(iconUrl + icon).into((ImageView) row.findViewById(R.id.img_app_icon));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openPlayStore(TrendingAppActivity.this, app.optString("app_id"));
                }
            });
            appList.addView(row);
        }
    }
}
