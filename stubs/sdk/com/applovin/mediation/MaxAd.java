// Stand-in for AppLovin MAX (com.applovin.mediation): an ad, passed to its listener.
package com.applovin.mediation;

public class MaxAd {
}
