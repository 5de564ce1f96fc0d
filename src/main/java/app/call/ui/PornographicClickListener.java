package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class PornographicClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public PornographicClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason = activity.pornographicText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
