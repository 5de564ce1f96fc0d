package app.call.video.signaling;

import android.util.Log;

import java.util.Arrays;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import io.socket.emitter.Emitter;

public class NoUserFoundListener implements Emitter.Listener, Runnable {

    public final WebrtcVideoCallActivity activity;

    public NoUserFoundListener(WebrtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "nouserfound: " + Arrays.toString(args));
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (!activity.isCallEnded) {
            activity.leaveChannel();
            activity.closeConnection();
        }
    }
}
