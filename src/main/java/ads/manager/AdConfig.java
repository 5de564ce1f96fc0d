package ads.manager;

import org.json.JSONArray;

public class AdConfig {
    /* ---------------------------------------------------
       GOOGLE ADMOB UNITS
    --------------------------------------------------- */
    public String appOpenUnit = "";
    public String appOpenKey = "";
    public String bannerUnit = "";
    public String interstitialUnit = "";
    public String nativeUnit = "";
    public String appOpenAdUnit = "";
    public String rewardUnit = "";
    public String trialUnit = "";
    public String bannerKey = "";
    public String backButtonMode = "";
    public String splashUnit = "";

    /* ---------------------------------------------------
       OTHER NETWORKS
    --------------------------------------------------- */
    public String facebookUnit = "";
    public String maxUnit = "";
    public String unityId = "";

    /* ---------------------------------------------------
       ENABLE / DISABLE FLAGS
    --------------------------------------------------- */
    public boolean adsEnabled = false;
    public boolean backButtonEnabled = false;
    public boolean appOpenEnabled = false;
    public boolean rewardEnabled = false;
    public boolean splashEnabled = false;

    /* ---------------------------------------------------
       DELAY / TIMERS
    --------------------------------------------------- */
    public int splashDelay = 0;
    public int coolDown = 0;
    public int loadTimeout = 0;
    public int appOpenDelay = 0;
    public int timeoutSeconds = 0;

    /* ---------------------------------------------------
       COUNTS
    --------------------------------------------------- */
    public int rewardCount = 0;
    public int nativeAdCount = 0;
    public int interstitialCount = 0;
    public int showCount = 0;
    public int clickLimit = 0;

    /* ---------------------------------------------------
       BACK BUTTON, APPOPEN, NETWORK SETTINGS
    --------------------------------------------------- */
    public JSONArray appOpenList = new JSONArray();
    public JSONArray backButtonList = new JSONArray();
    public String backNetworks = "";

    /* ---------------------------------------------------
       LINKS & TEXTS
    --------------------------------------------------- */
    public String privacyUrl = "";
    public String appStoreUrl = "";
    public String shareText = "";
    public String rateUrl = "";

    /* ---------------------------------------------------
       BANNER SETTINGS
    --------------------------------------------------- */
    public int bannerRefresh = 0;
    public String bannerType = "";

    /* ---------------------------------------------------
       NATIVE SETTINGS
    --------------------------------------------------- */
    public String nativeTitle = "";

    /* ---------------------------------------------------
       FREQUENCY / LIMIT
    --------------------------------------------------- */
    public int adFrequency = 0;
    public int retryCount = 0;
    public int maxRetries = 0;
    public int backAppOpenPriority = 0;
    public int backFullscreenPriority = 0;

    /* ---------------------------------------------------
       GENERAL SETTINGS
    --------------------------------------------------- */
    public String rewardedKey = "";
    public int refreshDelay = 0;
    public String dialogTitle = "";
    public String bannerTitle = "";
    public String fullscreenAdUnit = "";

    // ================= SETTERS ================= //
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setBannerRefresh(int bannerRefresh) {
        this.bannerRefresh = bannerRefresh;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    public void setFacebookUnit(String facebookUnit) {
        this.facebookUnit = facebookUnit;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setAppOpenUnit(String appOpenUnit) {
        this.appOpenUnit = appOpenUnit;
    }

    public void setBackButtonMode(String backButtonMode) {
        this.backButtonMode = backButtonMode;
    }

    public void setRateUrl(String rateUrl) {
        this.rateUrl = rateUrl;
    }

    public void setClickLimit(int clickLimit) {
        this.clickLimit = clickLimit;
    }

    public void setInterstitialCount(int interstitialCount) {
        this.interstitialCount = interstitialCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLoadTimeout(int loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public void setNativeTitle(String nativeTitle) {
        this.nativeTitle = nativeTitle;
    }

    public void setNativeAdCount(int nativeAdCount) {
        this.nativeAdCount = nativeAdCount;
    }

    public void setAppOpenList(JSONArray appOpenList) {
        this.appOpenList = appOpenList;
    }

    public void setAppOpenKey(String appOpenKey) {
        this.appOpenKey = appOpenKey;
    }

    public void setRefreshDelay(int refreshDelay) {
        this.refreshDelay = refreshDelay;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setBackButtonList(JSONArray backButtonList) {
        this.backButtonList = backButtonList;
    }

    public void setBannerKey(String bannerKey) {
        this.bannerKey = bannerKey;
    }

    public int getBannerRefresh() {
        return bannerRefresh;
    }

    public String getBannerKey() {
        return bannerKey;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setSplashDelay(int splashDelay) {
        this.splashDelay = splashDelay;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setAdFrequency(int adFrequency) {
        this.adFrequency = adFrequency;
    }

    public void setBackNetworks(String backNetworks) {
        this.backNetworks = backNetworks;
    }

    public void setBannerUnit(String bannerUnit) {
        this.bannerUnit = bannerUnit;
    }

    public void setBackButtonEnabled(boolean backButtonEnabled) {
        this.backButtonEnabled = backButtonEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setAppOpenDelay(int appOpenDelay) {
        this.appOpenDelay = appOpenDelay;
    }

    public void setAppOpenEnabled(boolean appOpenEnabled) {
        this.appOpenEnabled = appOpenEnabled;
    }

    public void setCoolDown(int coolDown) {
        this.coolDown = coolDown;
    }

    public void setMaxUnit(String maxUnit) {
        this.maxUnit = maxUnit;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setRewardedKey(String rewardedKey) {
        this.rewardedKey = rewardedKey;
    }

    public void setTrialUnit(String trialUnit) {
        this.trialUnit = trialUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setFullscreenAdUnit(String fullscreenAdUnit) {
        this.fullscreenAdUnit = fullscreenAdUnit;
    }

    public void setAppOpenAdUnit(String appOpenAdUnit) {
        this.appOpenAdUnit = appOpenAdUnit;
    }

    public void setNativeUnit(String nativeUnit) {
        this.nativeUnit = nativeUnit;
    }

    public void setInterstitialUnit(String interstitialUnit) {
        this.interstitialUnit = interstitialUnit;
    }

    public void setBackFullscreenPriority(int backFullscreenPriority) {
        this.backFullscreenPriority = backFullscreenPriority;
    }

    public void setBackAppOpenPriority(int backAppOpenPriority) {
        this.backAppOpenPriority = backAppOpenPriority;
    }

    public void setSplashUnit(String splashUnit) {
        this.splashUnit = splashUnit;
    }

    public void setUnityId(String unityId) {
        this.unityId = unityId;
    }
}
