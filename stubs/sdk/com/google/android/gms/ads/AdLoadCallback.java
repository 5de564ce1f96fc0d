// Stand-in for Google Mobile Ads: load callback of a full-screen ad; no-ops unless overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
