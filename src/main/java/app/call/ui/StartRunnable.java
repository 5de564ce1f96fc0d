package app.call.ui;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import app.call.video.signaling.CallManager;

import org.webrtc.MediaConstraints;

public class StartRunnable implements Runnable {

    public final WebrtcVideoCallActivity activity;

    public StartRunnable(WebrtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CallManager callManager = CallManager.getInstance();
        if (!callManager.isStarted && activity.isCallStarted && callManager.isChannelReady) {
            activity.createPeerConnection();
            callManager.isStarted = true;
            if (callManager.isInitiator) {
                activity.peerConnection.createOffer(new LocalDescriptionObserver(activity, "localCreateOffer"), new MediaConstraints());
            }
        }
    }
}
