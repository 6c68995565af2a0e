/*
 * At construction it registers for the activity callbacks of the whole app. It tracks the current
 * activity and a count of started activities, and holds at most one loaded app open ad. A newly
 * created splash posts AppOpenShowRunnable to the main thread. Otherwise, the first activity
 * started while the count is zero shows the loaded ad, with a callback chosen by whether that
 * activity is the splash, or starts a load if no ad is held. The static isShowing flag blocks
 * showing while it is set.
 */
package com.aldenex.acremote.allacremotes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.aldenex.acremote.allacremotes.acactivities.SplashActivity;

import app.ads.AppOpenAdCallback;
import app.ads.AppOpenCleanupCallback;
import app.ads.AppOpenShowRunnable;

/**
 * Loads app open ads and shows one on the splash screen and whenever the app returns to the
 * foreground.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowing = false;
    public AppOpenAd ad;
    public long loadTime;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Activity currentActivity;
    public final Application application;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it is zero only while no
     * activity is started.
     */
    public int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAdAvailable() {
        return ad != null;
    }

    /**
     * Asks for an ad; loadTime marks the request, and the splash waits at most 3.5 s after it.
     */
    public void loadAd() {
        loadTime = System.currentTimeMillis();
        AppOpenAd.load(application, application.getString(R.string.ads_appopen), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        ad = appOpenAd;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = activity;
        if (activity instanceof SplashActivity) {
            // Posted instead of run here, so the show waits until the current main-thread work,
            // including this onCreate, has finished.
            handler.post(new AppOpenShowRunnable(this));
        }
    }

    /**
     * The first started activity means the app came to the foreground: show a loaded ad, or load
     * one.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The post-increment tests the old value. A start while another activity is still started
        // moves the count from 1 to 2 and returns. A return from the background moves it from 0 to
        // 1 and continues. The count is raised even when isShowing causes the early return.
        if (startedActivities++ > 0 || isShowing) {
            return;
        }
        if (isAdAvailable()) {
            ad.setFullScreenContentCallback(activity instanceof SplashActivity
                    ? new AppOpenAdCallback(this) : new AppOpenCleanupCallback(this));
            ad.show(activity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only when the destroyed activity is still the current one, because a
        // newer activity may already have replaced it.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
