/*
 * Counts down and, on expiry, closes the shared loading dialog and cancels AdManager's timer; when
 * a back-button ad is flagged as showing, it marks one pending and runs the back-button finish for
 * the held activity.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

public class UnityTimeoutTimer extends CountDownTimer {

    private static final String TAG = "LoadBackButtonDialogAd";

    private final Activity activity;

    public UnityTimeoutTimer(long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Remaining milliseconds are divided as longs, so 2500 logs as 2.
        Log.d(TAG, "loadUnityAd onTick: " + l / 1000);
    }

    @Override
    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        if (BackButtonAdManager.adShowing) {
            BackButtonAdManager.adPending = true;
            BackButtonAdManager.finishOnBack(activity);
        }
    }
}
