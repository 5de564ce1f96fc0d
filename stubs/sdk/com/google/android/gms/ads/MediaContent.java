// Stand-in for Google Mobile Ads: the media of a native ad, shown by nativead.MediaView.
package com.google.android.gms.ads;

public class MediaContent {
}
