package app.call.video.signaling;

import android.util.Log;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import io.socket.emitter.Emitter;

public class CreatedListener implements Emitter.Listener {

    public final CallManager callManager;
    public final WebrtcVideoCallActivity activity;

    public CreatedListener(CallManager callManager, WebrtcVideoCallActivity activity) {
        this.callManager = callManager;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "created: " + args[0]);
        callManager.isInitiator = true;
        CallManager.channel = (String) args[0];
    }
}
