package com.solvevia.livevideocallscreen.adsnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ads.manager.AdManager;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdManager.scheduleNotificationJob(context);

    }
}
