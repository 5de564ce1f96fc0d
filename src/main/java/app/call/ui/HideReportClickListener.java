/*
 * Hides the call screen's report panel on click; GONE also frees the space the panel held in the
 * layout.
 */
package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class HideReportClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public HideReportClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportLayout.setVisibility(View.GONE);

    }
}
