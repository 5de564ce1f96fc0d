/*
 * Records which report reason is picked in the report dialog. It writes the label of the checked
 * radio button into a one-element array that the dialog's submit buttons also hold.
 */
package app.call.ui;

import android.widget.RadioGroup;

import gallery.app.silicon.photosvideo.R;

public class ReportReasonChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final ReportUserDialogFragment fragment;
    /**
     * Used as a one-slot holder: only index 0 is written. The buttons read the same array, so they
     * see the latest pick.
     */
    public final String[] reason;

    public ReportReasonChangeListener(ReportUserDialogFragment fragment, String[] reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rd_inappropriate_behaviour:
                this.reason[0] = (String) fragment.inappropriateRadio.getText();
                return;
            case R.id.rd_language_violence:
                this.reason[0] = (String) fragment.languageRadio.getText();
                return;
            case R.id.rd_spam_ads_and_bot:
                this.reason[0] = (String) fragment.spamRadio.getText();
                return;
            case R.id.rd_fake_gender:
                this.reason[0] = (String) fragment.fakeGenderRadio.getText();
                return;
            case R.id.rd_pornographic_behaviour:
                this.reason[0] = (String) fragment.pornographicRadio.getText();
                return;
            case R.id.rd_other_issue:
                this.reason[0] = (String) fragment.otherRadio.getText();
                return;
            // A checked id not listed above leaves the previous reason in place.
            default:
        }
    }
}
