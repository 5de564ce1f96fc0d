/*
 * Counts down and, when time runs out, dismisses the shared loading dialog, cancels the ad
 * manager's timer and, if a back-button ad is flagged as showing, marks it pending and finishes
 * the activity.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

public class UnityLoadTimer extends CountDownTimer
{
    public final Activity activity;

    public UnityLoadTimer(long millisInFuture, long countDownInterval, Activity activity)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        if (BackButtonAdManager.adShowing)
        {
            BackButtonAdManager.adPending = true;
            BackButtonAdManager.finishOnBack(activity);
        }
    }

    public void onTick(long millisUntilFinished)
    {
        // Integer division floors the remaining time to whole seconds, so 2500 ms left logs as 2.
        Log.e("AdFailBackButtonAd", "loadUnityAd onTick: " + millisUntilFinished / 1000);
    }
}
