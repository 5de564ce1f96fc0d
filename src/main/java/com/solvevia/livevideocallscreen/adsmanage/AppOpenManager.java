package com.solvevia.livevideocallscreen.adsmanage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solvevia.livevideocallscreen.activity.SplashActivity;

import ads.manager.AdManager;
import ads.manager.AppOpenManagerCallback;
import util.log.LogHelper;

/**
 * Loads an Admob App Open ad and shows it when an activity comes to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static boolean isShowing = false;
    public static boolean isFetching = false;
    public static AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public MyApplication application;

    /**
     * Constructor
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        AdManager.logDebug("AppOpenManager","0 fetchAd: AppOpenManager: 3410");
        String adLabel = AdManager.getNextAppOpenAdId(MyApplication.instance);

        String id = AdManager.getAdmobAppOpenId(MyApplication.instance, adLabel);
        fetchAd(id, adLabel);
    }


    /**
     * Request an ad
     */
    public void fetchAd(final String id, final String adLabel) {
        AdManager.logDebug("AppOpenManager","fetchAd: >>>>>>>>>>>>>");
        if (AdManager.config == null || id == null|| id.trim().length()<=0) {
            Log.e("AppOpenManager","7 fetchAd: App Open ad id not found");
            return;
        }
        if (AdManager.config!=null && AdManager.config.appOpen!=null
                && AdManager.config.appOpen.equals("1")
        ) {

            if (isFetching || isAdAvailable()) {
                return;
            }
            isFetching = true;
            LogHelper.logValue("1 fetchAd:ID  ",id, "AppOpenManager");
            AdManager.config.appOpenLoading = true;
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            AdManager.logDebug("AppOpenManager","2 fetchAd: App Open Loaded ad");
                            appOpenAd = ad;
                            isFetching = false;
                            AdManager.config.appOpenLoading = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AdManager.logDebug("AppOpenManager", "3 fetchAd: Google AppOpenAd onAdFailedToLoad:   " + loadAdError.getMessage());
                            isFetching = false;
                            // Falls back to alternate ad ids before giving up.
                            if (AdManager.config.appOpenFallbackTried) {
                                AdManager.config.appOpenLoading = false;
                                if (AdManager.config.isAppOpenFailRecheck!=null && AdManager.config.isAppOpenFailRecheck.trim().length()>0
                                        && !AdManager.config.isAppOpenFailRecheck.equals("0")
                                        && !AdManager.config.appOpenRecheckTried) {
                                    String nextID = AdManager.lookupAppOpenFailRecheckMapping(adLabel);
                                    String nextUnitId = AdManager.getAdmobAppOpenId(MyApplication.instance, nextID);
                                    Log.e("AppOpenManager", "5 fetchAd: onAdFailedToLoad: " + adLabel);
                                    AdManager.config.appOpenRecheckTried = true;
                                    fetchAd(nextUnitId, nextID);
                                } else {
                                    Log.e("AppOpenManager", "6 fetchAd: 3 time done: " + adLabel);
                                    AdManager.config.appOpenFallbackTried=false;
                                }
                            } else {
                                AdManager.config.appOpenFallbackTried = true;
                                AdManager.config.appOpenRecheckTried = false;
                                if (AdManager.config.isAppOpenFail.trim().length()>0 && !AdManager.config.isAppOpenFail.equals("0")) {
                                    Log.e("AppOpenManager", "4 fetchAd: onAdFailedToLoad: " + adLabel);
                                    String nextID = AdManager.lookupAppOpenFailMapping(adLabel);
                                    String nextUnitId = AdManager.getAdmobAppOpenId(MyApplication.instance, nextID);
                                    fetchAd(nextUnitId, nextID);
                                }
                            }
                        }
                    };
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(application, id, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } else {
            Log.e("AppOpenManager","6 fetchAd: Google App Open No show Server side change Recive");
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        return appOpenAd != null ;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (currentActivity!=null) {
            if (!currentActivity.getComponentName().getClassName().equals(SplashActivity.class.getName())) {
                if (isShowing) {
                    Log.e("AppOpenManager" ,"8 fetchAd: App open ad is already showing.");
                    return;
                } else if(!isAdAvailable()) {
                    if(!AdManager.config.appOpenLoading) {
                        Log.e("AppOpenManager","9 fetchAd:");
                        AdManager.config.appOpenFallbackTried = false;
                        String adLabel = AdManager.getNextAppOpenAdId(MyApplication.instance);
                        String id = AdManager.getAdmobAppOpenId(MyApplication.instance , adLabel);
                        fetchAd(id , adLabel);
                    }
                    return;
                }
                isShowing = true;
                AppOpenManagerCallback fullScreenContentCallback =
                        new AppOpenManagerCallback(this);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            }
        }
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
