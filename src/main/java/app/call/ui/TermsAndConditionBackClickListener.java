/*
 * The back button on the terms screen calls the activity's onBackPressed, so it acts the same as
 * the system back key.
 */
package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.TermsAndConditionActivity;

public class TermsAndConditionBackClickListener implements View.OnClickListener {

    public final TermsAndConditionActivity activity;

    public TermsAndConditionBackClickListener(TermsAndConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
