package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.TermsAndConditionActivity;

public class TermsBackClickListener implements View.OnClickListener {

    public final TermsAndConditionActivity activity;

    public TermsBackClickListener(TermsAndConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
