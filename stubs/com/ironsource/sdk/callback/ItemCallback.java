// Stand-in for IronSource's cache item callback (outside code).
package com.ironsource.sdk.callback;

import com.ironsource.sdk.error.CacheError;
import com.ironsource.sdk.storage.CacheItem;

public interface ItemCallback {
    void onItemFailed(CacheItem item, CacheError error);

    void onItemStored(CacheItem item);
}
