// Stand-in for Facebook Audience Network: the error passed to onError.
package com.facebook.ads;

public class AdError {
}
