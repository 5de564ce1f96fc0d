// Stand-in for AppLovin MAX: the configuration passed when the SDK is initialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
