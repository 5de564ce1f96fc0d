/*
 * Restarts the app from the language screen. It closes the dialog, saves a RESTART flag through
 * the ad manager, relaunches the package's launch activity in a fresh task, and finishes the
 * current activity's affinity group.
 */
package app.call.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.solvevia.livevideocallscreen.activity.SelectLanguageActivity;

import ads.manager.AdManager;

public class RestartAppClickListener implements View.OnClickListener {

    public final SelectLanguageActivity languageActivity;
    public final Dialog dialog;
    public final Activity activity;

    public RestartAppClickListener(SelectLanguageActivity languageActivity, Dialog dialog, Activity activity) {
        this.languageActivity = languageActivity;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The flag is written before the relaunch begins.
        AdManager.saveBoolean(activity, "RESTART", true);
        Intent i = languageActivity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(languageActivity.getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each setFlags replaces the flags set before it, so only the last call counts: the intent
        // starts with NEW_TASK and CLEAR_TASK, which clears the existing task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        languageActivity.startActivity(i);
        // finishAffinity closes this activity and the ones below it with the same affinity,
        // leaving only the relaunched task.
        ActivityCompat.finishAffinity(languageActivity);
    }
}
