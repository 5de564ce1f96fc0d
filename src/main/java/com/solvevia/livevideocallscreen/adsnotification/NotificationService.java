package com.solvevia.livevideocallscreen.adsnotification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.solvevia.livevideocallscreen.activity.SplashActivity;

import ads.manager.AdManager;

import gallery.app.silicon.photosvideo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class NotificationService extends JobService {
    private ScheduledExecutorService scheduledExecutorService;

    public void showNotification(Context context) {
        try {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            int flags=Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ?PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT:PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 101, intent, flags);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                int importance = NotificationManager.IMPORTANCE_HIGH;
                String channelName =  "my_channel";
                NotificationChannel notificationChannel = new NotificationChannel( "222",  channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "222");
            notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(AdManager.getNotificationText(getApplicationContext()));
            notificationBuilder.setSmallIcon(R.drawable.ic_app_icon);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationManager.notify(new Random().nextInt(898), notificationBuilder.build());
        } catch (Resources.NotFoundException e) {
            Log.e("NotificationService", "showNotification: " + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("NotificationService","in onUnbind");


        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.e("NotificationService","in onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("NotificationService","--------------------------- onStartJob ---------------------------------------");


        scheduledExecutorService= Executors.newScheduledThreadPool(5);
        Runnable runnable = new Runnable() {
            public void run() {

                Date currentTime = new Date();
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                String formattedDate = dateFormat.format(currentTime);
                Log.e("NotificationService", "onStartJob: "+formattedDate);
                Context myContext = getApplicationContext();

                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

                // Reset all notification slots once per day.
                String strDate = myContext.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("RESET_DATE", "0");
                if (strDate.equals("0")) {
                    AdManager.saveString(myContext, "RESET_DATE", dateFormat1.format(Calendar.getInstance().getTime()));
                }
                String slotRstDate = myContext.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("RESET_DATE", "0");
                if (slotRstDate != null && slotRstDate.length() > 0) {
                    if (dateFormat1.format(Calendar.getInstance().getTime()).equals(slotRstDate)) {
                        AdManager.logDebug("AdsCallMethod", "isRestAllSlot: false");
                    } else {
                        AdManager.saveString(myContext, "RESET_DATE", dateFormat1.format(Calendar.getInstance().getTime()));
                        AdManager.logDebug("AdsCallMethod", "isRestAllSlot: true");
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(myContext.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("TIME_SLOT", "[]"));
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    obj.put("noti_done", false);
                                    jsonArray.put(i, obj);
                                    AdManager.logDebug("AdsCallMethod", "resetAllNotificationSlot: " + i + "   " + obj.optBoolean("noti_done"));
                                }
                                AdManager.saveString(myContext, "TIME_SLOT", jsonArray.toString());
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }

                    }

                }

                String isNotification = AdManager.getPrefString(getApplicationContext(), "IS_NOTIFICATION", "");
                if (isNotification.equals("1")) {
                    boolean screenOn = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn();
                    boolean isSlotAvailable = false;
                    Context context = getApplicationContext();
                    try {
                        int cHour = AdManager.getCurrentHour();
                        JSONArray jsonArray = new JSONArray(context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("TIME_SLOT", "[]"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.optJSONObject(i);
                            float fromHour = (float) obj.optDouble("fromhour");
                            float toHour = (float) obj.optDouble("tohour");
                            if (cHour >= fromHour && cHour <= toHour) {
                                boolean screenOn1 = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
                                if (!obj.optBoolean("noti_done")) {
                                    int pendingCount = AdManager.getPendingCount(context);
                                    if (!screenOn1) {
                                        pendingCount++;
                                        AdManager.savePendingCount(context, pendingCount);
                                        AdManager.logDebug("AdsCallMethod", "add pendingCount: " + pendingCount);
                                    }
                                    obj.put("noti_done", true);
                                    jsonArray.put(i, obj);
                                    AdManager.saveString(context, "TIME_SLOT", jsonArray.toString());
                                    isSlotAvailable = true;
                                    break;
                                } else {
                                    int pendingCount = AdManager.getPendingCount(context);
                                    if (screenOn1 && pendingCount > 0) {
                                        isSlotAvailable = true;
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
                    if (isSlotAvailable) {
                        int pendingCount = AdManager.getPendingCount(getApplicationContext());
                        if (screenOn) {
                            if (pendingCount > 0) {
                                for (int i = 0; i < pendingCount; i++) {
                                    showNotification(getApplicationContext());
                                }
                                AdManager.savePendingCount(getApplicationContext(), 0);
                            } else {
                                showNotification(getApplicationContext());
                            }
                        }
                    }
                }

            }
        };
        ScheduledFuture<?> scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(
                runnable,
                0,
                5,
                TimeUnit.SECONDS);


        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.e("NotificationService","onStopJob: ");
        scheduledExecutorService.shutdownNow();
        return true;
    }

}
