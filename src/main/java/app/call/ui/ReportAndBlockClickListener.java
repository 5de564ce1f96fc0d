/*
 * Report-and-block button handler: closes the report dialog, then reports the current reason with
 * the block flag set to true.
 */
package app.call.ui;

import android.view.View;

public class ReportAndBlockClickListener implements View.OnClickListener {

    public final ReportUserDialogFragment fragment;
    public final String[] reason;

    public ReportAndBlockClickListener(ReportUserDialogFragment fragment, String[] reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        // reason is a one-element holder, so element 0 is read at tap time and reflects any write
        // made through the same array.
        fragment.listener.onReport(this.reason[0], true);
    }
}
