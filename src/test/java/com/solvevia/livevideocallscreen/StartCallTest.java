package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;
import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;
import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import ads.manager.AdManager;
import app.video.chat.api.ApiConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import gallery.app.silicon.photosvideo.R;
import stubs.backend.StubBackend;

/** Job 5: starting a call. */
public class StartCallTest extends AppTestBase {

    /** Splash fetches the configuration (call ads off unless given), then MainActivity as the profile path opens it. */
    static ActivityController<MainActivity> main(Object... flags) {
        StubBackend.flag("ads_priority", 0);
        StubBackend.flag("ads_oncall_start", 0);
        StubBackend.flag("ads_oncall_end", 0);
        StubBackend.config.remove("Popup_Ads");
        for (int i = 0; i < flags.length; i += 2) {
            StubBackend.flag((String) flags[i], flags[i + 1]);
        }
        launch();
        next(TermsOfUseActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        AdManager.saveBoolean(main.get(), "isFreshApp", false);
        return main;
    }

    /** Taps "start call" and returns the screen the app starts. */
    static Intent start(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.iv_start_call);
        Intent[] started = new Intent[1];
        waitFor("the call screen to be started", () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startCallOpensAgoraWithTheRemoteConfiguredApi() {
        assertEquals(AgoraVideoCallActivity.class.getName(), screen(start(main().get())));
        assertEquals(StubBackend.URL + "agora/api.php", ApiConfig.agoraApiUrl);
    }

    @Test
    public void isWebrtcNewOpensWebrtcWithTheRemoteConfiguredApi() {
        assertEquals(WebrtcVideoCallActivity.class.getName(), screen(start(main("is_webrtc_new", 1).get())));
        assertEquals(StubBackend.URL + "webrtc/", ApiConfig.webrtcBaseUrl);
    }

    @Test
    public void startCallAdRunsEveryNthCall() {
        MainActivity main = main("ads_oncall_start", 2).get();
        start(main);
        assertNull(AdManager.adDialog);
        assertEquals(AgoraVideoCallActivity.class.getName(), screen(start(main)));
        assertNotNull(AdManager.adDialog);
    }

    @Test
    public void failedRemoteConfigFetchShowsTheErrorToast() {
        MainActivity main = main().get();
        StubBackend.setFailing(true);
        click(main.getWindow().getDecorView(), R.id.iv_start_call);
        waitFor("the error toast", () -> "oops, something went wrong, please try later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
