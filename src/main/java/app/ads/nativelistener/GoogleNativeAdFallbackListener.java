/*
 * Google Mobile Ads listener that starts the fallback chain: when a native ad fails to load, it
 * passes its container, activity, size string and sequence to AdFallback.onNativeLoadFailed. All
 * other events keep the base class behaviour.
 */
package app.ads.nativelistener;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.util.ads.fallback.AdFallback;

public class GoogleNativeAdFallbackListener extends AdListener {
    public final LinearLayout container;
    public final Activity activity;
    public final String adSize;
    public final String sequence;

    public GoogleNativeAdFallbackListener(LinearLayout container, Activity activity, String adSize, String sequence) {
        this.container =container;
        this.activity = activity;
        this.adSize = adSize;
        this.sequence = sequence;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The base handling runs first; the LoadAdError itself is not passed on to the fallback.
        super.onAdFailedToLoad(loadAdError);


        AdFallback.onNativeLoadFailed(container, activity,adSize, sequence);
    }
}
