package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class HideViewClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public HideViewClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportLayout.setVisibility(View.GONE);

    }
}
