package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class InappropriateClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public InappropriateClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason = activity.inappropriateText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
