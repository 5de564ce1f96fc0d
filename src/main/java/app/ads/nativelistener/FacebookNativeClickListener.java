/*
 * Click forwarder used by FacebookNativeAdBinder, with the same logic as
 * FacebookNativeClickHandler: a container tap becomes a button click when the ad has a call to
 * action, otherwise a long click on the title.
 */
package app.ads.nativelistener;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

public class FacebookNativeClickListener implements View.OnClickListener {
    public final NativeAd nativeAd;
    public final Button button;
    public final TextView titleView;

    public FacebookNativeClickListener(NativeAd nativeAd, Button button, TextView titleView) {
        this.nativeAd =nativeAd;
        this.button =button;
        this.titleView =titleView;
    }

    @Override
    public void onClick(View v) {
        if (nativeAd.hasCallToAction()) {
            button.performClick();
        } else {
            titleView.performLongClick();
        }
    }
}
