/*
 * Counts down while a Unity ad loads, logging seconds left per tick; on finish it closes the
 * loading dialog, stops AdManager's timer and, once AdManager is initialized, marks the ad ready
 * and opens the pending screen.
 */
package app.ads.fullscreen;

import android.os.CountDownTimer;

import util.log.LogHelper;
import ads.manager.AdManager;

public class UnityAdTimer extends CountDownTimer {
    public UnityAdTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelTimer();
        if (AdManager.initialized) {
            AdManager.adReady = true;
            AdManager.openNextScreen(FullscreenAdLoader.currentActivity, FullscreenAdLoader.pendingIntent);
        }
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2500 ms remaining logs 2.
        LogHelper.logNumber("loadUnityAd onTick: ", millisUntilFinished / 1000, "LoadDialogAd");
    }
}
