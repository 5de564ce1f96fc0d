package com.solvevia.livevideocallscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.RateAppActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;
import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.call.ui.ReportUserDialogFragment;
import app.call.video.signaling.CallManager;
import app.video.chat.rtc.ApiClientHolder;
import gallery.app.silicon.photosvideo.R;
import io.socket.client.IO;
import io.socket.client.Socket;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.backend.Signalling;
import stubs.backend.Stranger;
import stubs.backend.StubBackend;

/** Job 7: the WebRTC call. */
public class WebrtcCallTest extends AppTestBase {

    static ActivityController<WebrtcVideoCallActivity> screen;

    static WebrtcVideoCallActivity call() {
        StubBackend.flag("is_webrtc_new", 1);
        StubBackend.flag("ads_oncall_start", 0);
        StubBackend.flag("ads_oncall_end", 0);
        launch();
        next(TermsOfUseActivity.class);
        open(MainActivity.class, new Intent()).fetchConfigAndStartCall();
        Intent[] i = {null};
        waitFor("the call screen", () -> (i[0] = nextStarted()) != null);
        assertEquals(WebrtcVideoCallActivity.class.getName(), i[0].getComponent().getClassName());
        return (screen = Robolectric.buildActivity(WebrtcVideoCallActivity.class, i[0]).setup()).get();
    }

    // Android destroys a finished screen: so does the test, leaving no call behind.
    @After
    public void destroy() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    static WebrtcVideoCallActivity connected() {
        WebrtcVideoCallActivity call = call();
        waitFor("the call to connect", () -> call.callConnectedLayout.getVisibility() == View.VISIBLE);
        return call;
    }

    // The room the backend gives the next call, taken by the test's own phones.
    static Socket[] occupy(int phones) throws Exception {
        StubBackend.stranger(false);
        String r = new JSONObject(new String(new URL(StubBackend.URL + "webrtc/get_ice_servers.php?unique_id=t").openStream().readAllBytes())).getString("room_id");
        String room = "room-" + (Integer.parseInt(r.substring(5)) + 1);
        Socket[] s = new Socket[phones];
        IO.Options o = new IO.Options();
        o.forceNew = true;
        for (int i = 0; i < phones; i++) {
            s[i] = IO.socket("http://127.0.0.1:" + (StubBackend.PORT + 1), o).connect();
            s[i].emit("create or join", room);
            int n = i + 1;
            waitFor("phone in room", () -> Signalling.size(room) == n);
        }
        return s;
    }

    @Test
    public void webrtcCallConnectsMutesSwitchesCameraAndEnds() {
        WebrtcVideoCallActivity call = connected();
        String room = CallManager.roomName;
        assertEquals(room, CallManager.channel);
        assertEquals(View.VISIBLE, call.localRenderer.getVisibility());
        assertEquals(2, Signalling.size(room));
        click(call.callConnectedLayout, R.id.muteAudio);
        assertTrue(call.audioManager.isMicrophoneMute());
        click(call.callConnectedLayout, R.id.switchCamera);
        click(call.callConnectedLayout, R.id.btnCallEnd);
        waitFor("the call to end", () -> call.isFinishing() && StubBackend.leaves.size() == 1 && Signalling.size(room) == 0);
        assertEquals(room, StubBackend.leaves.get(0).get("channel"));
        assertFalse(call.audioManager.isMicrophoneMute());
        assertNull(nextStarted());
    }

    @Test
    public void endedCallReleasesItsMedia() {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        WebrtcVideoCallActivity call = connected();
        // the thread of the call's PeerConnectionFactory
        Set<Thread> factory = new HashSet<>(Thread.getAllStackTraces().keySet());
        factory.removeIf(t -> before.contains(t) || !t.getName().equals("signaling_thread"));
        assertEquals(1, factory.size());
        click(call.callConnectedLayout, R.id.btnCallEnd);
        waitFor("the call to end", call::isFinishing);
        destroy();
        waitFor("the factory to be released", () -> !factory.iterator().next().isAlive());
    }

    @Test
    public void failedServerFetchEndsTheCall() {
        ApiClientHolder.instance = new ApiClientHolder();
        ApiClientHolder.instance.retrofit = new Retrofit.Builder().baseUrl(StubBackend.URL + "none/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        try {
            WebrtcVideoCallActivity call = call();
            waitFor("the call to end", call::isFinishing);
        } finally {
            ApiClientHolder.instance = null;
        }
    }

    @Test
    public void reportFromTheDialogEndsTheCall() {
        WebrtcVideoCallActivity call = connected();
        click(call.callConnectedLayout, R.id.ly_report);
        ReportUserDialogFragment report = (ReportUserDialogFragment) call.getSupportFragmentManager().findFragmentByTag("report_user_dialog_fragment");
        report.pornographicRadio.performClick();
        report.reportButton.performClick();
        waitFor("the report", call::isFinishing);
        Map<String, String> p = StubBackend.reports.get(0);
        assertEquals(CallManager.roomName, p.get("channel"));
        assertEquals(report.pornographicRadio.getText().toString(), p.get("reason"));
        assertEquals("User reported successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockAfterConfirmationEndsTheCallWithTheRateScreen() {
        StubBackend.flag("show_rate_screen", 1);
        WebrtcVideoCallActivity call = connected();
        click(call.callConnectedLayout, R.id.ly_block);
        click(dialog().getWindow().getDecorView(), R.id.tv_no);
        assertNull(dialog());
        click(call.callConnectedLayout, R.id.ly_block);
        click(dialog().getWindow().getDecorView(), R.id.tv_yes);
        next(RateAppActivity.class);
        assertTrue(call.isFinishing());
        assertEquals(1, StubBackend.blocks.size());
        assertTrue(StubBackend.blocked.contains("stranger-" + CallManager.roomName));
    }

    @Test
    public void strangerHangingUpEndsTheCall() {
        WebrtcVideoCallActivity call = connected();
        Stranger.hangUpWebrtc();
        waitFor("the call to end", call::isFinishing);
        assertTrue(call.isCallEnded);
        assertTrue(StubBackend.leaves.isEmpty());
    }

    @Test
    public void noUserFoundEndsTheCallBeforeTheTimeout() throws Exception {
        StubBackend.stranger(false);
        WebrtcVideoCallActivity call = call();
        // the app's clock stands still: only the signalling server's "nouserfound" can end the call
        for (long end = System.currentTimeMillis() + 20000; !(call.isFinishing() && StubBackend.leaves.size() == 1) && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
        assertEquals(CallManager.roomName, StubBackend.leaves.get(0).get("channel"));
    }

    @Test
    public void fullRoomEndsTheCallAtTheTimeout() throws Exception {
        Socket[] phones = occupy(2);
        WebrtcVideoCallActivity call = call();
        run(7000);
        assertFalse(call.isFinishing());
        waitFor("the timeout", () -> call.isFinishing() && StubBackend.leaves.size() == 1);
        assertEquals(2, Signalling.size(CallManager.roomName));
        for (Socket s : phones) s.disconnect();
    }

    @Test
    public void joiningARoomAnswersTheOfferAndBackEndsTheCall() throws Exception {
        Socket phone = occupy(1)[0];
        List<String> got = new CopyOnWriteArrayList<>();
        phone.on("join", a -> phone.emit("message", new JSONObject(Map.of("type", "offer", "sdp", "v=0\r\nm=video 9 RTP 96\r\na=msid:s v\r\n"))));
        phone.on("message", a -> {
            got.add(((JSONObject) a[0]).optString("type"));
            phone.emit("message", new JSONObject(Map.of("type", "candidate", "label", 0, "id", "0", "candidate", "candidate:1 1 udp 1 127.0.0.1 5 typ host")));
        });
        WebrtcVideoCallActivity call = connected();
        waitFor("the answer", () -> got.contains("answer"));
        assertFalse(CallManager.getInstance().isInitiator);
        call.onBackPressed();
        waitFor("the call to end", () -> call.isFinishing() && StubBackend.leaves.size() == 1);
        phone.disconnect();
    }
}
