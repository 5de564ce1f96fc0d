/*
 * Counts down, logging the whole seconds left on each tick; when time runs out it closes the
 * loading dialog, calls AdManager.cancelTimer, and opens the next screen only if AdManager is
 * initialized.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import ads.manager.AdManager;
import util.log.LogHelper;

public class UnityTimeoutTimer extends CountDownTimer {
    public final Activity activity;
    public final Intent intent;

    public UnityTimeoutTimer(long millisInFuture, long countDownInterval, Activity activity, Intent intent) {
        super(millisInFuture, countDownInterval);
        this.activity= activity;
        this.intent= intent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms logs as 2 seconds.
        long secondsLeft = millisUntilFinished / 1000;
        LogHelper.logNumber("loadUnityAd onTick: ", secondsLeft, "LoadDialogAd");
    }

    @Override
    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        // When AdManager is not initialized, the dialog still closes, but no screen opens and
        // adReady stays unchanged.
        if (AdManager.initialized) {
            AdManager.adReady = true;
            AdManager.openNextScreen(activity, intent);
        }
    }
}
