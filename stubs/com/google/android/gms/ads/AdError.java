// Stand-in for Google Mobile Ads' AdError (no ad service here).
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike Google Mobile Ads' AdError.
 */
public class AdError {
}
