// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (no ad service here).
package com.google.android.gms.ads.interstitial;

/**
 * No onAdFailedToLoad here, unlike the real callback.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
