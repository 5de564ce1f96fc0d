/*
 * Time limit for a Unity load. When it runs out, the loading dialog is dismissed; if
 * AdManager.initialized shows the load is still pending, adReady is set and the next screen
 * opened.
 */
package app.ads.interstitial2;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import ads.manager.AdManager;

public class NextScreenUnityLoadTimer extends CountDownTimer {
    public final Activity activity;
    public final Intent intent;

    public NextScreenUnityLoadTimer(long millisInFuture, long countDownInterval, Activity activity, Intent intent) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Logs whole seconds left; for example, 29999 ms logs 29.
        AdManager.logDebug("LoadDialogAd", "loadUnityAd onTick: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        if (AdManager.initialized) {
            AdManager.adReady = true;
            AdManager.openNextScreen(activity, intent);
        }
    }
}
