// Stand-in for Google Mobile Ads: the view of a native ad's media, shown when it has media content
// (a plain light-blue area in place of the ad's image).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        setVisibility(mediaContent == null ? GONE : VISIBLE);
        setBackgroundColor(0xFF90CAF9);
    }
}
