/*
 * Handles a locally created session description in the WebRTC call screen. It applies the
 * description to the peer connection as the local description and then sends it through the
 * signaling manager to the other side.
 */
package app.call.ui;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import app.call.video.signaling.CallManager;
import app.call.video.signaling.CustomSdpObserver;

import org.webrtc.SessionDescription;

public class LocalDescriptionObserver extends CustomSdpObserver {

    public final WebrtcVideoCallActivity activity;

    public LocalDescriptionObserver(WebrtcVideoCallActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        // Setting the local description gets its own observer, named for this step, so its outcome
        // is reported apart from the creation step.
        activity.peerConnection.setLocalDescription(new CustomSdpObserver("localSetLocalDesc"), sessionDescription);
        CallManager.getInstance().sendSessionDescription(sessionDescription);
    }
}
