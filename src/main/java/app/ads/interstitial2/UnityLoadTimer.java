/*
 * Countdown used as the Unity load timeout: each tick logs whole seconds left, and on finish it
 * clears the loading dialog and the shared timer, then, only while BackButtonAdManager.adShowing
 * is set, marks adPending and calls finishOnBack.
 */
package app.ads.interstitial2;

import android.app.Activity;
import android.os.CountDownTimer;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;
import util.log.LogHelper;

public class UnityLoadTimer extends CountDownTimer {
    public final Activity activity;

    public UnityLoadTimer(long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogHelper.logNumber("loadUnityAd onTick: ", millisUntilFinished / 1000, "AdFailBackButtonAd");
    }

    @Override
    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        // Unlike the other loaders' timers, this one tests adShowing rather than adPending, and it
        // sets adPending before finishOnBack so Unity completion callbacks do not finish again.
        if (BackButtonAdManager.adShowing) {
            BackButtonAdManager.adPending = true;
            BackButtonAdManager.finishOnBack(activity);
        }
    }
}
