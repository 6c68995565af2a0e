/*
 * Gives each builder its own Preferences, obtained from dynamicMethod(4) on the shared default
 * instance and then cast. The constructor argument is ignored.
 */
package app.prefs;

/**
 * Builds a Preferences message on a new instance of its own.
 */
public final class PreferencesBuilder implements ProtoMessageOrBuilder {
    public final Preferences instance;

    PreferencesBuilder(Object unused) {
        instance = (Preferences) Preferences.getDefaultInstance().dynamicMethod(4, null, null);
    }
}
