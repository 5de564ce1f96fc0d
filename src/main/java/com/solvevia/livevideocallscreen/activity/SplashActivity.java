/*
 * Starts the app by rebuilding a base URL from a native-library string, storing it in preferences,
 * and then fetching a JSON ad configuration from a server in a background task. onCreate first
 * clears the shared static ad state (AdManager.config and the NativeAdPreloader fields), so later
 * screens never act on a configuration left over from an earlier run. FetchAdsConfigTask reads
 * BASE_URL back from preferences, builds an AdConfig from the response's "Flags" object and its
 * two arrays, and passes it to AdManager.init. It reports the outcome through a field that
 * onPostExecute reads on the main thread. Either branch of onPostExecute resets saved ad counters,
 * creates an AppOpenManager, and then shows the update dialog or the splash ad. With no network, a
 * dialog that cannot be cancelled is shown instead.
 */
package com.solvevia.livevideocallscreen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.loopj.android.http.HttpGet;
import com.solvevia.livevideocallscreen.adsmanage.AppOpenManager;
import com.solvevia.livevideocallscreen.adsmanage.MyApplication;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import ads.manager.AdConfig;
import ads.manager.AdManager;
import ads.preload.PreloadAds;
import app.ads.nativeloader.NativeAdPreloader;
import app.call.ui.DismissFinishClickListener;

import gallery.app.silicon.photosvideo.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    static {
        // The library has to be loaded before stringFromJNI is called in onCreate; if loading
        // fails, initialising the class throws and the activity cannot start.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // These statics are shared across screens, so they are cleared before the new fetch; until
        // the task calls AdManager.init, anything reading AdManager.config sees null.
        AdManager.config = null;
        NativeAdPreloader.loadedAd = null;
        NativeAdPreloader.lastSequence = "";
        Context context = getApplicationContext();
        // baseUrl is saved only when the native string is non-empty; otherwise whatever BASE_URL
        // was stored earlier stays in preferences.
        String baseUrl = "";
        // The native string hides the base URL: every odd-indexed character, Base64-encoded
        String encryptedFinalUrl = stringFromJNI();
        if (encryptedFinalUrl != null && encryptedFinalUrl.length() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < encryptedFinalUrl.length(); i++) {
                // Worked example: for the input "aXbY", indices 1 and 3 are kept and the builder
                // holds "XY".
                if (i % 2 != 0) {
                    // i is odd → keep character
                    builder.append(encryptedFinalUrl.charAt(i));
                }
            }
            // The length check skips decoding when the native string had fewer than two
            // characters, because then no odd index exists.
            if (builder.toString() != null && builder.toString().length() > 0) {
                // Flag 0 is Base64.DEFAULT; input that is not valid Base64 makes decode throw
                // IllegalArgumentException, which is not caught here.
                byte[] baseValue = Base64.decode(builder.toString(), 0);
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch below is
                    // not expected to run.
                    baseUrl = new String(baseValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The URL is saved before the task starts because fetchAdsConfig reads BASE_URL
                // from preferences, not from this local variable.
                AdManager.saveString(context, "BASE_URL", baseUrl);
            }
        }

        // Without a network the task never runs, so AdManager.config stays null from the reset
        // above and onPostExecute never shows the splash ad.
        if (AdManager.isNetworkAvailable(this)) {
            new FetchAdsConfigTask(this).execute();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_connection_diloag);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor a touch outside closes the dialog, so the tvOk click
            // listener is the only way out of this screen.
            dialog.setCancelable(false);
            TextView continueTxt = dialog.findViewById(R.id.tvOk);
            continueTxt.setOnClickListener(new DismissFinishClickListener(this, dialog, this));
            dialog.show();
        }
    }

    /**
     * Implemented in native-lib; its result is the interleaved string that onCreate filters and
     * Base64-decodes.
     */
    public native String stringFromJNI();

    /**
     * An inner class, so it also uses the outer activity's getPackageName, getResources and
     * getApplicationContext. The client made in the constructor is closed in fetchAdsConfig's
     * finally block, so each instance serves one fetch, which also matches AsyncTask allowing
     * execute only once.
     */
    public class FetchAdsConfigTask extends AsyncTask<String, Void, Void> {
        public Activity activity;
        public CloseableHttpClient httpClient;
        /**
         * Written on the background thread in fetchAdsConfig and read in onPostExecute; AsyncTask
         * runs onPostExecute only after doInBackground returns, so the read sees the final value.
         */
        public boolean succeeded;

        public FetchAdsConfigTask(Activity activity) {
            this.httpClient = HttpClients.createDefault();
            this.activity = activity;
        }

        /**
         * Runs on the background thread and always returns null; success is reported only through
         * succeeded. A flag missing from the response leaves the matching AdConfig field at its
         * default.
         */
        public Void fetchAdsConfig() {
            try {
                Log.e("SplashActivity", "Api Call: start");
                String packageName = getPackageName();
                // The adsManageUrl resource is followed directly by the package name, and the two
                // added parameters begin with "&", so that resource has to end inside an open
                // query string for the URL to be well formed.
                HttpGet httpRequestBase = new HttpGet(
                        (AdManager.getPrefString(getApplicationContext(), "BASE_URL", "")) + getResources().getString(R.string.adsManageUrl) + packageName + "&device_id=" + AdManager.getDeviceId(getApplicationContext()) + "&app_version=" + AdManager.getAppVersionCode(getApplicationContext()));
                RequestConfig.Builder builder = RequestConfig.custom();
                // A 60-second limit applies to getting a pooled connection, to connecting and to
                // each socket read; setMaxRedirects(1) is set on both lines, with the same value.
                builder.setConnectionRequestTimeout(60000).setConnectTimeout(60000).setMaxRedirects(1);
                builder.setSocketTimeout(60000).setMaxRedirects(1);
                httpRequestBase.setConfig(builder.build());
                // BasicResponseHandler returns the body for a 2xx status and throws
                // HttpResponseException, a ClientProtocolException, for status 300 or higher; that
                // lands in the catch below with succeeded false.
                String json = httpClient.execute(httpRequestBase, new BasicResponseHandler());
                // An empty body counts as failure, so onPostExecute builds the fallback
                // configuration instead.
                if (json != null && json.length() > 0) {
                    try {
                        // Malformed JSON throws JSONException before AdManager.init is reached, so
                        // the fallback path in onPostExecute initialises AdManager instead.
                        JSONObject jsonObject = new JSONObject(json);
                        AdConfig adConfig = new AdConfig();
                        // Each flag is an object with a "value" field; optInt returns 0 and
                        // optString returns "" when "value" is absent, or when it cannot be read
                        // as a number for optInt.
                        if (jsonObject.optJSONObject("Flags") != null) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("Flags");
                            if (jsonObject1.optJSONObject("ads_priority") != null) {
                                adConfig.setAdsPriority(jsonObject1.optJSONObject("ads_priority").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("google_banner") != null) {
                                jsonObject1.optJSONObject("google_banner").optString("value");
                            }
                            if (jsonObject1.optJSONObject("show_rate") != null) {
                                adConfig.setShowRate(jsonObject1.optJSONObject("show_rate").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("ads_sequence") != null) {
                                adConfig.setAdsSequence(jsonObject1.optJSONObject("ads_sequence").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("get_started") != null) {
                                adConfig.setGetStarted(jsonObject1.optJSONObject("get_started").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("is_update_new") != null) {
                                adConfig.setIsUpdateNew(jsonObject1.optJSONObject("is_update_new").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("noti_text") != null) {
                                String noti_text = jsonObject1.optJSONObject("noti_text").optString("value");
                                if (noti_text == null) {
                                    noti_text = "";
                                }
                                // NOTI_TEXT and NOTI_TIME go only to preferences; AdConfig does
                                // not get them.
                                AdManager.saveString(getApplicationContext(), "NOTI_TEXT", noti_text);
                            }
                            if (jsonObject1.optJSONObject("noti_time") != null) {
                                String noti_time = jsonObject1.optJSONObject("noti_time").optString("value");
                                if (noti_time == null) {
                                    noti_time = "";
                                }
                                AdManager.saveString(getApplicationContext(), "NOTI_TIME", noti_time);
                            }
                            if (jsonObject1.optJSONObject("is_notification") != null) {
                                String is_notification = jsonObject1.optJSONObject("is_notification").optString("value");
                                if (is_notification == null) {
                                    is_notification = "0";
                                }
                                adConfig.setIsNotification(is_notification);
                                AdManager.saveString(getApplicationContext(), "IS_NOTIFICATION", is_notification);
                                // Only the exact string "0" clears the slots by storing an empty
                                // JSON array under TIME_SLOT. A flag object with no "value" gives
                                // "", which is not "0", so updateNotificationSlots runs in that
                                // case.
                                if (is_notification.equals("0")) {
                                    AdManager.saveString(getApplicationContext(), "TIME_SLOT", "[]");
                                } else {
                                    AdManager.updateNotificationSlots(getApplicationContext());
                                }
                            }

                            if (jsonObject1.optJSONObject("show_native") != null) {
                                adConfig.setShowNative(jsonObject1.optJSONObject("show_native").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("show_banner") != null) {
                                jsonObject1.optJSONObject("show_banner").optString("value");
                            }
                            if (jsonObject1.optJSONObject("show_reward") != null) {
                                jsonObject1.optJSONObject("show_reward").optString("value");
                            }
                            if (jsonObject1.optJSONObject("app_open") != null) {
                                adConfig.setAppOpen(jsonObject1.optJSONObject("app_open").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("google_native") != null) {
                                adConfig.setGoogleNativeId(jsonObject1.optJSONObject("google_native").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("google_interstitial") != null) {
                                adConfig.setGoogleInterstitialId(jsonObject1.optJSONObject("google_interstitial").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("google_reward") != null) {
                                jsonObject1.optJSONObject("google_reward").optString("value");
                            }
                            if (jsonObject1.optJSONObject("google_app_open") != null) {
                                adConfig.setGoogleAppOpenId(jsonObject1.optJSONObject("google_app_open").optString("value"));
                            }

                            if (jsonObject1.optJSONObject("facebook_native_banner") != null) {
                                jsonObject1.optJSONObject("facebook_native_banner").optString("value");
                            }
                            if (jsonObject1.optJSONObject("facebook_native") != null) {
                                adConfig.setFacebookNativeId(jsonObject1.optJSONObject("facebook_native").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("facebook_interstitial") != null) {
                                adConfig.setFacebookInterstitialId(jsonObject1.optJSONObject("facebook_interstitial").optString("value"));
                            }

                            if (jsonObject1.optJSONObject("applovin_interstitial") != null) {
                                adConfig.setApplovinInterstitialId(jsonObject1.optJSONObject("applovin_interstitial").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("unity_game_id") != null) {
                                adConfig.setUnityGameId(jsonObject1.optJSONObject("unity_game_id").optString("value"));
                            }
                            // This must come after the unity_game_id block. When the check value
                            // is "0", the server id is replaced by the bundled unity_game_id
                            // resource. Any other value, including "" when "value" is missing,
                            // keeps the id read above.
                            if (jsonObject1.optJSONObject("unity_game_id_check") != null) {
                                String check = jsonObject1.optJSONObject("unity_game_id_check").optString("value");
                                if (!check.equals("0")) {
                                    adConfig.setUnityGameId(adConfig.getUnityGameId());
                                } else {
                                    adConfig.setUnityGameId(getResources().getString(R.string.unity_game_id));
                                }
                            }

                            if (jsonObject1.optJSONObject("app_version_code") != null) {
                                adConfig.setAppVersionCode(jsonObject1.optJSONObject("app_version_code").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("is_preload_ads") != null) {
                                adConfig.setIsPreloadAds(jsonObject1.optJSONObject("is_preload_ads").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("is_adslog") != null) {
                                adConfig.setIsAdsLog(jsonObject1.optJSONObject("is_adslog").optString("value"));
                            }

                            if (jsonObject1.optJSONObject("is_ads_onback") != null) {
                                adConfig.setIsAdsOnBack(jsonObject1.optJSONObject("is_ads_onback").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("app_open_onstart") != null) {
                                adConfig.setAppOpenOnStart(jsonObject1.optJSONObject("app_open_onstart").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("is_app_open_fail") != null) {
                                adConfig.setIsAppOpenFail(jsonObject1.optJSONObject("is_app_open_fail").optString("value"));
                            }

                            // These three runtime flags are reset on every successful parse,
                            // whatever the server sends, so each launch starts with no app-open
                            // load or fallback in progress.
                            adConfig.setSplashAppOpenFallbackTried(false);
                            adConfig.setAppOpenLoading(false);
                            adConfig.setAppOpenFallbackTried(false);

                            if (jsonObject1.optJSONObject("is_interstitial_fail") != null) {
                                adConfig.setIsInterstitialFail(jsonObject1.optJSONObject("is_interstitial_fail").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("is_interstitial_fail_recheck") != null) {
                                adConfig.setIsInterstitialFailRecheck(jsonObject1.optJSONObject("is_interstitial_fail_recheck").optString("value"));
                            }

                            if (jsonObject1.optJSONObject("is_native_fail") != null) {
                                adConfig.setIsNativeFail(jsonObject1.optJSONObject("is_native_fail").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("native_priority") != null) {
                                adConfig.setNativePriority(jsonObject1.optJSONObject("native_priority").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("is_banner_fail") != null) {
                                jsonObject1.optJSONObject("is_banner_fail").optString("value");
                            }
                            if (jsonObject1.optJSONObject("banner_priority") != null) {
                                jsonObject1.optJSONObject("banner_priority").optInt("value");
                            }

                            if (jsonObject1.optJSONObject("ads_gift_ic") != null) {
                                adConfig.setAdsGiftIc(jsonObject1.optJSONObject("ads_gift_ic").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("is_ads_onback_appopen") != null) {
                                adConfig.setIsAdsOnBackAppOpen(jsonObject1.optJSONObject("is_ads_onback_appopen").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("appopen_ads_sequence") != null) {
                                adConfig.setAppOpenAdsSequence(jsonObject1.optJSONObject("appopen_ads_sequence").optString("value"));
                            }

                            if (jsonObject1.optJSONObject("is_appopen_fail_recheck") != null) {
                                adConfig.setIsAppOpenFailRecheck(jsonObject1.optJSONObject("is_appopen_fail_recheck").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("is_inreview") != null) {
                                adConfig.setIsInreview(jsonObject1.optJSONObject("is_inreview").optInt("value"));
                            }

                            if (jsonObject1.optJSONObject("applovin_native") != null) {
                                adConfig.setApplovinNativeId(jsonObject1.optJSONObject("applovin_native").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("is_preload_native_ads") != null) {
                                adConfig.setIsPreloadNativeAds(jsonObject1.optJSONObject("is_preload_native_ads").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("is_show_extra_native") != null) {
                                adConfig.setIsShowExtraNative(jsonObject1.optJSONObject("is_show_extra_native").optInt("value"));
                            }

                            if (jsonObject1.optJSONObject("native_button_color") != null) {
                                adConfig.setNativeButtonColor(jsonObject1.optJSONObject("native_button_color").optString("value"));
                            }
                            if (jsonObject1.optJSONObject("show_rate_screen") != null) {
                                adConfig.setShowRateScreen(jsonObject1.optJSONObject("show_rate_screen").optInt("value"));
                            }

                            if (jsonObject1.optJSONObject("ads_oncall_start") != null) {
                                adConfig.setAdsOnCallStart(jsonObject1.optJSONObject("ads_oncall_start").optInt("value"));
                            }

                            if (jsonObject1.optJSONObject("ads_oncall_end") != null) {
                                adConfig.setAdsOnCallEnd(jsonObject1.optJSONObject("ads_oncall_end").optInt("value"));
                            }

                            if (jsonObject1.optJSONObject("skip_login") != null) {
                                adConfig.setSkipLogin(jsonObject1.optJSONObject("skip_login").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("is_webrtc_new") != null) {
                                adConfig.setIsWebrtcNew(jsonObject1.optJSONObject("is_webrtc_new").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("small_native_bottom") != null) {
                                adConfig.setSmallNativeBottom(jsonObject1.optJSONObject("small_native_bottom").optInt("value"));
                            }
                            if (jsonObject1.optJSONObject("is_qureka_on") != null) {
                                adConfig.setIsQurekaOn(jsonObject1.optJSONObject("is_qureka_on").optInt("value"));
                            }

                        }
                        // An array is set only when present and non-empty; an empty array leaves
                        // the AdConfig default in place.
                        if (jsonObject.optJSONArray("Popup_Ads") != null && jsonObject.optJSONArray("Popup_Ads").length() > 0) {
                            adConfig.setPopupAds(jsonObject.optJSONArray("Popup_Ads"));
                        }
                        if (jsonObject.optJSONArray("Trending_Apps") != null && jsonObject.optJSONArray("Trending_Apps").length() > 0) {
                            adConfig.setTrendingApps(jsonObject.optJSONArray("Trending_Apps"));
                        }
                        Log.e("SplashActivity", "Done Response");

                        // After this call, onPostExecute reads its settings from AdManager.config,
                        // not from this local adConfig.
                        AdManager.init(adConfig, getApplicationContext());
                        // Only the exact value 19 triggers the call below; any other positive
                        // value, or 0 or less, skips it.
                        if (adConfig.getIsInreview() > 0) {
                            if (adConfig.getIsInreview() == 19) {
                                Log.e("SplashActivity", "Is_inreview true -> setDefaultValue");
                                d.e.b.d.a.setDefaultValue();
                            }
                        }
                        // A response that parses but has no "Flags" object still counts as
                        // success, with an AdConfig holding only defaults and any popup or
                        // trending arrays.
                        succeeded = true;
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        succeeded = false;
                        Log.e("SplashActivity", "Api Call Exception: JSONException");
                    }
                } else {
                    succeeded = false;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                succeeded = false;
                Log.e("SplashActivity", "Api Call Exception: ClientProtocolException");
            } catch (IOException e1) {
                e1.printStackTrace();
                succeeded = false;
                Log.e("SplashActivity", "Api Call Exception: IOException");
            } finally {
                // Closing in finally frees the client's connections whether the request returned
                // or threw; an IOException from close is only printed and does not change
                // succeeded.
                try {
                    httpClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public Void doInBackground(String... params) {
            // params is ignored; the task is started with no arguments in onCreate.
            return fetchAdsConfig();
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            Log.e("SplashActivity", "onPostExecute: ");
            if (succeeded) {
                // Each successful launch starts these stored position and priority counters at 0.
                // The failure branch below resets fewer keys and leaves AppOpenAdPosition,
                // RewardAdPosition and Pre_Load_FullscreenAdPosition as they were.
                AdManager.saveInt(activity, "FullscreenAdPosition_OnBackpress", 0);
                AdManager.saveInt(activity, "Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                AdManager.saveInt(activity, "Pre_Load_FullscreenAdPosition", 0);
                AdManager.saveInt(activity, "FullscreenAdPriority", 0);
                AdManager.saveInt(activity, "BannerAdPriority", 0);
                AdManager.saveInt(activity, "NativeAdPriority", 0);
                AdManager.saveInt(activity, "FullscreenAdPosition", 0);
                AdManager.saveInt(activity, "AppOpenAdPosition", 0);
                AdManager.saveInt(activity, "RewardAdPosition", 0);
                AdManager.saveInt(activity, "NativeAdPosition", 0);
                AdManager.saveInt(activity, "BannerAdPosition", 0);
                AdManager.saveInt(activity, "StartCallFullscreenAdPriority", 0);
                AdManager.saveInt(activity, "EndCallFullscreenAdPriority", 0);

                // The new instance is built from the application object and no reference to it is
                // kept here.
                new AppOpenManager(MyApplication.instance);

                // Preloading happens only when isPreloadAds is exactly "1" or "2"; null, "0" or
                // any other value skips it.
                if (AdManager.config != null && AdManager.config.isPreloadAds != null && (AdManager.config.isPreloadAds.equals("1") || AdManager.config.isPreloadAds.equals("2"))) {
                    PreloadAds.loadNextPreload(SplashActivity.this);
                }
                AdConfig config = AdManager.config;
                // Worked example: with isUpdateNew 1, a server appVersionCode of 12 and an
                // installed code of 10, the update dialog is shown and the splash ad is not; with
                // an installed code of 12, the splash ad is shown.
                if (config != null && config.isUpdateNew > 0) {
                    // A newer app version is required: ask for the update instead of continuing
                    if (config.appVersionCode > AdManager.getAppVersionCode(SplashActivity.this.getApplicationContext())) {
                        AdManager.showUpdateDialog(SplashActivity.this);
                    } else {
                        AdManager.showSplashAd(SplashActivity.this);
                    }
                } else {
                    AdManager.showSplashAd(SplashActivity.this);
                }
            } else {
                // The failure path zeroes only ten keys, a subset of the success path's list.
                AdManager.saveInt(activity, "Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                AdManager.saveInt(activity, "FullscreenAdPosition_OnBackpress", 0);
                AdManager.saveInt(activity, "FullscreenAdPriority", 0);
                AdManager.saveInt(activity, "BannerAdPriority", 0);
                AdManager.saveInt(activity, "NativeAdPriority", 0);
                AdManager.saveInt(activity, "FullscreenAdPosition", 0);
                AdManager.saveInt(activity, "NativeAdPosition", 0);
                AdManager.saveInt(activity, "BannerAdPosition", 0);
                AdManager.saveInt(activity, "StartCallFullscreenAdPriority", 0);
                AdManager.saveInt(activity, "EndCallFullscreenAdPriority", 0);

                // Fall back to the bundled default ad configuration
                AdConfig adConfig = new AdConfig();
                adConfig.adsPriority = 3;
                adConfig.adsSequence = "g,f,u";
                adConfig.getStarted = "1";
                adConfig.showNative = "0";
                adConfig.appOpen = "1";
                adConfig.isAdsOnBackAppOpen = 0;
                adConfig.isPreloadAds = "0";
                getResources().getString(R.string.admob_banner_id);
                adConfig.googleNativeId = getResources().getString(R.string.admob_native_id);
                adConfig.googleInterstitialId = getResources().getString(R.string.admob_interstitial_id);
                getResources().getString(R.string.admob_rewarded_id);
                adConfig.googleAppOpenId = getResources().getString(R.string.admob_app_open_id);
                getResources().getString(R.string.facebook_native_banner_id);
                adConfig.facebookNativeId = getResources().getString(R.string.facebook_native_id);
                adConfig.facebookInterstitialId = getResources().getString(R.string.facebook_interstitial_id);
                adConfig.unityGameId = getResources().getString(R.string.unity_game_id);
                // This call gets the activity as its context, while the success path passes the
                // application context.
                AdManager.init(adConfig, SplashActivity.this);

                new AppOpenManager(MyApplication.instance);

                AdManager.showSplashAd(SplashActivity.this);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // applySavedLanguage comes from BaseActivity; any exception it throws is printed and
            // ignored, so the update check below still runs.
            applySavedLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdManager.config != null && AdManager.config.isUpdateNew > 0) {
            if (AdManager.config.appVersionCode > AdManager.getAppVersionCode(getApplicationContext())) {
                AdManager.showUpdateDialog(this);
            }
        }
    }
}
