/*
 * Reports the user with the text shown in the language reason view: the text is kept in the
 * activity's reportReason and passed to reportUser.
 */
package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

public class LanguageReasonClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public LanguageReasonClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason = activity.languageText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
