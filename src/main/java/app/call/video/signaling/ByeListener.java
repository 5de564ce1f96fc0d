package app.call.video.signaling;

import android.util.Log;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import io.socket.emitter.Emitter;

public class ByeListener implements Emitter.Listener, Runnable {

    public final WebrtcVideoCallActivity activity;

    public ByeListener(WebrtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "bye: remote hung up");
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (!activity.isCallEnded) {
            activity.closeConnection();
        }
    }
}
