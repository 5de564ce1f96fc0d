package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

import org.webrtc.VideoTrack;

public class AddTrackRunnable implements Runnable {

    public final WebrtcVideoCallActivity activity;
    public final VideoTrack videoTrack;

    public AddTrackRunnable(WebrtcVideoCallActivity activity, VideoTrack videoTrack) {
        this.activity = activity;
        this.videoTrack = videoTrack;
    }

    @Override
    public void run() {
        videoTrack.addSink(activity.remoteRenderer);
        activity.connectingLayout.setVisibility(View.GONE);
        activity.callConnectedLayout.setVisibility(View.VISIBLE);
        activity.localRenderer.setVisibility(View.VISIBLE);
    }
}
