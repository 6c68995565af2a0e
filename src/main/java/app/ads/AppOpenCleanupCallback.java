/*
 * Handles show and dismiss like the splash callback but without navigation: it sets the static
 * isShowing flag while the ad is on screen, and dismissal clears the manager's ad, resets the flag
 * and starts loading another.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.aldenex.acremote.allacremotes.AppOpenManager;

public class AppOpenCleanupCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenCleanupCallback(AppOpenManager _manager)
    {
        appOpenManager = _manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.ad = null;
        AppOpenManager.isShowing = false;

        appOpenManager.loadAd();
    }

    /**
     * A failure to show leaves both the ad and the flag as they were.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

}
