// Stand-in for Facebook Audience Network (com.facebook.ads): an ad, passed to its listener.
package com.facebook.ads;

public interface Ad {
}
