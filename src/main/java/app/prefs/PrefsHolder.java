/*
 * Pairs one StoreState with a StoreLoader built on that same state.
 */
package app.prefs;

public final class PrefsHolder {
    public final StoreState store = new StoreState();
    public final StoreLoader loader = new StoreLoader(store);
}
