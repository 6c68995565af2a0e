/*
 * Polls every 100 ms on the manager's handler until an app-open ad can be shown or 3.5 seconds
 * have passed since the manager's loadTime. On timeout it moves from the splash screen to the
 * saved list. Otherwise, once no ad is showing and the manager reports one available, it attaches
 * a callback and shows the ad over the manager's current activity. The callback repeats the
 * dismissal steps of AppOpenAdCallback.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.aldenex.acremote.allacremotes.AppOpenManager;
import com.aldenex.acremote.allacremotes.acactivities.SavedListandAdd;
import com.aldenex.acremote.allacremotes.acactivities.SplashActivity;

public class AppOpenShowRunnable implements Runnable {
    public final AppOpenManager appOpenManager;

    public AppOpenShowRunnable(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void run() {
        // Stop waiting once more than 3.5 seconds have passed since loadTime
        if(System.currentTimeMillis() - appOpenManager.loadTime > 3500) {
            // Removes any queued post of this runnable; nothing is reposted on this path, so
            // polling ends here.
            appOpenManager.handler.removeCallbacks(this);
            if(SplashActivity.instance != null){
                SplashActivity.instance.startActivity(new Intent(SplashActivity.instance, SavedListandAdd.class));
                SplashActivity.instance.finish();
            }
            return;
        }
        // Example: with loadTime 1000 and the clock at 2000, the elapsed 1000 ms is under 3500, so
        // this check runs; if no ad is ready, the else branch retries 100 ms later.
        if (!AppOpenManager.isShowing && appOpenManager.isAdAvailable()) {
            // Polling stops before the ad is shown, so this runnable shows it only once.
            appOpenManager.handler.removeCallbacks(this);
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            AppOpenManager.isShowing = true;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenManager.ad = null;
                            AppOpenManager.isShowing = false;

                            if(SplashActivity.instance != null){
                                SplashActivity.instance.startActivity(new Intent(SplashActivity.instance, SavedListandAdd.class));
                                SplashActivity.instance.finish();
                            }

                            appOpenManager.loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }
                    };
            // The callback is attached before show() so the show and dismiss events reach it.
            appOpenManager.ad.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenManager.ad.show(appOpenManager.currentActivity);
        }
        else {
            // Reposting itself keeps the loop going; each pass checks the timeout first.
            appOpenManager.handler.postDelayed(this, 100);
        }
    }
}
