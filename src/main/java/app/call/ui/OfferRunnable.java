package app.call.ui;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import app.call.video.signaling.CallManager;
import app.call.video.signaling.CustomSdpObserver;

import org.webrtc.MediaConstraints;
import org.webrtc.SessionDescription;

public class OfferRunnable implements Runnable {

    public final WebrtcVideoCallActivity activity;
    public final String sdp;

    public OfferRunnable(WebrtcVideoCallActivity activity, String sdp) {
        this.activity = activity;
        this.sdp = sdp;
    }

    @Override
    public void run() {
        CallManager callManager = CallManager.getInstance();
        if (!callManager.isInitiator && !callManager.isStarted) {
            new StartRunnable(activity).run();
        }
        activity.peerConnection.setRemoteDescription(new CustomSdpObserver("localSetRemote"),
                new SessionDescription(SessionDescription.Type.OFFER, sdp));
        activity.peerConnection.createAnswer(new LocalDescriptionObserver(activity, "localCreateAns"), new MediaConstraints());
    }
}
