// Stand-in for Audience Network's AdError (no ad service here).
package com.facebook.ads;

/**
 * Carries no code or message, unlike Audience Network's AdError.
 */
public class AdError {
}
