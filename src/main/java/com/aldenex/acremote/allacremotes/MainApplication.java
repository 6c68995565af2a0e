/*
 * An Application subclass whose onCreate fills the static fields that screens read: the ad
 * settings, one reusable interstitial load callback and the app open manager. Interstitials go
 * through the static loadInterstitial and showInterstitial, which share the single interstitialAd
 * field.
 */
package com.aldenex.acremote.allacremotes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.InterstitialReloadCallback;
import app.ads.util.ActionCallback;
import app.ads.util.PrefsHelper;

/**
 * Holds the ad settings, the one interstitial the screens share and the app open ad manager.
 */
public class MainApplication extends Application {
    public static PrefsHelper prefs;
    public static InterstitialAd interstitialAd;
    public static AdLoaderContext adListener;
    public static AppOpenManager appOpenManager;

    /**
     * Keeps the loaded interstitial and hands it the callback that reloads it after dismissal.
     */
    public static class AdLoaderContext extends InterstitialAdLoadCallback {
        public final Context context;

        public AdLoaderContext(Context context) {
            this.context = context;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Stores the ad in the shared static field, where showInterstitial and
            // loadInterstitial find it.
            interstitialAd = ad;
            ad.setFullScreenContentCallback(new InterstitialReloadCallback(this));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // prefs must be set before any interstitial load, because loadInterstitial reads the ad id
        // from it on every call.
        prefs = PrefsHelper.getInstance(this);
        adListener = new AdLoaderContext(this);
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Asks for an interstitial unless one is already loaded.
     */
    public static void loadInterstitial(Activity activity) {
        if (interstitialAd == null) {
            // The unit id is read from prefs on every request, so a changed id takes effect at the
            // next load. The single adListener serves every request.
            InterstitialAd.load(activity, prefs.getInterstitialAdId(), new AdRequest.Builder().build(), adListener);
        }
    }

    /**
     * Shows the loaded interstitial, if any, then runs the action.
     */
    public static void showInterstitial(ActionCallback callback, Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        // Runs right after show returns, and also at once when no ad is held.
        callback.onActionDone();
    }
}
