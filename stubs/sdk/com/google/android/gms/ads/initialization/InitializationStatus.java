// Stand-in for Google Mobile Ads: the status passed when initialisation completes.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
