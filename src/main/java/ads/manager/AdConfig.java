/*
 * Holds the remote ad settings and a few runtime app-open flags as public mutable fields, which
 * other code reads and writes directly through AdManager.config as well as through the setters.
 * Strings default to "", ints to 0, booleans to false and the two lists to empty JSONArrays, so a
 * field that was never set reads as off or empty rather than null. Every setter assigns its
 * argument unchanged with no validation, so passing null replaces the non-null default. The
 * boolean fields track app-open loading and retry state rather than settings, and the app-open
 * dismissal callback clears two of them before it fetches the next ad.
 */
package ads.manager;

import org.json.JSONArray;

public class AdConfig {
    public String isNotification = "";
    public String showNative = "";
    public String appOpen = "";
    public String googleNativeId = "";
    public String googleInterstitialId = "";
    public String googleAppOpenId = "";
    public String facebookNativeId = "";
    public String facebookInterstitialId = "";
    public String unityGameId = "";
    /**
     * The back-button flow compares this with equals against "1" and "2" to choose its preload
     * path, so any other value, including the default "", takes the non-preload path there.
     */
    public String isPreloadAds = "";
    public String isAdsLog = "";

    public String isInterstitialFailRecheck = "";
    public String applovinInterstitialId = "";
    public String isAppOpenFail = "";

    /**
     * Runtime app-open state rather than configuration: AppOpenManagerCallback sets appOpenLoading
     * and appOpenFallbackTried back to false after an ad is dismissed and before it requests the
     * next one.
     */
    public boolean splashAppOpenFallbackTried = false;
    public boolean appOpenLoading = false;
    public boolean appOpenFallbackTried = false;
    public boolean splashAppOpenRecheckTried = false;
    public boolean appOpenRecheckTried = false;

    public int adsOnCallEnd = 0;
    public int appVersionCode = 0;
    public int isWebrtcNew = 0;
    public int appOpenOnStart = 0;
    public int skipLogin = 0;

    public int showRateScreen = 0;
    public int nativePriority = 0;
    public int isShowExtraNative = 0;
    public int smallNativeBottom = 0;
    public int isQurekaOn = 0;

    /**
     * These start as empty arrays so readers can iterate without a null check until setPopupAds or
     * setTrendingApps stores a different array.
     */
    public JSONArray popupAds = new JSONArray();
    public JSONArray trendingApps = new JSONArray();
    /**
     * A comma-separated list of network codes that the back-button flow lowercases, splits on
     * commas and matches against AdNetwork constant names; for example "G,f,u" yields the entries
     * g, f and u.
     */
    public String adsSequence = "";

    public String adsGiftIc = "";
    public String isInterstitialFail = "";
    public String isNativeFail = "";
    public String isPreloadNativeAds = "";

    public int isInreview = 0;
    public String bannerType = "";

    public String nativeButtonColor = "";

    public int adsPriority = 0;
    public int isUpdateNew = 0;
    public int adsOnCallStart = 0;
    /**
     * isAdsOnBackAppOpen is an interval counted only over back presses that already qualified for
     * a full-screen ad; with 3, every third qualifying press tries an app-open ad instead of an
     * interstitial.
     */
    public int isAdsOnBackAppOpen = 0;
    /**
     * isAdsOnBack is the back-press interval for a full-screen ad. With 3, the first and second
     * presses only advance a stored counter, and the third shows an ad and resets the counter. A
     * value of 0 or less finishes the activity without an ad.
     */
    public int isAdsOnBack = 0;

    public String appOpenAdsSequence = "";
    public int showRate = 0;
    public String isAppOpenFailRecheck = "";
    public String applovinNativeId = "";
    public String getStarted = "";

    // ================= SETTERS ================= //
    public void setIsAppOpenFailRecheck(String isAppOpenFailRecheck) {
        this.isAppOpenFailRecheck = isAppOpenFailRecheck;
    }

    public void setIsInreview(int isInreview) {
        this.isInreview = isInreview;
    }

    public void setIsInterstitialFail(String isInterstitialFail) {
        this.isInterstitialFail = isInterstitialFail;
    }

    public void setIsInterstitialFailRecheck(String isInterstitialFailRecheck) {
        this.isInterstitialFailRecheck = isInterstitialFailRecheck;
    }

    public void setIsNativeFail(String isNativeFail) {
        this.isNativeFail = isNativeFail;
    }

    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }

    public void setIsPreloadAds(String isPreloadAds) {
        this.isPreloadAds = isPreloadAds;
    }

    public void setIsPreloadNativeAds(String isPreloadNativeAds) {
        this.isPreloadNativeAds = isPreloadNativeAds;
    }

    public void setIsQurekaOn(int isQurekaOn) {
        this.isQurekaOn = isQurekaOn;
    }

    public void setIsShowExtraNative(int isShowExtraNative) {
        this.isShowExtraNative = isShowExtraNative;
    }

    public void setIsUpdateNew(int isUpdateNew) {
        this.isUpdateNew = isUpdateNew;
    }

    public void setIsWebrtcNew(int isWebrtcNew) {
        this.isWebrtcNew = isWebrtcNew;
    }

    public void setNativeButtonColor(String nativeButtonColor) {
        this.nativeButtonColor = nativeButtonColor;
    }

    public void setNativePriority(int nativePriority) {
        this.nativePriority = nativePriority;
    }

    /**
     * Stores the given array reference itself, so later changes the caller makes to that array
     * show up here, and null replaces the empty default.
     */
    public void setPopupAds(JSONArray popupAds) {
        this.popupAds = popupAds;
    }

    public void setShowNative(String showNative) {
        this.showNative = showNative;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public void setShowRateScreen(int showRateScreen) {
        this.showRateScreen = showRateScreen;
    }

    public void setSkipLogin(int skipLogin) {
        this.skipLogin = skipLogin;
    }

    public void setSmallNativeBottom(int smallNativeBottom) {
        this.smallNativeBottom = smallNativeBottom;
    }

    public void setTrendingApps(JSONArray trendingApps) {
        this.trendingApps = trendingApps;
    }

    public void setUnityGameId(String unityGameId) {
        this.unityGameId = unityGameId;
    }

    /**
     * getIsInreview and getUnityGameId are the only getters; every other field is read directly.
     */
    public int getIsInreview() {
        return isInreview;
    }

    public String getUnityGameId() {
        return unityGameId;
    }

    public void setAdsGiftIc(String adsGiftIc) {
        this.adsGiftIc = adsGiftIc;
    }

    public void setAdsOnCallEnd(int adsOnCallEnd) {
        this.adsOnCallEnd = adsOnCallEnd;
    }

    public void setAdsOnCallStart(int adsOnCallStart) {
        this.adsOnCallStart = adsOnCallStart;
    }

    public void setAdsPriority(int adsPriority) {
        this.adsPriority = adsPriority;
    }

    public void setAdsSequence(String adsSequence) {
        this.adsSequence = adsSequence;
    }

    public void setAppOpen(String appOpen) {
        this.appOpen = appOpen;
    }

    public void setAppOpenLoading(boolean appOpenLoading) {
        this.appOpenLoading = appOpenLoading;
    }

    public void setSplashAppOpenFallbackTried(boolean splashAppOpenFallbackTried) {
        this.splashAppOpenFallbackTried = splashAppOpenFallbackTried;
    }

    public void setAppOpenOnStart(int appOpenOnStart) {
        this.appOpenOnStart = appOpenOnStart;
    }

    public void setAppOpenFallbackTried(boolean appOpenFallbackTried) {
        this.appOpenFallbackTried = appOpenFallbackTried;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setApplovinInterstitialId(String applovinInterstitialId) {
        this.applovinInterstitialId = applovinInterstitialId;
    }

    public void setApplovinNativeId(String applovinNativeId) {
        this.applovinNativeId = applovinNativeId;
    }

    public void setAppOpenAdsSequence(String appOpenAdsSequence) {
        this.appOpenAdsSequence = appOpenAdsSequence;
    }

    public void setFacebookInterstitialId(String facebookInterstitialId) {
        this.facebookInterstitialId = facebookInterstitialId;
    }

    public void setFacebookNativeId(String facebookNativeId) {
        this.facebookNativeId = facebookNativeId;
    }

    public void setGetStarted(String getStarted) {
        this.getStarted = getStarted;
    }

    public void setGoogleAppOpenId(String googleAppOpenId) {
        this.googleAppOpenId = googleAppOpenId;
    }

    public void setGoogleInterstitialId(String googleInterstitialId) {
        this.googleInterstitialId = googleInterstitialId;
    }

    public void setGoogleNativeId(String googleNativeId) {
        this.googleNativeId = googleNativeId;
    }

    public void setIsAdsOnBack(int isAdsOnBack) {
        this.isAdsOnBack = isAdsOnBack;
    }

    public void setIsAdsOnBackAppOpen(int isAdsOnBackAppOpen) {
        this.isAdsOnBackAppOpen = isAdsOnBackAppOpen;
    }

    public void setIsAdsLog(String isAdsLog) {
        this.isAdsLog = isAdsLog;
    }

    public void setIsAppOpenFail(String isAppOpenFail) {
        this.isAppOpenFail = isAppOpenFail;
    }
}
