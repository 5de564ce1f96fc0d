/*
 * Submit handler for the report dialog. It requires a reason to be picked, then closes the dialog
 * and reports that reason with the block flag false.
 */
package app.call.ui;

import android.view.View;
import android.widget.Toast;

public class ReportSubmitClickListener implements View.OnClickListener {

    public final ReportUserDialogFragment fragment;
    public final String[] reason;

    public ReportSubmitClickListener(ReportUserDialogFragment fragment, String[] reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public void onClick(View view) {
        // A null element 0 means no option was chosen yet. The toast shows while the dialog stays
        // open for a pick.
        if (this.reason[0] == null) {
            Toast.makeText(fragment.getActivity(), "Select one option from above to report user", Toast.LENGTH_SHORT).show();
        } else {
            fragment.dismiss();
            fragment.listener.onReport(this.reason[0], false);
        }
    }
}
