package app.call.ui;

import android.view.View;

import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

public class TermsOfUseBackClickListener implements View.OnClickListener {

    public final TermsOfUseActivity activity;

    public TermsOfUseBackClickListener(TermsOfUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
