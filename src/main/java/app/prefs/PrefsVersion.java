/*
 * Gives each version a fixed int, 1 or 2, that does not depend on the order of declaration.
 */
package app.prefs;

/**
 * Versions of the preferences message, stored by number.
 */
public enum PrefsVersion {
    VERSION_1(1),
    VERSION_2(2);

    public final int number;

    PrefsVersion(int number) {
        this.number = number;
    }
}
