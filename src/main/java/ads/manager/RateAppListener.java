/*
 * Rate-button handler: it stores 1 under RATE_APP through AdManager.saveInt, opens the store page
 * for this app's own package name, then dismisses the dialog.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class RateAppListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public RateAppListener(Activity a, Dialog d) {
        this.activity = a;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        AdManager.saveInt(activity, "RATE_APP", 1);
        AdManager.openPlayStore(activity, activity.getPackageName());
        this.dialog.dismiss();
    }
}
