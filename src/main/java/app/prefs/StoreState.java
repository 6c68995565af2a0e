/*
 * preferences starts as the default Preferences instance, so it is non-null until something
 * reassigns it.
 */
package app.prefs;

/**
 * The preferences held in memory.
 */
public final class StoreState {
    public Preferences preferences = Preferences.getDefaultInstance();
}
