package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.SettingActivity;
import com.solvevia.livevideocallscreen.activity.SplashActivity;
import com.solvevia.livevideocallscreen.adsmanage.AppOpenManager;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;
import ads.preload.PreloadAds;
import app.ads.backpress.BackPressAdLoader;
import app.ads.nativeloader.NativeAdPreloader;
import app.call.video.signaling.CallManager;
import app.video.chat.api.ApiConfig;
import app.video.chat.api.ApiResponse;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.StubBackend;

/** Runs the app as Android would, against the stub backend: screens are created when the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        StubBackend.start();
        StubBackend.reset();
        // a device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2b7d1e4c60");
        freshProcess();
    }

    /** Each test is a new run of the app: the app's static state starts as in a new process. */
    static void freshProcess() {
        AdManager.cancelTimer();
        AdManager.config = null;
        AdManager.adDialog = null;
        AdManager.adCounter = 0;
        AdManager.adReady = false;
        AdManager.initialized = false;
        AppOpenManager.isShowing = false;
        AppOpenManager.isFetching = false;
        AppOpenManager.appOpenAd = null;
        BackButtonAdManager.adShowing = false;
        BackButtonAdManager.adLoaded = false;
        BackButtonAdManager.adDismissed = false;
        BackButtonAdManager.adPending = false;
        PreloadAds.googleInterstitial = null;
        PreloadAds.facebookInterstitial = null;
        PreloadAds.applovinInterstitial = null;
        PreloadAds.unityAdReady = false;
        BackPressAdLoader.googleInterstitialAd = null;
        BackPressAdLoader.facebookInterstitialAd = null;
        BackPressAdLoader.applovinInterstitialAd = null;
        BackPressAdLoader.unityAdLoaded = false;
        NativeAdPreloader.loadedAd = null;
        NativeAdPreloader.lastSequence = "";
        ApiConfig.webrtcBaseUrl = "";
        ApiConfig.agoraApiUrl = "";
        ApiConfig.activityResumed = false;
        ApiResponse.userStatus = "";
        ApiResponse.blockTitle = "";
        ApiResponse.blockMessage = "";
        ApiResponse.blockButtonText = "";
        ApiResponse.externalUrl = "";
        CallManager.instance = null;
        CallManager.channel = "";
        CallManager.roomName = "";
        MainActivity.instance = null;
        SettingActivity.instance = null;
    }

    /** Lets the app run (main looper, its clock and the background threads) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            step();
        }
    }

    /** Lets the app run for the given time of its clock. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 20) {
            step();
        }
    }

    static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity the app starts, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity, checks which, and creates it as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName() + " to be started", () -> (started[0] = nextStarted()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return open(expected, started[0]);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        view.performClick();
        step();
    }

    /** The texts a user sees in a view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
