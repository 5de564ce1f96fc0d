/*
 * Click listener that dismisses the dialog, then opens the store page for the app_id field of the
 * given JSON object.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

public class StoreOpenListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final JSONObject appInfo;

    public StoreOpenListener(Dialog d, Activity a, JSONObject appInfo) {
        this.dialog = d;
        this.activity = a;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // optString does not throw when app_id is missing, unlike getString.
        AdManager.openPlayStore(activity, appInfo.optString("app_id"));
    }
}
