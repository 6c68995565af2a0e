// Stand-in for Audience Network's AdSize (no ad service here).
package com.facebook.ads;

public class AdSize {
    /**
     * Only the 90-high banner here; Audience Network also has BANNER_HEIGHT_50.
     */
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
