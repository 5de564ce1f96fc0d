package app.call.ui;

import android.widget.Toast;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class PermissionDeniedRunnable implements Runnable {

    public final AgoraVideoCallActivity activity;
    public final String message;

    public PermissionDeniedRunnable(AgoraVideoCallActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
