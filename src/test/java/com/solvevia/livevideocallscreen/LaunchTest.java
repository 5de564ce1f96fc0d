package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.SplashActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

import ads.manager.AdManager;
import gallery.app.silicon.photosvideo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.backend.StubBackend;

/** Job 1: launch. */
public class LaunchTest extends AppTestBase {

    @Test
    public void splashFetchesTheConfigurationAndOpensTermsOfUse() {
        StubBackend.flag("ads_priority", 7);
        SplashActivity splash = launch();
        next(TermsOfUseActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(7, AdManager.config.adsPriority);
        assertEquals(3, AdManager.config.trendingApps.length());
        assertTrue(ShadowLog.getLogsForTag("OnlyAdsCallMethod").stream().anyMatch(l -> l.msg.contains("close ad app_open_onstart")));
    }

    @Test
    public void withoutNetworkTheNoConnectionDialogsOkClosesTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        Dialog dialog = dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.no_connection_title)));
        click(dialog.getWindow().getDecorView(), R.id.tvOk);
        assertTrue(splash.isFinishing());
        run(1000);
        assertNull(nextStarted());
    }

    @Test
    public void failedFetchUsesTheBundledDefaultsAndGoesOn() {
        StubBackend.setFailing(true);
        launch();
        next(TermsOfUseActivity.class);
        assertEquals("g,f,u", AdManager.config.adsSequence);
        assertEquals(0, AdManager.config.trendingApps.length());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseCancelGoesOn() {
        StubBackend.flag("app_version_code", 99);
        StubBackend.flag("is_update_new", 2);
        launch();
        waitFor("update dialog", () -> dialog() != null);
        click(dialog().getWindow().getDecorView(), R.id.tv_cancel);
        next(TermsOfUseActivity.class);
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() {
        StubBackend.flag("app_version_code", 99);
        StubBackend.flag("is_update_new", 1);
        SplashActivity splash = launch();
        waitFor("update dialog", () -> dialog() != null);
        View root = dialog().getWindow().getDecorView();
        assertFalse(root.findViewById(R.id.tv_cancel).isShown());
        click(root, R.id.tv_update);
        assertEquals("com.android.vending", nextStarted().getPackage());
        run(1000);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void afterALanguageRestartMainActivityOpens() {
        Context app = RuntimeEnvironment.getApplication();
        AdManager.saveBoolean(app, "RESTART", true);
        launch();
        next(MainActivity.class);
        assertFalse(app.getSharedPreferences("my_pref_av", 0).getBoolean("RESTART", true));
    }
}
