package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.solvevia.livevideocallscreen.activity.*;
import com.solvevia.livevideocallscreen.adsmanage.AppOpenManager;
import com.unity3d.ads.UnityAds;

import ads.manager.AdManager;

import gallery.app.silicon.photosvideo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.StubBackend;

/** Job 11: the ads layer, through the ad stand-ins. */
public class AdsTest extends AppTestBase {

    static void flags(Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            StubBackend.flag((String) kv[i], kv[i + 1]);
        }
    }

    static List<String> shown() {
        List<String> ids = new ArrayList<>();
        ShadowLog.getLogsForTag("AdShow").forEach(l -> ids.add(l.msg));
        return ids;
    }

    static TermsOfUseActivity terms() {
        launch();
        return next(TermsOfUseActivity.class);
    }

    static EnterNameActivity agree(TermsOfUseActivity t) {
        click(t.getWindow().getDecorView(), R.id.txt_btn_agree);
        return next(EnterNameActivity.class);
    }

    static void nameNext(EnterNameActivity e) {
        ((EditText) e.findViewById(R.id.ET_Name)).setText("Ann");
        click(e.getWindow().getDecorView(), R.id.tv_next);
    }

    static String store() {
        return nextStarted().getData().getQueryParameter("id");
    }

    static LinearLayout slot(Activity a) {
        run(200);
        return a.findViewById(R.id.adsLayout);
    }

    @Test
    public void navigationInterstitialShowsEveryNthTimeThenNextScreenOpens() {
        flags("ads_priority", 2, "app_open_onstart", 0);
        EnterNameActivity e = agree(terms());
        assertTrue(shown().isEmpty());
        nameNext(e);
        next(EnterBirthdateActivity.class);
        assertEquals(List.of("ca-app-pub-test/interstitial"), shown());
        assertNull(dialog());
    }

    @Test
    public void startAndEndCallAdsThenCallOpensAndFinishes() {
        flags("ads_oncall_start", 1, "ads_oncall_end", 1, "show_rate_screen", 0, "ads_priority", 0, "app_open_onstart", 0);
        terms();
        MainActivity m = open(MainActivity.class, new Intent());
        m.getSharedPreferences("my_pref_av", 0).edit().putBoolean("isFreshApp", false).commit();
        click(m.getWindow().getDecorView(), R.id.iv_start_call);
        AgoraVideoCallActivity call = next(AgoraVideoCallActivity.class);
        call.onBackPressed();
        waitFor("call screen to finish", call::isFinishing);
        assertEquals(List.of("ca-app-pub-test/interstitial", "fb-test-interstitial"), shown());
    }

    @Test
    public void preloadModeShowsThePreloadedAdOfIndexedLabel() {
        flags("is_preload_ads", "1", "ads_sequence", "g1,f", "google_interstitial", "ca-app-pub-1/a@ca-app-pub-1/b", "ads_priority", 1, "app_open_onstart", 0, "is_ads_onback", 0);
        TermsOfUseActivity t = terms();
        nameNext(agree(t));
        assertTrue(t.isFinishing());
        next(EnterBirthdateActivity.class);
        assertEquals(List.of("ca-app-pub-1/b", "fb-test-interstitial"), shown());
    }

    @Test
    public void preloadMissFallsBackThroughBothFailMaps() {
        flags("is_preload_ads", "2", "ads_sequence", "gs", "google_interstitial", "nofill", "facebook_interstitial", "fb-nofill",
                "is_interstitial_fail", "gs-fs", "is_interstitial_fail_recheck", "fs-a", "ads_priority", 1, "app_open_onstart", 0);
        agree(terms());
        assertEquals(List.of("applovin-test-interstitial"), shown());
    }

    @Test
    public void preloadedUnityAdThatFailsToShowStillOpensTheNextScreen() {
        flags("is_preload_ads", "1", "ads_sequence", "u,g", "is_ads_onback", 1, "ads_priority", 1, "app_open_onstart", 0);
        TermsOfUseActivity t = terms();
        run(200);
        AboutActivity a = open(AboutActivity.class, new Intent());
        a.onBackPressed(); // the back-press ad shows the Unity placement that the preload also holds
        waitFor("About to finish", a::isFinishing);
        agree(t);
    }

    @Test
    public void backPressUnityAdThatFailsToShowStillFinishesTheScreen() {
        flags("is_preload_ads", "1", "ads_sequence", "u,g", "is_ads_onback", 1, "ads_priority", 1, "app_open_onstart", 0);
        TermsOfUseActivity t = terms();
        run(200);
        agree(t); // the navigation ad shows the Unity placement that the back-press loader also holds
        AboutActivity a = open(AboutActivity.class, new Intent());
        a.onBackPressed();
        waitFor("About to finish", a::isFinishing);
    }

    @Test
    public void loadingDialogTimesOutAndNextScreenOpens() throws Exception {
        java.lang.reflect.Field f = UnityAds.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.set(null, false);
        flags("ads_sequence", "u", "unity_game_id", "nofill", "ads_priority", 1, "app_open_onstart", 0);
        TermsOfUseActivity t = terms();
        click(t.getWindow().getDecorView(), R.id.txt_btn_agree);
        run(1000);
        assertNotNull(dialog());
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(dialog());
        next(EnterNameActivity.class);
        assertTrue(shown().isEmpty());
    }

    @Test
    public void backButtonAdFullscreenThenAppOpenThenScreenFinishes() {
        flags("is_preload_ads", "1", "ads_sequence", "u", "is_ads_onback", 1, "is_ads_onback_appopen", 2,
                "google_app_open", "ca-app-pub-1/x@ca-app-pub-1/y", "app_open_onstart", 0);
        terms();
        run(200);
        for (int i = 0; i < 2; i++) {
            AboutActivity a = open(AboutActivity.class, new Intent());
            a.onBackPressed();
            waitFor("About to finish", a::isFinishing);
        }
        assertEquals(List.of("Interstitial_Android", "ca-app-pub-1/x"), shown());
    }

    @Test
    public void appOpenAtLaunchFallsBackTwiceThenTermsOpen() {
        flags("appopen_ads_sequence", "gs", "google_app_open", "nofill", "is_app_open_fail", "gs-gs", "is_appopen_fail_recheck", "gs-g");
        SplashActivity s = launch();
        next(TermsOfUseActivity.class);
        assertTrue(s.isFinishing());
        assertEquals(List.of("ca-app-pub-test/app-open"), shown());
    }

    @Test
    public void appOpenShowsOnReturnToForeground() {
        flags("app_open_onstart", 0);
        terms();
        waitFor("app-open ad to load", () -> AppOpenManager.appOpenAd != null);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        run(100);
        assertEquals(List.of("ca-app-pub-test/app-open"), shown());
        assertFalse(AppOpenManager.isShowing);
    }

    @Test
    public void nativeSlotsShowPreloadedAdThenFallback() {
        flags("show_native", "g,fs", "facebook_native", "nofill", "is_native_fail", "fs-a", "app_open_onstart", 0);
        terms();
        assertTrue(texts(slot(open(SettingActivity.class, new Intent()))).contains("Google native ad"));
        assertTrue(texts(slot(open(AboutActivity.class, new Intent()))).contains("AppLovin native ad"));
    }

    @Test
    public void nativeSlotShownAgainHoldsOnlyTheNewAd() {
        flags("show_native", "g,f", "app_open_onstart", 0);
        terms();
        SettingActivity s = open(SettingActivity.class, new Intent());
        for (String text : List.of("Facebook native ad", "Google native ad")) {
            AdManager.loadNativeAd(s, slot(s), "SMALL", false);
            assertEquals(1, slot(s).getChildCount());
            assertTrue(texts(slot(s)).contains(text));
        }
    }

    @Test
    public void bannerSlotsFillOrHideTheirContainer() {
        flags("show_native", "as,fs", "facebook_native", "nofill", "applovin_native", "nofill", "is_native_fail", "fs-a", "app_open_onstart", 0);
        terms();
        assertTrue(texts(slot(open(EnterNameActivity.class, new Intent()))).contains("AppLovin native ad"));
        assertEquals(View.GONE, slot(open(EnterNameActivity.class, new Intent())).getVisibility());
    }

    @Test
    public void houseAdPopupOpensStoreAndRateDialogShowsEveryNthTimeUntilRated() {
        flags("show_rate", 2, "app_open_onstart", 0);
        StubBackend.config.getAsJsonArray("Popup_Ads").remove(2);
        StubBackend.config.getAsJsonArray("Popup_Ads").remove(1);
        terms();
        open(MainActivity.class, new Intent());
        assertTrue(texts(dialog().findViewById(R.id.mainView)).contains("Photo Editor Pro"));
        click(dialog().findViewById(R.id.mainView), R.id.mainView);
        assertNull(dialog());
        assertEquals("com.stubstudio.photoeditor", store());
        open(SettingActivity.class, new Intent());
        assertNull(dialog());
        open(SettingActivity.class, new Intent());
        click(dialog().findViewById(R.id.ivRateApp), R.id.ivRateApp);
        assertEquals("gallery.app.silicon.photosvideo", store());
        open(SettingActivity.class, new Intent());
        open(SettingActivity.class, new Intent());
        assertNull(dialog());
    }

    @Test
    public void updateDialogOpensStoreOrContinuesToTerms() {
        flags("is_update_new", 2, "app_version_code", 5, "app_open_onstart", 0);
        launch();
        waitFor("update dialog", () -> dialog() != null);
        View d = dialog().getWindow().getDecorView();
        click(d, R.id.tv_update);
        assertEquals("gallery.app.silicon.photosvideo", store());
        click(d, R.id.tv_cancel);
        next(TermsOfUseActivity.class);
    }
}
