/*
 * Opens the report dialog from the call screen and sends the user's answer back to the activity.
 */
package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class ReportUserClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public ReportUserClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isBlock chooses blockUser over reportUser; either one gets the reason picked in the
        // dialog.
        ReportUserDialogFragment.ReportListener listener = new ReportUserDialogFragment.ReportListener() {
            @Override
            public void onReport(String reportReason, boolean isBlock) {
                if (isBlock) {
                    activity.blockUser(reportReason);
                } else {
                    activity.reportUser(reportReason);
                }
            }
        };
        ReportUserDialogFragment reportUserDialogFragment = new ReportUserDialogFragment();
        // The listener is set as a field before show, so a dialog the system recreates comes back
        // without it.
        reportUserDialogFragment.listener = listener;
        reportUserDialogFragment.show(activity.getSupportFragmentManager(), "report_user_dialog_fragment");
    }
}
