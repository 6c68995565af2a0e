// Stand-in for IronSource's cache error (outside code): why an item was not stored.
package com.ironsource.sdk.error;

public class CacheError {
    public final String message;

    public CacheError(String message) {
        this.message = message;
    }
}
