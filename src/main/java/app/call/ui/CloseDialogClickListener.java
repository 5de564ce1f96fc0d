/*
 * Closes the report-user dialog fragment when its close control is tapped, without sending any
 * report to the fragment's listener.
 */
package app.call.ui;

import android.view.View;

public class CloseDialogClickListener implements View.OnClickListener {

    public final ReportUserDialogFragment fragment;

    public CloseDialogClickListener(ReportUserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
