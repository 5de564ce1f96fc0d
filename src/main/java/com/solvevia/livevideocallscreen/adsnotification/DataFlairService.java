package com.solvevia.livevideocallscreen.adsnotification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ads.manager.AdManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DataFlairService extends Service {
    private static ScheduledExecutorService scheduledExecutorService;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        Log.e("DataFlairService","---------------------- :onCreate:restart job from service: --------------------");
        AdManager.scheduleNotificationJob(this.getApplicationContext());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("DataFlairService","in onUnbind");
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.e("DataFlairService","in onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        scheduledExecutorService= Executors.newScheduledThreadPool(5);
        // Restarts this service every second after the task is removed.
        Runnable runnable = new Runnable() {
            public void run() {
                    startService(new Intent(getApplicationContext(), DataFlairService.class));
            }
        };
        ScheduledFuture<?> scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(
                runnable,
                0,
                1,
                TimeUnit.SECONDS);
    }
}
