// Stand-in for Facebook Audience Network: the media cache flag of a native ad load.
package com.facebook.ads;

public class NativeAdBase {
    public enum MediaCacheFlag { ALL }
}
