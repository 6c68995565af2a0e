// Stand-in for IronSource's cached item (outside code): an item known by its name.
package com.ironsource.sdk.storage;

public class CacheItem {
    public final String name;

    public CacheItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
