// Stand-in for IronSource's cache manager (outside code): it holds the metadata store of the cache.
package com.ironsource.sdk.storage;

public class CacheManager {
    public final MetadataStore store;

    public CacheManager(MetadataStore store) {
        this.store = store;
    }
}
