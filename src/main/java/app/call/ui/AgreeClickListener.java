package app.call.ui;

import android.content.Intent;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.EnterNameActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

import ads.manager.AdManager;

public class AgreeClickListener implements View.OnClickListener {

    public final TermsOfUseActivity activity;

    public AgreeClickListener(TermsOfUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EnterNameActivity.class);
        intent.putExtra("FINISH_SCREEN", true);
        AdManager.showPriorityFullscreenAd(activity, intent);
    }
}
