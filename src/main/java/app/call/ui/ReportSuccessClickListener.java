/*
 * Confirms a successful report with a short toast and hides the report layout on the video call
 * screen.
 */
package app.call.ui;

import android.view.View;
import android.widget.Toast;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class ReportSuccessClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public ReportSuccessClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "User Reported Successfully.", Toast.LENGTH_SHORT).show();
        // GONE removes the layout and frees its space, rather than only making it invisible.
        activity.reportLayout.setVisibility(View.GONE);
    }
}
