/*
 * Accepting the rules dialog stores false under "isFreshApp", fetches the config and starts a
 * call, then closes the dialog.
 */
package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.MainActivity;

import ads.manager.AdManager;

public class RulesAgreeClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public RulesAgreeClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AdManager.saveBoolean(activity, "isFreshApp", false);
        activity.fetchConfigAndStartCall();
        dialog.dismiss();
    }
}
