package app.call.video.signaling;

import android.util.Log;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

public class MessageListener implements Emitter.Listener {

    public final CallManager callManager;
    public final WebrtcVideoCallActivity activity;

    public MessageListener(CallManager callManager, WebrtcVideoCallActivity activity) {
        this.callManager = callManager;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "message: " + args[0]);
        if (!(args[0] instanceof JSONObject)) {
            return;
        }
        JSONObject data = (JSONObject) args[0];
        String type = data.optString("type");
        if (type.equals("offer")) {
            activity.onOfferReceived(data);
        } else if (type.equals("answer") && callManager.isStarted) {
            activity.applyRemoteDescription(data);
        } else if (type.equals("candidate") && callManager.isStarted) {
            activity.addRemoteIceCandidate(data);
        } else if (type.equals("bye")) {
            new ByeListener(activity).call(args);
        }
    }
}
