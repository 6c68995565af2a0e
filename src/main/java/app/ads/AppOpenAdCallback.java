/*
 * Full-screen callback for the splash app-open ad. While the ad is up it sets the static
 * AppOpenManager.isShowing flag. On dismissal it clears the manager's ad and the flag, moves from
 * the splash screen to the saved-remotes list when a splash instance exists, and then has the
 * manager load the next ad.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.aldenex.acremote.allacremotes.AppOpenManager;
import com.aldenex.acremote.allacremotes.acactivities.SavedListandAdd;
import com.aldenex.acremote.allacremotes.acactivities.SplashActivity;

public class AppOpenAdCallback  extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager _manager)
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

        if(SplashActivity.instance != null){
            SplashActivity.instance.startActivity(new Intent(SplashActivity.instance, SavedListandAdd.class));
            // finish() takes the splash off the back stack, so Back from the list does not return
            // to it.
            SplashActivity.instance.finish();
        }

        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

}
