package app.call.ui;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

public class TimeoutRunnable implements Runnable {

    public final WebrtcVideoCallActivity activity;

    public TimeoutRunnable(WebrtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isCallEnded) {
            activity.leaveChannel();
            activity.closeConnection();
        }
    }
}
