/*
 * Click listener that dismisses its stored dialog on any click, with the same code as
 * CloseDialogListener.
 */
package ads.manager;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;


    public DismissDialogListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
