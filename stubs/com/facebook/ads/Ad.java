// Stand-in for Audience Network's Ad (no ad service here).
package com.facebook.ads;

/**
 * Declares nothing here, unlike Audience Network's Ad, which has methods such as destroy.
 */
public interface Ad {
}
