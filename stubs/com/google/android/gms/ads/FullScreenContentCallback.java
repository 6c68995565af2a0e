// Stand-in for Google Mobile Ads' FullScreenContentCallback (no ad service here).
package com.google.android.gms.ads;

/**
 * No onAdImpression or onAdClicked here, unlike the real callback.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
