/*
 * Click handler that dismisses a dialog and then finishes the given activity.
 */
package app.call.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.BaseActivity;

public class DismissFinishClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;

    public DismissFinishClickListener(BaseActivity baseActivity, Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is closed before its host activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
