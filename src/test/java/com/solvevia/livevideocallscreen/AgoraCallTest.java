package com.solvevia.livevideocallscreen;

import static com.solvevia.livevideocallscreen.StartCallTest.main;
import static com.solvevia.livevideocallscreen.StartCallTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;
import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.RateAppActivity;

import ads.manager.AdManager;
import app.video.chat.api.ApiResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import gallery.app.silicon.photosvideo.R;
import stubs.backend.Stranger;
import stubs.backend.StubBackend;

/** Job 6: the Agora call. */
public class AgoraCallTest extends AppTestBase {

    static AgoraVideoCallActivity call(MainActivity main, boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AgoraVideoCallActivity.PERMISSIONS);
        }
        return open(AgoraVideoCallActivity.class, start(main));
    }

    static AgoraVideoCallActivity joined(MainActivity main) {
        AgoraVideoCallActivity call = call(main, true);
        waitFor("the stranger's video", () -> call.remoteVideoContainer.getChildCount() == 1);
        return call;
    }

    static void ended(AgoraVideoCallActivity call, String toast) {
        waitFor("the call to end", call::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agoraCallJoinsTheStrangerMutesSwitchesCameraAndEndsBackToMain() {
        AgoraVideoCallActivity call = joined(main().get());
        assertEquals(View.VISIBLE, call.controlPanel.getVisibility());
        assertTrue(texts(call.getWindow().getDecorView()).contains("Report"));
        click(call.controlPanel, R.id.btn_mute);
        assertTrue(call.audioMuted);
        assertEquals(R.drawable.ic_micropone_off, shadowOf(call.muteButton.getDrawable()).getCreatedFromResId());
        click(call.controlPanel, R.id.btn_switch_camera);
        String channel = ApiResponse.channelName;
        click(call.controlPanel, R.id.btn_call);
        waitFor("the leave", () -> ApiResponse.channelName.isEmpty());
        assertEquals(channel, StubBackend.leaves.get(0).get("channel"));
        assertTrue(call.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void strangerLeavingEndsTheCall() {
        AgoraVideoCallActivity call = joined(main().get());
        Stranger.leaveAgora(ApiResponse.channelName);
        waitFor("the call to end", call::isFinishing);
    }

    @Test
    public void reportDialogWantsAReasonThenReportsAndEndsTheCall() {
        AgoraVideoCallActivity call = joined(main().get());
        click(call.reportLayout, R.id.ly_report);
        View dialog = ((DialogFragment) call.getSupportFragmentManager().findFragmentByTag("report_user_dialog_fragment")).getView();
        click(dialog, R.id.btn_report);
        assertEquals("Select one option from above to report user", ShadowToast.getTextOfLatestToast());
        click(dialog, R.id.rd_spam_ads_and_bot);
        click(dialog, R.id.btn_report);
        ended(call, "User reported successfully");
        Map<String, String> report = StubBackend.reports.get(0);
        assertEquals(((TextView) dialog.findViewById(R.id.rd_spam_ads_and_bot)).getText(), report.get("reason"));
        assertEquals(AdManager.getDeviceId(call), report.get("unique_id"));
    }

    @Test
    public void reportDialogDoesNotOutliveARecreatedScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AgoraVideoCallActivity.PERMISSIONS);
        ActivityController<AgoraVideoCallActivity> screen = Robolectric.buildActivity(AgoraVideoCallActivity.class, start(main().get())).setup();
        click(screen.get().reportLayout, R.id.ly_report);
        screen.recreate();
        step();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("report_user_dialog_fragment"));
    }

    @Test
    public void quickReasonReportsTheStranger() {
        AgoraVideoCallActivity call = joined(main().get());
        click(call.flagMessageLayout, R.id.txt_pornographic);
        ended(call, "User reported successfully");
        assertEquals(call.pornographicText.getText(), StubBackend.reports.get(0).get("reason"));
    }

    @Test
    public void blockAfterConfirmationBlocksTheStranger() {
        AgoraVideoCallActivity call = joined(main().get());
        click(call.blockLayout, R.id.ly_block);
        click(dialog().getWindow().getDecorView(), R.id.tv_no);
        assertNull(dialog());
        click(call.blockLayout, R.id.ly_block);
        click(dialog().getWindow().getDecorView(), R.id.tv_yes);
        ended(call, "User blocked successfully");
        assertEquals(ApiResponse.channelName, StubBackend.blocks.get(0).get("channel"));
        assertFalse(StubBackend.blocked.isEmpty());
    }

    @Test
    public void everyNthCallEndsWithTheAdThenTheRateScreen() {
        MainActivity main = main("show_rate_screen", 2, "ads_oncall_end", 2).get();
        for (int n = 1; n <= 4; n++) {
            AgoraVideoCallActivity call = joined(main);
            call.onBackPressed();
            int calls = n;
            // the call ends once: the stranger leaving after the app does not end it again
            waitFor("the leave", () -> StubBackend.leaves.size() == calls);
            run(500);
            if (n == 1) {
                assertNull(AdManager.adDialog);
            } else if (n == 2) {
                assertNotNull(AdManager.adDialog);
            }
            if (n % 2 == 1) {
                assertNull(nextStarted());
            } else {
                next(RateAppActivity.class);
            }
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void refusedPermissionsShowTheMessageAndCloseTheScreen() {
        AgoraVideoCallActivity call = call(main().get(), false);
        waitFor("the permission request", () -> shadowOf(call).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(call).getLastRequestedPermission();
        call.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1, 0});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Need permissions"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void userBlockedByTheBackendSeesTheBlockedDialogOnMain() {
        ActivityController<MainActivity> main = main();
        StubBackend.blocked.add(AdManager.getDeviceId(main.get()));
        AgoraVideoCallActivity call = call(main.get(), true);
        waitFor("the call screen to close", call::isFinishing);
        main.pause().resume();
        Dialog dialog = dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("You are blocked"));
    }
}
