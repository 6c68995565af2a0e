/*
 * Clears the shared MainApplication.interstitialAd when the interstitial shows, fails to show or
 * is dismissed. On dismissal it also loads a fresh one with the stored interstitial unit id and
 * the shared adListener.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.aldenex.acremote.allacremotes.MainApplication;

public class InterstitialReloadCallback extends FullScreenContentCallback {
    public final MainApplication.AdLoaderContext loaderContext;

    public InterstitialReloadCallback(MainApplication.AdLoaderContext ctx) {
        loaderContext = ctx;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainApplication.interstitialAd = null;
        // Loading uses the context captured in the loader context at construction.
        InterstitialAd.load(loaderContext.context, MainApplication.prefs.getInterstitialAdId(),
                new AdRequest.Builder().build(),
                MainApplication.adListener);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MainApplication.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared on show, so the shared field no longer points to an ad that has been displayed.
        MainApplication.interstitialAd = null;
    }
}
