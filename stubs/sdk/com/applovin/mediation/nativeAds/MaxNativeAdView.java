// Stand-in for AppLovin MAX: a native ad view inflated from its binder's layout; a load sets its texts.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutRes, this);
    }

    public Button getCallToActionButton() {
        return findViewById(binder.callToActionButtonId);
    }

    void setTexts(String title, String body, String callToAction) {
        setText(binder.titleTextViewId, title);
        setText(binder.bodyTextViewId, body);
        setText(binder.callToActionButtonId, callToAction);
    }

    void setColor(int id, int color) {
        View view = findViewById(id);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    void setText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
