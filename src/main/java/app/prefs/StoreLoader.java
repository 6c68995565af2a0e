/*
 * Keeps a final reference to one StoreState, given at construction and never replaced.
 */
package app.prefs;

/**
 * Works on the preferences that one StoreState holds.
 */
public final class StoreLoader {
    public final StoreState state;

    public StoreLoader(StoreState state) {
        this.state = state;
    }
}
