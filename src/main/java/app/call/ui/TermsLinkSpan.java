package app.call.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.TermsAndConditionActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

public class TermsLinkSpan extends ClickableSpan {

    public final TermsOfUseActivity activity;

    public TermsLinkSpan(TermsOfUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, TermsAndConditionActivity.class));
    }
}
