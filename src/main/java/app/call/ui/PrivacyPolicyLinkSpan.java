package app.call.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.PrivacyPolicyActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

public class PrivacyPolicyLinkSpan extends ClickableSpan {

    public final TermsOfUseActivity activity;

    public PrivacyPolicyLinkSpan(TermsOfUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
