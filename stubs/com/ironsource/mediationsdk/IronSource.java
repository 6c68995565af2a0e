// Stand-in for the IronSource mediation SDK (no ad service here): it keeps what it is told and
// serves no ads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    /**
     * Only INTERSTITIAL here; the real enum also has BANNER and REWARDED_VIDEO.
     */
    public enum AD_UNIT {
        INTERSTITIAL
    }

    public static String appKey;
    public static AD_UNIT[] adUnits;
    public static String userId;
    public static boolean trackNetworkState;
    public static final Map<String, String> metaData = new HashMap<>();

    /**
     * Only records the key and units; the real SDK starts its ad networks.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
        IronSource.adUnits = adUnits;
    }

    /**
     * No advertising id service here, so there is none to give.
     */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        trackNetworkState = track;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
