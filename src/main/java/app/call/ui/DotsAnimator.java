package app.call.ui;

import android.os.Handler;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class DotsAnimator implements Runnable {

    public final AgoraVideoCallActivity activity;
    public final Handler handler;
    public int dotCount;

    public DotsAnimator(AgoraVideoCallActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        dotCount = 0;
    }

    @Override
    public void run() {
        dotCount++;
        if (dotCount == 1) {
            activity.dotText.setText(".");
        } else if (dotCount == 2) {
            activity.dotText.setText("..");
        } else if (dotCount == 3) {
            activity.dotText.setText("...");
        }

        if (dotCount == 3) {
            dotCount = 0;
        }

        handler.postDelayed(this, 2000);
    }
}
