/*
 * Reports the user with the text of otherText, which is first stored in the activity's
 * reportReason and then passed to reportUser.
 */
package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class OtherReasonClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public OtherReasonClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason = activity.otherText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
