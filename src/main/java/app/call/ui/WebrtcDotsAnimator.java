package app.call.ui;

import android.os.Handler;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;

public class WebrtcDotsAnimator implements Runnable {

    public final WebrtcVideoCallActivity activity;
    public final Handler handler;
    public int dotCount;

    public WebrtcDotsAnimator(WebrtcVideoCallActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        dotCount = 0;
    }

    @Override
    public void run() {
        dotCount = dotCount % 3 + 1;
        activity.dotText.setText("...".substring(0, dotCount));
        handler.postDelayed(this, 2000);
    }
}
