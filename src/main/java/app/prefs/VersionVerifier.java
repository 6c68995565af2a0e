/*
 * Holds no state, so every caller shares the single INSTANCE.
 */
package app.prefs;

/**
 * Verifies the version field of the preferences message.
 */
public final class VersionVerifier {
    public static final VersionVerifier INSTANCE = new VersionVerifier();
}
