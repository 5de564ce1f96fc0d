package app.call.video.signaling;

import android.util.Log;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import io.socket.emitter.Emitter;

public class JoinListener implements Emitter.Listener {

    public final CallManager callManager;
    public final WebrtcVideoCallActivity activity;

    public JoinListener(CallManager callManager, WebrtcVideoCallActivity activity) {
        this.callManager = callManager;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "join: " + args[0]);
        callManager.isChannelReady = true;
        CallManager.channel = (String) args[0];
        activity.tryToStart();
    }
}
