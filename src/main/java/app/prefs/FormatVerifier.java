/*
 * Holds no state, so every caller shares the single INSTANCE.
 */
package app.prefs;

/**
 * Verifies the format field of the preferences message.
 */
public final class FormatVerifier {
    public static final FormatVerifier INSTANCE = new FormatVerifier();
}
