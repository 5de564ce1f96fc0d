package app.ads.nativeloader;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FacebookClickForwarder implements View.OnClickListener {
    public final com.facebook.ads.NativeAd nativeAd;

    public final Button button;

    public final TextView titleView;

    public FacebookClickForwarder(com.facebook.ads.NativeAd nativeAd, Button button, TextView titleView) {
        this.nativeAd = nativeAd;

        this.button = button;

        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) {
        if (nativeAd.hasCallToAction()) {
            button.performClick();
        } else {
            titleView.performLongClick();
        }
    }
}
