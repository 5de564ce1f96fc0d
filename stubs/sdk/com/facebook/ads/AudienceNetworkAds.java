// Stand-in for Facebook Audience Network: SDK initialisation.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialized for " + context.getPackageName());
    }
}
