package app.ads.util;

/**
 * Callback action which executes on completion of its process.
 */
public interface ActionCallback {
    /**
     * Runs once the step before it, such as an interstitial ad, is over.
     */
    void onActionDone();
}
