/*
 * Central static helper that decides when and which ads to show, and then moves the user to the
 * next screen. A server-supplied AdConfig is stored by init in a static field that nearly every
 * method reads, so init must run first: several methods dereference it without a null check.
 * Counters and rotation positions live in the "my_pref_av" SharedPreferences file, so frequency
 * caps and id rotation survive restarts. Navigation entry points take the Intent of the next
 * screen and either show an ad or hand it to openNextScreen. Short network labels from comma lists
 * are turned into ad unit ids, and "-" mapping strings pick a label to retry after a failure. The
 * class also schedules notification work and builds the popup, rating and update dialogs.
 */
package ads.manager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;
import com.solvevia.livevideocallscreen.adsnotification.MyReceiver;
import com.solvevia.livevideocallscreen.adsnotification.NotificationService;
import com.unity3d.ads.UnityAds;

import gallery.app.silicon.photosvideo.R;

import app.ads.fullscreen.FullscreenAdLoader;
import app.ads.fullscreen.InterstitialLoader;
import app.ads.nativeloader.NativeAdPreloader;
import ads.preload.PreloadAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Shared by every static method below and assigned only in init. The app-open flow also keeps
     * its retry flags on this object, so those flags last as long as the object does.
     */
    public static AdConfig config;
    /**
     * Holds the loading dialog built in showLoadingDialog so that dismissLoadingDialog can close
     * it from another call site.
     */
    public static Dialog adDialog;
    /**
     * Static timer slot; cancelTimer cancels it and sets it to null so a later cancel does
     * nothing.
     */
    public static CountDownTimer timer;

    public static int adCounter = 0;
    public static boolean adReady = false;
    public static boolean initialized = false;

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkAvailable(Activity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Posts to the main looper with a 500 ms delay, then starts the intent and finishes the
     * caller. The app-open flow uses it as the exit on every failure path that does not retry.
     */
    public static void startActivityDelayed(Activity activity, Intent intent) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
                activity.finish();
            }
        }, 500);
    }

    /**
     * Decided only by isInterstitialFailRecheck: true when that value is present and not "0",
     * false when the config or the field is null.
     */
    public static boolean isAdEnabled() {
        if (config != null && config.isInterstitialFailRecheck != null)
            return !config.isInterstitialFailRecheck.equals("0");
        return false;
    }

    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * With a null config nothing happens and the calling screen stays open. Otherwise a stored
     * RESTART flag sends the user straight to MainActivity and clears the flag, so the shortcut
     * applies to one launch only.
     */
    public static void showSplashAd(Activity activity) {
        if (config != null) {
            if (activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getBoolean("RESTART", false)) {
                // The flag is cleared before navigating, so even if the activity start fails the
                // next launch takes the normal path.
                saveBoolean(activity, "RESTART", false);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                // The extra marks the terms screen as reached from the splash flow; the same
                // intent is carried through every app-open retry.
                Intent nextIntent = new Intent(activity, TermsOfUseActivity.class);
                nextIntent.putExtra("isFromSplash", true);
                // The app-open ad is tried only when appOpenOnStart is exactly 1; any other value
                // goes straight to the terms screen.
                if (config.appOpenOnStart == 1) {
                    // This advances the stored app-open rotation, so every splash start that
                    // reaches this point uses the next label in appOpenAdsSequence.
                    String adId = getNextAppOpenAdId(activity);
                    logDebug("OnlyAdsCallMethod", "AppOpenAd: 3101");
                    loadAppOpenAd(activity, nextIntent, getAdmobAppOpenId(activity, adId), adId);
                } else {
                    activity.startActivity(nextIntent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Round-robins over the comma-separated appOpenAdsSequence and stores the next position in
     * "AppOpenAdPosition". Example with "g,gs,f": a stored 0 returns "g" and saves 1, and a stored
     * 3 is out of range, so it returns "g" and saves 1. A position left too large after the list
     * shrinks therefore wraps to the first entry. An empty sequence returns "".
     */
    public static String getNextAppOpenAdId(Context context) {
        String ids = config.appOpenAdsSequence.toLowerCase();
        if (ids != null && !ids.equals("")) {
            String[] idsArray = ids.split(",");
            if (idsArray != null && idsArray.length > 0) {
                SharedPreferences myPrefsAv = context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                int adIdPosition = myPrefsAv.getInt("AppOpenAdPosition", 0);
                if (adIdPosition < idsArray.length) {
                    String adId = idsArray[adIdPosition];
                    logDebug("OnlyAdsCallMethod", "getNextAppOpenAdID Load: " + adId);
                    int nextPosition = adIdPosition + 1;
                    saveInt(context, "AppOpenAdPosition", nextPosition);
                    return adId;
                } else {
                    String adId = idsArray[0];
                    saveInt(context, "AppOpenAdPosition", 1);
                    logDebug("OnlyAdsCallMethod", "getNextAppOpenAdID Load: " + adId);
                    return adId;
                }
            }
        }
        return "";
    }

    public static void init(AdConfig adConfig, Context context) {
        // Log.e is called here directly, not through logDebug, so the ad version is logged
        // whatever isAdsLog says.
        Log.e("OnlyAdsCallMethod", "Ad Version: " + context.getResources().getString(R.string.ad_version));
        config = adConfig;
    }

    /**
     * Reads the installed versionCode of this package; if the package lookup fails it returns 19
     * instead.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 19;
        }
    }

    /**
     * A label equal to AdNetwork.as's name uses the server value in config; AdNetwork.a's name and
     * any other label fall back to the bundled resource. The chosen string may hold several
     * "@"-separated ids, and one of them is picked at random.
     */
    public static String getApplovinInterstitialId(Activity activity, String adLabel) {
        String id = "";
        if (adLabel.equals(AdNetwork.a.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:ApplovinFullscreen Local ID");
            id = pickRandomApplovinId(activity.getResources().getString(R.string.applovin_interstitial_id));
        } else if (adLabel.equals(AdNetwork.as.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:ApplovinFullscreen Server ID");
            id = pickRandomApplovinId(config.applovinInterstitialId);
        } else {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:ApplovinFullscreen Local ID");
            id = pickRandomApplovinId(activity.getResources().getString(R.string.applovin_interstitial_id));
        }
        return id;
    }

    /**
     * Follows the same rule as getApplovinInterstitialId: server ids for AdNetwork.as's name,
     * resource ids for everything else, then a random pick among "@"-separated entries.
     */
    public static String getApplovinNativeId(Activity activity, String adLabel) {
        String id = "";
        if (adLabel.equals(AdNetwork.a.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            id = pickRandomNativeId(activity.getResources().getString(R.string.applovin_native_id));
        } else if (adLabel.equals(AdNetwork.as.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Server ID");
            id = pickRandomNativeId(config.applovinNativeId);
        } else {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            id = pickRandomNativeId(activity.getResources().getString(R.string.applovin_native_id));
        }
        return id;
    }

    /**
     * A label equal to AdNetwork.fs's name reads config.facebookInterstitialId; AdNetwork.f's name
     * or any other label reads the bundled resource. The result is one random entry of an "@"
     * list.
     */
    public static String getFacebookInterstitialId(Activity activity, String adLabel) {
        String id = "";
        if (adLabel.equals(AdNetwork.f.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookFullscreen Local ID");
            id = pickRandomFacebookInterstitialId(activity.getResources().getString(R.string.facebook_interstitial_id));
        } else if (adLabel.equals(AdNetwork.fs.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookFullscreen Server ID");
            id = pickRandomFacebookInterstitialId(config.facebookInterstitialId);
        } else {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookFullscreen Local ID");
            id = pickRandomFacebookInterstitialId(activity.getResources().getString(R.string.facebook_interstitial_id));
        }
        return id;
    }

    /**
     * Mirrors getFacebookInterstitialId for the native unit, with the same server-versus-resource
     * choice and random "@" pick.
     */
    public static String getFacebookNativeId(Activity activity, String adLabel) {
        String id = "";
        if (adLabel.equals(AdNetwork.f.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            id = pickRandomFacebookNativeId(activity.getResources().getString(R.string.facebook_native_id));
        } else if (adLabel.equals(AdNetwork.fs.name())) {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Server ID");
            id = pickRandomFacebookNativeId(config.facebookNativeId);
        } else {
            logDebug("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            id = pickRandomFacebookNativeId(activity.getResources().getString(R.string.facebook_native_id));
        }
        return id;
    }

    /**
     * Only a label exactly equal to AdNetwork.g's name reads the bundled resource; any other label
     * containing it, such as a numbered one, reads config.googleInterstitialId. A trailing number
     * picks that index in the "@" list. Example: label "gs1" with "X@Y@Z" checks i=0 without a
     * match, then returns "Y" at i=1. A bare label returns the first entry. A number past the list
     * end falls out of the loop and returns "".
     */
    public static String getAdmobInterstitialId(Activity activity, String adLabel) {
        String serverIds = "";
        String id = "";
        // The check also passes for any label that merely contains AdNetwork.g's name; every other
        // label returns "" at once.
        if (adLabel.contains(AdNetwork.gs.name()) || adLabel.contains(AdNetwork.g.name())) {
            if (adLabel.equals(AdNetwork.g.name())) {
                serverIds = activity.getResources().getString(R.string.admob_interstitial_id);
            } else {
                if (config != null && config.googleInterstitialId != null && config.googleInterstitialId.length() > 0) {
                    serverIds = config.googleInterstitialId;
                }
            }
            if (serverIds != null && serverIds.length() > 0) {
                String[] idArray = serverIds.split("@");
                // Indexing is used only when two or more ids are configured.
                if (idArray != null && idArray.length > 1) {
                    for (int i = 0; i < idArray.length; i++) {
                        if (adLabel.equals(AdNetwork.g.name()) || adLabel.equals(AdNetwork.g.name() + i)) {
                            if (adLabel.equals(AdNetwork.g.name())) {
                                showToast(activity, "g");
                                return idArray[i];
                            } else if (adLabel.equals(AdNetwork.g.name() + i)) {
                                showToast(activity, "g" + i);
                                return idArray[i];
                            }
                        } else if (adLabel.equals(AdNetwork.gs.name())) {
                            showToast(activity, "gs");
                            return idArray[i];
                        } else {
                            if (adLabel.equals(AdNetwork.gs.name() + i)) {
                                showToast(activity, "gs" + i);
                                return idArray[i];
                            }
                        }
                    }
                } else if (idArray != null && idArray.length > 0) {
                    id = idArray[0];
                    if (adLabel.equals(AdNetwork.g.name())) {
                        showToast(activity, "g");
                        return id;
                    } else {
                        showToast(activity, "gs");
                        return id;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Resolves a native unit id by the same rules as getAdmobInterstitialId, but reads
     * R.string.admob_native_id for the exact bare label and config.googleNativeId for any other
     * matching label. A trailing index selects an entry of the "@" list, a bare label gets the
     * first entry, and an index past the end returns "".
     */
    public static String getAdmobNativeId(Activity activity, String adLabel) {
        String serverIds = "";
        String id = "";
        if (adLabel.contains(AdNetwork.gs.name()) || adLabel.contains(AdNetwork.g.name())) {
            if (adLabel.equals(AdNetwork.g.name())) {
                serverIds = activity.getResources().getString(R.string.admob_native_id);
            } else {
                if (config != null && config.googleNativeId != null && config.googleNativeId.length() > 0) {
                    serverIds = config.googleNativeId;
                }
            }
            if (serverIds != null && serverIds.length() > 0) {
                String[] idArray = serverIds.split("@");
                if (idArray != null && idArray.length > 1) {
                    for (int i = 0; i < idArray.length; i++) {
                        if (adLabel.equals(AdNetwork.g.name()) || adLabel.equals(AdNetwork.g.name() + i)) {
                            if (adLabel.equals(AdNetwork.g.name())) {
                                showToast(activity, "g");
                                return idArray[i];
                            } else if (adLabel.equals(AdNetwork.g.name() + i)) {
                                showToast(activity, "g" + i);
                                return idArray[i];
                            }
                        } else if (adLabel.equals(AdNetwork.gs.name())) {
                            showToast(activity, "gs");
                            return idArray[i];
                        } else {
                            if (adLabel.equals(AdNetwork.gs.name() + i)) {
                                showToast(activity, "gs" + i);
                                return idArray[i];
                            }
                        }
                    }
                } else if (idArray != null && idArray.length > 0) {
                    id = idArray[0];
                    if (adLabel.equals(AdNetwork.g.name())) {
                        showToast(activity, "g");
                        return id;
                    } else {
                        showToast(activity, "gs");
                        return id;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Resolves the app-open unit by the same label rules, using admob_app_open_id or
     * config.googleAppOpenId. It takes a Context rather than an Activity so it can be called while
     * retrying inside the app-open flow. The empty string it returns for unknown labels makes
     * loadAppOpenAd skip the request and go straight to the fallback logic.
     */
    public static String getAdmobAppOpenId(Context context, String adLabel) {
        String serverIds = "";
        String id = "";
        if (adLabel.contains(AdNetwork.gs.name()) || adLabel.contains(AdNetwork.g.name())) {
            if (adLabel.equals(AdNetwork.g.name())) {
                serverIds = context.getResources().getString(R.string.admob_app_open_id);
            } else {
                if (config != null && config.googleAppOpenId != null && config.googleAppOpenId.length() > 0) {
                    serverIds = config.googleAppOpenId;
                }
            }
            if (serverIds != null && serverIds.length() > 0) {
                String[] idArray = serverIds.split("@");
                if (idArray != null && idArray.length > 1) {
                    for (int i = 0; i < idArray.length; i++) {
                        if (adLabel.equals(AdNetwork.g.name()) || adLabel.equals(AdNetwork.g.name() + i)) {
                            if (adLabel.equals(AdNetwork.g.name())) {
                                showToast(context, "g");
                                return idArray[i];
                            } else if (adLabel.equals(AdNetwork.g.name() + i)) {
                                showToast(context, "g" + i);
                                return idArray[i];
                            }
                        } else if (adLabel.equals(AdNetwork.gs.name())) {
                            showToast(context, "gs");
                            return idArray[i];
                        } else {
                            if (adLabel.equals(AdNetwork.gs.name() + i)) {
                                showToast(context, "gs" + i);
                                return idArray[i];
                            }
                        }
                    }
                } else if (idArray != null && idArray.length > 0) {
                    id = idArray[0];
                    if (adLabel.equals(AdNetwork.g.name())) {
                        showToast(context, "g");
                        return id;
                    } else {
                        showToast(context, "gs");
                        return id;
                    }
                }
            }
        }
        return id;
    }

    /**
     * NOTI_TEXT holds "|"-separated titles, and one is chosen at random. An unset value splits
     * into a single empty string, which makes the first check fail, so the default title resource
     * is returned.
     */
    public static String getNotificationText(Context context) {
        String[] notification_Text = context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("NOTI_TEXT", "").split("\\|");
        if (notification_Text.length > 0 && !notification_Text[0].isEmpty()) {
            final int random = new Random().nextInt(notification_Text.length);
            return notification_Text[random];
        } else {
            return context.getResources().getString(R.string.notification_default_title);
        }
    }

    /**
     * Walks the pending jobs and cancels each one whose id is not 121. It stops at the first job
     * with id 121 and then returns without scheduling anything, so jobs listed after that one stay
     * pending and no alarm is set.
     */
    public static void scheduleNotificationJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        boolean jobServiceOn = false;
        for (JobInfo jobInfo : allPendingJobs) {
            if (jobInfo.getId() == 121) {
                jobServiceOn = true;
                break;
            } else {
                Log.e("OnlyAdsCallMethod", "Job_Service_Off: " + jobInfo.getId());
                jobScheduler.cancel(jobInfo.getId());
            }
        }

        if (jobServiceOn) {
            logDebug("AdsCallMethod", "JobService already running: ");
            return;
        }

        ComponentName serviceComponent = new ComponentName(context, NotificationService.class);
        // One-shot job for NotificationService; equal minimum latency and override deadline make
        // it due about five seconds after scheduling.
        JobInfo.Builder builder = new JobInfo.Builder(121, serviceComponent);
        builder.setMinimumLatency(5000);
        builder.setOverrideDeadline(5000);
        JobScheduler jobScheduler1 = context.getSystemService(JobScheduler.class);
        jobScheduler1.schedule(builder.build());

        // The broadcast goes to MyReceiver. Request code 0 plus FLAG_UPDATE_CURRENT reuse the same
        // PendingIntent, so a later call replaces this alarm and does not add a second one.
        Intent _intent = new Intent(context, MyReceiver.class);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older releases pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, _intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, _intent, 0);
        }

        // The first trigger is 6:30 on the current day in the device's time zone, keeping the
        // current seconds, and the alarm then repeats every ten hours with RTC_WAKEUP.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 30);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR * 10, pendingIntent);
    }

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID when the platform supplies one; otherwise the literal "Device Issue", so
        // callers never receive null.
        return deviceId != null ? deviceId : "Device Issue";
    }

    /**
     * The "HH" pattern gives the hour of the day from 0 to 23 in the default time zone, and it is
     * parsed back into an int.
     */
    public static int getCurrentHour() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        int currentHour = Integer.parseInt(sdf.format(new Date()));
        logDebug("AdsCallMethod", "getcurrentHour24Format: " + currentHour);
        return currentHour;
    }

    /**
     * Turns NOTI_TIME, a "|"-separated list of hours, into consecutive slots stored as JSON under
     * TIME_SLOT. Example: "9|13|18" gives 9→13, 13→18 and 18→9, because the last slot wraps around
     * to the first hour. An empty NOTI_TIME leaves TIME_SLOT untouched.
     */
    public static void updateNotificationSlots(Context context) {
        try {
            String[] splitIntent = context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("NOTI_TIME", "").split("\\|");
            if (splitIntent.length > 0 && !splitIntent[0].isEmpty()) {
                // The existing array is edited in place by index. Slots are overwritten position
                // by position, and any stored entries past the new slot count are kept as they
                // were.
                JSONArray jsonArray = new JSONArray(context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("TIME_SLOT", "[]"));
                for (int i = 0; i <= splitIntent.length - 1; i++) {
                    if (i + 1 < splitIntent.length) {
                        float fromHour = Float.parseFloat(splitIntent[i]);
                        float toHour = Float.parseFloat(splitIntent[i + 1]);
                        // A slot that already exists gets new hours but keeps its noti_done, which
                        // is rewritten in its string form. A new slot starts with the boolean
                        // false.
                        JSONObject redirectObject = jsonArray.optJSONObject(i);
                        JSONObject jsonObject;
                        if (redirectObject != null) {
                            jsonObject = redirectObject;
                            jsonObject.put("fromhour", fromHour);
                            jsonObject.put("tohour", toHour);
                            jsonObject.put("noti_done", jsonObject.optString("noti_done"));
                            jsonArray.put(i, jsonObject);
                        } else {
                            jsonObject = new JSONObject();
                            jsonObject.put("fromhour", fromHour);
                            jsonObject.put("tohour", toHour);
                            jsonObject.put("noti_done", false);
                            jsonArray.put(i, jsonObject);
                        }
                    } else {
                        float fromHour = Float.parseFloat(splitIntent[i]);
                        float toHour = Float.parseFloat(splitIntent[0]);
                        JSONObject redirectObject = jsonArray.optJSONObject(i);
                        JSONObject jsonObject;
                        if (redirectObject != null) {
                            jsonObject = redirectObject;
                            jsonObject.put("fromhour", fromHour);
                            jsonObject.put("tohour", toHour);
                            jsonObject.put("noti_done", jsonObject.optString("noti_done"));
                            jsonArray.put(i, jsonObject);
                        } else {
                            jsonObject = new JSONObject();
                            jsonObject.put("fromhour", fromHour);
                            jsonObject.put("tohour", toHour);
                            jsonObject.put("noti_done", false);
                            jsonArray.put(i, jsonObject);
                        }
                    }
                }
                // Saved only after every slot is built; a JSONException partway through skips the
                // save and leaves the old TIME_SLOT unchanged.
                saveString(context, "TIME_SLOT", jsonArray.toString());
                logDebug("AdsCallMethod", "showNotificationSlotFound: ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The main fullscreen path. An empty or missing adsSequence opens the next screen with no ad.
     * isPreloadAds "1" or "2" tries to show an already loaded ad. Any other value loads a fresh ad
     * through FullscreenAdLoader.
     */
    public static void showFullscreenAd(Activity activity, Intent intent) {
        if (config != null && config.adsSequence != null && config.adsSequence.trim().length() > 0) {
            if (config.isPreloadAds != null && (config.isPreloadAds.equals("1") || config.isPreloadAds.equals("2"))) {
                // The activity and next intent are written to PreloadAds' static fields before any
                // show call in this method.
                PreloadAds.currentActivity = activity;
                PreloadAds.nextIntent = intent;
                String adId = "";
                String networks = config.adsSequence.toLowerCase();
                if (networks != null && !networks.equals("")) {
                    String[] idsArray = networks.split(",");
                    if (idsArray != null && idsArray.length > 0) {
                        SharedPreferences myPrefsAv = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                        // Reads "Show_Pre_Load_FullscreenAdPosition" but never writes it, so this
                        // method alone does not move the rotation. An out-of-range position uses
                        // the first label.
                        int adIdPosition = myPrefsAv.getInt("Show_Pre_Load_FullscreenAdPosition", 0);
                        if (adIdPosition < idsArray.length) {
                            adId = idsArray[adIdPosition];
                            logDebug("OnlyAdsCallMethod", "getShowPreLoadFullscreenLoadAd Load: " + adId);
                        } else {
                            adId = idsArray[0];
                            logDebug("OnlyAdsCallMethod", "getShowPreLoadFullscreenLoadAd Load: " + adId);
                        }
                    }
                }
                // Labels for this branch match with contains, so numbered labels land here too.
                // The other branches compare exact labels.
                if (adId.contains(AdNetwork.g.name()) || adId.contains(AdNetwork.gs.name())) {
                    if (PreloadAds.googleInterstitial != null) {
                        PreloadAds.googleInterstitial.show(activity);
                    } else {
                        // Mode "2" falls back to a fresh fullscreen load when nothing is
                        // preloaded. Mode "1" starts the next preload, shows the loading dialog
                        // and hands the label to InterstitialLoader.showOnFailAd.
                        if (config.isPreloadAds.equals("2")) {
                            logDebug("PreloadAdMethod", "Show Trial Class Ad");
                            showToast(activity, "Show Trial Class Ad");
                            FullscreenAdLoader.loadNextFullscreenAd(activity, intent);
                        } else {
                            PreloadAds.loadNextPreload(activity);
                            showLoadingDialog(activity);
                            InterstitialLoader.showOnFailAd(activity, intent, adId);
                        }
                    }
                } else if (adId.equals(AdNetwork.f.name()) || adId.equals(AdNetwork.fs.name())) {
                    // An ad is shown only when the preloaded object exists and reports itself
                    // loaded; otherwise the same "2"-or-"1" fallback as above runs.
                    if (PreloadAds.facebookInterstitial != null && PreloadAds.facebookInterstitial.isAdLoaded()) {
                        PreloadAds.facebookInterstitial.show();
                    } else {
                        if (config.isPreloadAds.equals("2")) {
                            logDebug("PreloadAdMethod", "Show Trial Class Ad");
                            showToast(activity, "Show Trial Class Ad");
                            FullscreenAdLoader.loadNextFullscreenAd(activity, intent);
                        } else {
                            PreloadAds.loadNextPreload(activity);
                            showLoadingDialog(activity);
                            InterstitialLoader.showOnFailAd(activity, intent, adId);
                        }
                    }
                } else if (adId.equals(AdNetwork.a.name()) || adId.equals(AdNetwork.as.name())) {
                    // Shown only when the preloaded object exists and isReady() is true; otherwise
                    // the same fallback runs.
                    if (PreloadAds.applovinInterstitial != null && PreloadAds.applovinInterstitial.isReady()) {
                        PreloadAds.applovinInterstitial.showAd();
                    } else {
                        if (config.isPreloadAds.equals("2")) {
                            logDebug("PreloadAdMethod", "Show Trial Class Ad");
                            showToast(activity, "Show Trial Class Ad");
                            FullscreenAdLoader.loadNextFullscreenAd(activity, intent);
                        } else {
                            PreloadAds.loadNextPreload(activity);
                            showLoadingDialog(activity);
                            InterstitialLoader.showOnFailAd(activity, intent, adId);
                        }
                    }
                } else if (adId.equals(AdNetwork.u.name())) {
                    // Readiness comes from the static flag in PreloadAds, and the placement id
                    // comes from the unity_ad_placement_fullscreen resource.
                    if (PreloadAds.unityAdReady) {
                        UnityAds.show(activity, activity.getResources().getString(R.string.unity_ad_placement_fullscreen), PreloadAds.unityShowListener);
                    } else {
                        if (config.isPreloadAds.equals("2")) {
                            logDebug("PreloadAdMethod", "Show Trial Class Ad");
                            showToast(activity, "Show Trial Class Ad");
                            FullscreenAdLoader.loadNextFullscreenAd(activity, intent);
                        } else {
                            PreloadAds.loadNextPreload(activity);
                            showLoadingDialog(activity);
                            InterstitialLoader.showOnFailAd(activity, intent, adId);
                        }
                    }
                } else {
                    PreloadAds.loadNextPreload(activity);
                    openNextScreen(activity, intent);
                }
            } else {
                FullscreenAdLoader.loadNextFullscreenAd(activity, intent);
            }
        } else {
            openNextScreen(activity, intent);
        }
    }

    /**
     * Safe to call with no dialog created, since it checks for null and for a dialog that is
     * already dismissed.
     */
    public static void dismissLoadingDialog() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    /**
     * The showing check runs on the calling thread, but the dialog is built on the UI thread. The
     * new dialog replaces the reference held in adDialog. It is not cancelable, so it stays up
     * until dismissLoadingDialog closes it.
     */
    public static void showLoadingDialog(Activity activity) {
        if (adDialog == null || !adDialog.isShowing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adDialog = new Dialog(activity);
                    adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    adDialog.setContentView(R.layout.ad_dialog);
                    adDialog.setCancelable(false);
                    adDialog.show();
                }
            });
        }
    }

    /**
     * Picks one random entry from config.popupAds and shows it as a dialog that cannot be
     * cancelled by back or outside touch. Entries that are not JSON objects come back null, and
     * then nothing is shown.
     */
    public static void showCustomAdDialog(final Activity activity) {
        if (config != null && config.popupAds != null && config.popupAds.length() > 0) {
            JSONObject ads_json = null;
            JSONArray array_app = config.popupAds;
            if (array_app != null && array_app.length() > 0) {
                int randomIndex = new Random().nextInt(array_app.length());
                ads_json = array_app.optJSONObject(randomIndex);
            }
            if (ads_json != null) {
                final JSONObject finalAdsJson = ads_json;
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.ads_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                ImageView btnClose = dialog.findViewById(R.id.btnClose);
                ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                TextView txtDescription = dialog.findViewById(R.id.txtDescription);
                RelativeLayout mainView = dialog.findViewById(R.id.mainView);
                String imgUrl = "";
                // The image URL is the stored BASE_URL, then the half_url resource, then the file
                // name. app_icon takes priority over ads_image, and if both are empty Glide is
                // given an empty string.
                if (finalAdsJson.optString("app_icon") != null && !finalAdsJson.optString("app_icon").equals("")) {
                    imgUrl = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("BASE_URL", "") + activity.getResources().getString(R.string.half_url) + finalAdsJson.optString("app_icon");
                } else if (finalAdsJson.optString("ads_image") != null && !finalAdsJson.optString("ads_image").equals("")) {
                    imgUrl = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("BASE_URL", "") + activity.getResources().getString(R.string.half_url) + finalAdsJson.optString("ads_image");
                }
                Glide.with(activity).load(imgUrl).into(imgLogo);
                txtTitle.setText(finalAdsJson.optString("app_name"));
                txtDescription.setText(finalAdsJson.optString("app_description"));
                // With is_redirect "1" the close button is hidden. The dialog is also not
                // cancelable, so the click on the main view is the only control left in it.
                if (finalAdsJson.optString("is_redirect").equals("1")) {
                    btnClose.setVisibility(View.GONE);
                } else {
                    btnClose.setVisibility(View.VISIBLE);
                }
                mainView.setOnClickListener(new StoreOpenListener(dialog, activity, finalAdsJson));

                btnClose.setOnClickListener(new CloseDialogListener(dialog));

                dialog.show();
            }
        } else {
            logDebug("OnlyAdsCallMethod", "showCustomAdDialog: No Any Trending_Apps.");
        }
    }

    /**
     * Shows the rating dialog once every showRate calls. Example with showRate 3: stored counts 0,
     * 1, 2 become 1, 2, 3, and only the third call shows the dialog and resets the count to 0. A
     * stored count above a lowered showRate is reset to 0.
     */
    public static void showRateDialog(Activity activity) {
        if (config != null && config.showRate > 0) {
            int rateDue;
            int rateAlertPosition = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("RateAlertPosition", 0) + 1;
            // This read only feeds the log line; the RATE_APP check that decides is repeated
            // below.
            int rateClickStatus = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("RATE_APP", 0);
            logDebug("OnlyAdsCallMethod", "showPriorityBaseRateDialog: getShow_rate " + config.showRate + " ->> " + rateAlertPosition + "  RATE CLICK " + rateClickStatus);
            if (rateAlertPosition == config.showRate) {
                saveInt(activity, "RateAlertPosition", 0);
                rateDue = 1;
            } else {
                saveInt(activity, "RateAlertPosition", rateAlertPosition > config.showRate ? 0 : rateAlertPosition);
                rateDue = 0;
            }
            // Even when the dialog is due, a non-zero RATE_APP value suppresses it, but the
            // counter has already been reset.
            if (rateDue == 1 && activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("RATE_APP", 0) == 0) {
                final Dialog rate_dialog = new Dialog(activity);
                rate_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rate_dialog.setContentView(R.layout.rateapp_dialog);
                rate_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rate_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                rate_dialog.setCanceledOnTouchOutside(false);
                rate_dialog.setCancelable(false);
                ImageView ivClose = rate_dialog.findViewById(R.id.ivClose);
                ImageView ivRateApp = rate_dialog.findViewById(R.id.ivRateApp);

                ivRateApp.setOnClickListener(new RateAppListener(activity, rate_dialog));

                ivClose.setOnClickListener(new DismissDialogListener(rate_dialog));
                rate_dialog.show();
            } else {
                logDebug("OnlyAdsCallMethod", "showRateDialog: One Time Rate Done");
            }
        } else {
            logDebug("OnlyAdsCallMethod", "showRateDialog: Show_rate not Match");
        }
    }

    /**
     * The dialog cannot be cancelled. When isUpdateNew is 1 the cancel button is hidden, so the
     * update button is the only action. Cancel dismisses the dialog and continues into
     * showSplashAd; update opens the store page and leaves the dialog up.
     */
    public static void showUpdateDialog(final Activity updateActivity) {
        final Dialog dialog = new Dialog(updateActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_update_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tv_update = dialog.findViewById(R.id.tv_update);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        if (config != null && config.isUpdateNew == 1) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(updateActivity, updateActivity.getPackageName());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSplashAd(updateActivity);
            }
        });

        dialog.show();
    }

    /**
     * Frequency cap for the call-start screen. The "StartCallFullscreenAdPriority" counter is
     * incremented, and an ad is attempted only when it equals adsOnCallStart, at which point it
     * resets to 0. With adsOnCallStart 1 every call attempts an ad, and with 0 or a null config
     * none does.
     */
    public static void showStartCallAd(Activity activity, Intent intent) {
        boolean showAdorRedirect = false;
        if (config != null && config.adsOnCallStart > 0) {
            int callCount = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("StartCallFullscreenAdPriority", 0) + 1;
            Log.e("OnlyAdsCallMethod", "getStartCallRandomNumber: " + callCount);
            if (callCount == config.adsOnCallStart) {
                saveInt(activity, "StartCallFullscreenAdPriority", 0);
                showAdorRedirect = true;
            } else {
                // A count above a lowered limit drops back to 0 so the cycle can reach the limit
                // again.
                saveInt(activity, "StartCallFullscreenAdPriority", callCount > config.adsOnCallStart ? 0 : callCount);
            }
        }

        if (showAdorRedirect) {
            showFullscreenAd(activity, intent);
        } else {
            openNextScreen(activity, intent);
        }
    }

    /**
     * The same cap as showStartCallAd, kept under its own key "EndCallFullscreenAdPriority" and
     * limited by adsOnCallEnd, so the start and end counts do not affect each other.
     */
    public static void showEndCallAd(Activity activity, Intent intent) {
        boolean showAdorRedirect = false;
        if (config != null && config.adsOnCallEnd > 0) {
            int callCount = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("EndCallFullscreenAdPriority", 0) + 1;
            Log.e("OnlyAdsCallMethod", "getStartCallRandomNumber: " + callCount);
            if (callCount == config.adsOnCallEnd) {
                saveInt(activity, "EndCallFullscreenAdPriority", 0);
                showAdorRedirect = true;
            } else {
                saveInt(activity, "EndCallFullscreenAdPriority", callCount > config.adsOnCallEnd ? 0 : callCount);
            }
        }
        if (showAdorRedirect) {
            showFullscreenAd(activity, intent);
        } else {
            openNextScreen(activity, intent);
        }
    }

    /**
     * The general cap used by ordinary navigation, with "FullscreenAdPriority" and adsPriority.
     * For example, adsPriority 2 attempts an ad on every second call and opens the next screen
     * directly on the others.
     */
    public static void showPriorityFullscreenAd(Activity activity, Intent intent) {
        boolean showAdorRedirect = false;
        if (config != null && config.adsPriority > 0) {
            int requestCount = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("FullscreenAdPriority", 0) + 1;
            logDebug("OnlyAdsCallMethod", "getRandomNumber: " + requestCount);
            if (requestCount == config.adsPriority) {
                saveInt(activity, "FullscreenAdPriority", 0);
                showAdorRedirect = true;
            } else {
                saveInt(activity, "FullscreenAdPriority", requestCount > config.adsPriority ? 0 : requestCount);
            }
        }
        if (showAdorRedirect) {
            showFullscreenAd(activity, intent);
        } else {
            openNextScreen(activity, intent);
        }
    }

    /**
     * Round-robins over the comma list in config.showNative, using "NativeAdPosition" with the
     * same wrap-to-first rule as getNextAppOpenAdId. An empty list returns "".
     */
    public static String getNextNativeAdId(Activity activity) {
        String nextAdId = "";
        String ids = config.showNative.toLowerCase();
        if (ids != null && !ids.equals("")) {
            String[] idsArray = ids.split(",");
            if (idsArray != null && idsArray.length > 0) {
                SharedPreferences myPrefsAv = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                int adIdPosition = myPrefsAv.getInt("NativeAdPosition", 0);
                if (adIdPosition < idsArray.length) {
                    String adId = idsArray[adIdPosition];
                    nextAdId = adId;
                    logDebug("OnlyAdsCallMethod", "getNextNativeAd Load: " + adId);
                    int nextPosition = adIdPosition + 1;
                    saveInt(activity, "NativeAdPosition", nextPosition);
                } else {
                    String adId = idsArray[0];
                    saveInt(activity, "NativeAdPosition", 1);
                    nextAdId = adId;
                    logDebug("OnlyAdsCallMethod", "getNextNativeAd Load: " + adId);
                }
            }
        }
        return nextAdId;
    }

    /**
     * The priority counter advances before isSecondary is checked, so a secondary slot that is
     * suppressed by isShowExtraNative still uses up a turn of the cap.
     */
    public static void loadNativeAd(Activity activity, final LinearLayout adLayout, final String defaultAdId, final boolean isSecondary) {
        if (isNativePriorityMet(activity)) {
            if (isSecondary) {
                if (config != null && config.isShowExtraNative == 1) {
                    NativeAdPreloader.showNativeAd(activity, adLayout, defaultAdId, isSecondary);
                }
            } else {
                NativeAdPreloader.showNativeAd(activity, adLayout, defaultAdId, isSecondary);
            }
        }
    }

    /**
     * The same gating as loadNativeAd, but the ad is handed to d.e.b.d.a.loadNativeAdNow and
     * isSecondary is not passed on.
     */
    public static void loadNativeAdNow(Activity activity, final LinearLayout adLayout, final String defaultAdId, final boolean isSecondary) {
        if (isNativePriorityMet(activity)) {
            if (isSecondary) {
                if (config != null && config.isShowExtraNative == 1) {
                    d.e.b.d.a.loadNativeAdNow(activity, adLayout, defaultAdId);
                }
            } else {
                d.e.b.d.a.loadNativeAdNow(activity, adLayout, defaultAdId);
            }
        }
    }

    /**
     * Delegates to loadNativeAdNow, so banner slots advance the same native priority counter.
     */
    public static void loadMultiPlatformBannerAd(Activity activity, final LinearLayout adLayout, final String defaultAdId, final boolean isSecondary) {
        loadNativeAdNow(activity, adLayout, defaultAdId, isSecondary);
    }

    /**
     * Returns true on every nativePriority-th call, using "NativeAdPriority" with the same
     * increment, reset and clamp rule as the fullscreen caps. A nativePriority of 0 or a null
     * config always returns false and leaves the counter alone.
     */
    public static boolean isNativePriorityMet(Activity activity) {
        boolean showAdorRedirect = false;
        if (config != null && config.nativePriority > 0) {
            int nativePriority = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt("NativeAdPriority", 0);
            nativePriority++;
            logDebug("OnlyAdsCallMethod", "getNativePriority: " + nativePriority);
            if (nativePriority == config.nativePriority) {
                saveInt(activity, "NativeAdPriority", 0);
                showAdorRedirect = true;
            } else {
                nativePriority = nativePriority > config.nativePriority ? 0 : nativePriority;
                saveInt(activity, "NativeAdPriority", nativePriority);
            }
        }
        return showAdorRedirect;
    }


    /**
     * Load callback that carries the activity, the next-screen intent and the label being tried,
     * so that the anonymous subclass in loadAppOpenAd and the AppOpenCallback it builds can
     * continue the flow or retry with the right label.
     */
    public static abstract class AppOpenState extends AppOpenAd.AppOpenAdLoadCallback {
        public final Activity activity;
        public final Intent intent;
        public final String appOpenID;

        public AppOpenState(Activity activity, Intent intent, String appOpenID) {
            this.activity = activity;
            this.intent = intent;
            this.appOpenID = appOpenID;
        }
    }

    /**
     * adId is the resolved unit id and appOpenID is the label it came from. A blank unit id skips
     * the network request and goes straight to the fallback logic. The ad is requested in portrait
     * orientation.
     */
    public static void loadAppOpenAd(Activity activity, Intent intent, String adId, String appOpenID) {
        if (adId != null && adId.trim().length() > 0) {
            AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenState(activity, intent, appOpenID) {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd myAppOpenAd) {
                    logDebug("OnlyAdsCallMethod", "AppOpenAd: Loaded ad " + "app_open_onstart");
                    // The callback receives this state object, and the ad is shown at once on the
                    // activity that started the load.
                    myAppOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
                    myAppOpenAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    logDebug("OnlyAdsCallMethod", "AppOpenAd: Fail 2" + " app_open_onstart");
                    // Failure passes the label, not the unit id, because the fallback mappings are
                    // keyed by label.
                    showAppOpenAdFlow(activity, intent, appOpenID);
                }
            };

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(activity, adId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
        } else {
            logDebug("OnlyAdsCallMethod", "AppOpenAd: 3103");
            showAppOpenAdFlow(activity, intent, appOpenID);
        }
    }

    /**
     * Runs after a failed or skipped app-open load and allows at most two retries through the
     * flags on config. The first entry sets splashAppOpenFallbackTried and tries the label mapped
     * in isAppOpenFail. A second failure tries isAppOpenFailRecheck once. Any further failure
     * opens the next screen after 500 ms. Example: "g" fails, "g-gs" loads "gs", "gs" fails, and
     * recheck "gs-g1" loads "g1".
     */
    public static void showAppOpenAdFlow(Activity activity, Intent intent, String appOpenID) {
        if (config.splashAppOpenFallbackTried) {
            // A recheck value of "0" or blank disables the second retry. splashAppOpenRecheckTried
            // stops it from running twice.
            if (config.isAppOpenFailRecheck != null && config.isAppOpenFailRecheck.trim().length() > 0 && !config.isAppOpenFailRecheck.equals("0") && !config.splashAppOpenRecheckTried) {
                String nextID = lookupAppOpenFailRecheckMapping(appOpenID);
                if (nextID.trim().length() > 0) {
                    // The flag is set before loading so that a failure of this retry falls through
                    // to the final branch.
                    config.splashAppOpenRecheckTried = true;
                    logDebug("OnlyAdsCallMethod", "AppOpenAd: 3108");
                    loadAppOpenAd(activity, intent, getAdmobAppOpenId(activity, nextID), nextID);
                } else {
                    config.splashAppOpenRecheckTried = false;
                    logDebug("OnlyAdsCallMethod", "AppOpenAd: 3109");
                    startActivityDelayed(activity, intent);
                }

            } else {
                logDebug("OnlyAdsCallMethod", "AppOpenAd: 3110");
                startActivityDelayed(activity, intent);
            }
        } else {
            // Nothing in this class sets splashAppOpenFallbackTried back to false, so while this
            // config object is kept, later app-open failures go straight to the recheck stage.
            config.splashAppOpenFallbackTried = true;
            config.splashAppOpenRecheckTried = false;
            if (config.isAppOpenFail.trim().length() > 0 && !config.isAppOpenFail.equals("0")) {
                logDebug("OnlyAdsCallMethod", "AppOpenAd: 3105");
                String nextID = lookupAppOpenFailMapping(appOpenID);
                if (nextID.trim().length() > 0) {
                    logDebug("OnlyAdsCallMethod", "AppOpenAd: 3107");
                    loadAppOpenAd(activity, intent, getAdmobAppOpenId(activity, nextID), nextID);
                } else {
                    logDebug("OnlyAdsCallMethod", "AppOpenAd: 3106");
                    startActivityDelayed(activity, intent);
                }
            } else {
                logDebug("OnlyAdsCallMethod", "AppOpenAd: 3104");
                startActivityDelayed(activity, intent);
            }


        }
    }

    /**
     * All three save helpers write to "my_pref_av" with commit(), which writes synchronously; the
     * returned success flag is ignored.
     */
    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static String getPrefString(Context context, String key, String default_value) {
        return context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString(key, default_value);
    }

    public static void saveInt(Context context, String key, int value) {
        context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Parses config.isNativeFail as comma-separated "key-value" pairs and returns the value for
     * the first key equal to the trimmed argument. Example: "g-gs,f-a" with key "f" gives "a".
     * Entries of one character or less, or with no "-", are skipped. Pair keys are not trimmed, so
     * a space after a comma prevents a match. Anything past a second "-" is dropped.
     */
    public static String lookupNativeFailMapping(String key) {
        if (config == null)
            return "";
        String mapping = config.isNativeFail;
        String result = "";
        if (null != mapping) {
            String[] idArray = mapping.split(",");
            if (null != idArray) {
                for (int i = 0; i < idArray.length; ++i) {
                    String localID = idArray[i];
                    if (null != localID && localID.trim().length() > 1) {
                        String[] idSplit = localID.split("-");
                        if (null != idSplit && idSplit.length > 1) {
                            String remoteKey = idSplit[0];
                            String remoteValue = idSplit[1];
                            if (remoteKey.equals(key.trim())) {
                                if (null != remoteValue)
                                    result = remoteValue;
                                return result;
                            }
                        }
                    }

                }
            }
        }
        return "";
    }

    /**
     * The pending count is kept in the separate "counters" file, not in "my_pref_av".
     */
    public static void savePendingCount(Context context, int count) {
        String preference_name = "counters";
        context.getSharedPreferences(preference_name, Context.MODE_PRIVATE).edit().putInt("pendingCount", count).commit();
    }

    /**
     * Reads back the value written by savePendingCount and returns 0 if it has never been written.
     */
    public static int getPendingCount(Context context) {
        String preference_name = "counters";
        return context.getSharedPreferences(preference_name, Context.MODE_PRIVATE).getInt("pendingCount", 0);
    }

    /**
     * If the string holds two or more "@"-separated ids, one is picked at random; a single id or
     * null is returned unchanged. Example: "A@B" returns "A" or "B".
     */
    public static String pickRandomApplovinId(String id_type) {
        if (id_type != null && id_type.split("@").length > 1) {
            String[] id_types = id_type.split("@");
            int randomIndex = new Random().nextInt(id_types.length);
            if (randomIndex < id_types.length) {
                id_type = id_types[randomIndex];
            }
        }
        return id_type;
    }

    /**
     * Same random "@" pick as pickRandomApplovinId, used for the native ids.
     */
    public static String pickRandomNativeId(String id_type) {
        if (id_type != null && id_type.split("@").length > 1) {
            String[] id_types = id_type.split("@");
            int randomIndex = new Random().nextInt(id_types.length);
            if (randomIndex < id_types.length) {
                id_type = id_types[randomIndex];
            }
        }
        return id_type;
    }

    /**
     * Same random "@" pick, used for the interstitial ids from getFacebookInterstitialId.
     */
    public static String pickRandomFacebookInterstitialId(String id_type) {
        if (id_type != null && id_type.split("@").length > 1) {
            String[] id_types = id_type.split("@");
            int randomIndex = new Random().nextInt(id_types.length);
            if (randomIndex < id_types.length) {
                id_type = id_types[randomIndex];
            }
        }
        return id_type;
    }

    /**
     * Same random "@" pick, used for the native ids from getFacebookNativeId.
     */
    public static String pickRandomFacebookNativeId(String id_type) {
        if (id_type != null && id_type.split("@").length > 1) {
            String[] id_types = id_type.split("@");
            int randomIndex = new Random().nextInt(id_types.length);
            if (randomIndex < id_types.length) {
                id_type = id_types[randomIndex];
            }
        }
        return id_type;
    }

    /**
     * The first-stage app-open fallback table, parsed from config.isAppOpenFail with the same
     * "key-value" rules as lookupNativeFailMapping. An empty result ends the retry chain.
     */
    public static String lookupAppOpenFailMapping(String key) {
        if (config == null)
            return "";
        String mapping = config.isAppOpenFail;
        String result = "";
        if (null != mapping) {
            String[] idArray = mapping.split(",");
            if (null != idArray) {
                for (int i = 0; i < idArray.length; ++i) {
                    String localID = idArray[i];
                    if (null != localID && localID.trim().length() > 1) {
                        String[] idSplit = localID.split("-");
                        if (null != idSplit && idSplit.length > 1) {
                            String remoteKey = idSplit[0];
                            String remoteValue = idSplit[1];
                            if (remoteKey.equals(key.trim())) {
                                if (null != remoteValue)
                                    result = remoteValue;
                                return result;
                            }
                        }
                    }

                }
            }
        }
        return "";
    }

    /**
     * Looks up the interstitial recheck label in config.isInterstitialFailRecheck, using the same
     * comma-and-hyphen pair format and the same rule that the first match wins.
     */
    public static String lookupInterstitialFailRecheckMapping(String key) {
        if (config == null)
            return "";
        String mapping = config.isInterstitialFailRecheck;
        String result = "";
        if (null != mapping) {
            String[] idArray = mapping.split(",");
            if (null != idArray) {
                for (int i = 0; i < idArray.length; ++i) {
                    String localID = idArray[i];
                    if (null != localID && localID.trim().length() > 1) {
                        String[] idSplit = localID.split("-");
                        if (null != idSplit && idSplit.length > 1) {
                            String remoteKey = idSplit[0];
                            String remoteValue = idSplit[1];
                            if (remoteKey.equals(key.trim())) {
                                if (null != remoteValue)
                                    result = remoteValue;
                                return result;
                            }
                        }
                    }

                }
            }
        }
        return "";
    }

    /**
     * The second-stage app-open table, read from config.isAppOpenFailRecheck. At that point the
     * key is the label of the first fallback, not the label of the original request.
     */
    public static String lookupAppOpenFailRecheckMapping(String key) {
        if (config == null)
            return "";
        String mapping = config.isAppOpenFailRecheck;
        String result = "";
        if (null != mapping) {
            String[] idArray = mapping.split(",");
            if (null != idArray) {
                for (int i = 0; i < idArray.length; ++i) {
                    String localID = idArray[i];
                    if (null != localID && localID.trim().length() > 1) {
                        String[] idSplit = localID.split("-");
                        if (null != idSplit && idSplit.length > 1) {
                            String remoteKey = idSplit[0];
                            String remoteValue = idSplit[1];
                            if (remoteKey.equals(key.trim())) {
                                if (null != remoteValue)
                                    result = remoteValue;
                                return result;
                            }
                        }
                    }

                }
            }
        }
        return "";
    }

    /**
     * Looks up the first interstitial fallback label in config.isInterstitialFail; an unknown key
     * or a null config returns "".
     */
    public static String lookupInterstitialFailMapping(String key) {
        if (config == null)
            return "";
        String mapping = config.isInterstitialFail;
        String result = "";
        if (null != mapping) {
            String[] idArray = mapping.split(",");
            if (null != idArray) {
                for (int i = 0; i < idArray.length; ++i) {
                    String localID = idArray[i];
                    if (null != localID && localID.trim().length() > 1) {
                        String[] idSplit = localID.split("-");
                        if (null != idSplit && idSplit.length > 1) {
                            String remoteKey = idSplit[0];
                            String remoteValue = idSplit[1];
                            if (remoteKey.equals(key.trim())) {
                                if (null != remoteValue)
                                    result = remoteValue;
                                return result;
                            }
                        }
                    }

                }
            }
        }
        return "";
    }

    /**
     * Builds a details-page view intent for the given package and limits it to the store package
     * named here, so it is not offered to other apps that handle the URL.
     */
    public static void openPlayStore(Activity start_activity, String packageName) {
        Intent googlePlay = new Intent("android.intent.action.VIEW");
        googlePlay.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        googlePlay.setPackage("com.android.vending");
        start_activity.startActivity(googlePlay);
    }

    /**
     * The toast appears only when isAdsLog is "1"; otherwise a fixed line is logged and the
     * message is dropped.
     */
    public static void showToast(Context context, String msg) {
        if (config != null && config.isAdsLog != null && config.isAdsLog.equals("1")) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            Log.e("OnlyAdsCallMethod", "showToast Hidden");
        }
    }


    /**
     * With isAdsLog "1" the message is logged at error level under the given tag. Otherwise the
     * message is replaced by a fixed line under "OnlyAdsCallMethod".
     */
    public static void logDebug(String tag, String msg) {
        if (config != null && config.isAdsLog != null && config.isAdsLog.equals("1")) {
            Log.e(tag, msg);
        } else {
            Log.e("OnlyAdsCallMethod", "showToast Hidden");
        }
    }

    /**
     * A null intent does nothing. An ON_BACK extra only finishes the current screen and ignores
     * the target, while otherwise the target is started and the caller is finished only when
     * FINISH_SCREEN is true.
     */
    public static void openNextScreen(final Activity activity, Intent _intent) {
        if (_intent != null) {
            if (_intent.getBooleanExtra("ON_BACK", false)) {
                activity.finish();
            } else {
                activity.startActivity(_intent);
                if (_intent.getBooleanExtra("FINISH_SCREEN", false)) {
                    activity.finish();
                }
            }
        }
    }

}
