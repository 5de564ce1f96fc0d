/*
 * Shows a dialog where the user picks one of six report reasons and then either reports, or
 * reports and blocks. onCreateView binds the views and gives each control its listener. The chosen
 * reason lives in one array shared by the radio listener and both buttons. The answer reaches the
 * caller through the ReportListener set on the fragment before it is shown.
 */
package app.call.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import gallery.app.silicon.photosvideo.R;

public class ReportUserDialogFragment extends DialogFragment {

    public ImageView closeImage;
    public RadioGroup reasonGroup;
    public RadioButton inappropriateRadio;
    public RadioButton languageRadio;
    public RadioButton spamRadio;
    public RadioButton fakeGenderRadio;
    public RadioButton pornographicRadio;
    public RadioButton otherRadio;
    public TextView reportButton;
    public TextView reportAndBlockButton;
    public ReportListener listener;

    /**
     * Receives the picked reason and whether the user also asked to block.
     */
    public interface ReportListener {
        void onReport(String reason, boolean isBlock);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a dialog the system brings back with a recreated screen has no listener: the report was for the call before
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_user_dialog, container, false);
        // The transparent window background lets the layout's own shape show, and the title bar is
        // removed. Both run before the dialog's content is set from the returned view, which
        // requestFeature needs.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        closeImage = rootView.findViewById(R.id.img_close);
        reasonGroup = rootView.findViewById(R.id.rg_report_user);
        inappropriateRadio = rootView.findViewById(R.id.rd_inappropriate_behaviour);
        languageRadio = rootView.findViewById(R.id.rd_language_violence);
        spamRadio = rootView.findViewById(R.id.rd_spam_ads_and_bot);
        fakeGenderRadio = rootView.findViewById(R.id.rd_fake_gender);
        pornographicRadio = rootView.findViewById(R.id.rd_pornographic_behaviour);
        otherRadio = rootView.findViewById(R.id.rd_other_issue);
        reportButton = rootView.findViewById(R.id.btn_report);
        reportAndBlockButton = rootView.findViewById(R.id.btn_report_and_block);

        // Declared final so the listeners can share one changeable slot; it holds null until a
        // radio button is checked.
        final String[] reason = {null};

        reasonGroup.setOnCheckedChangeListener(new ReportReasonChangeListener(ReportUserDialogFragment.this, reason));
        reportButton.setOnClickListener(new ReportSubmitClickListener(ReportUserDialogFragment.this, reason));
        reportAndBlockButton.setOnClickListener(new ReportAndBlockClickListener(ReportUserDialogFragment.this, reason));
        closeImage.setOnClickListener(new CloseDialogClickListener(ReportUserDialogFragment.this));
        return rootView;
    }
}
