/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package ads.manager;

import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseDialogListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
