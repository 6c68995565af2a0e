package com.ironsource.sdk.storage;

import com.ironsource.sdk.error.CacheError;
import com.ironsource.sdk.callback.ItemCallback;
import org.json.JSONObject;

/**
 * Forwards callbacks to the delegate ItemCallback object and, once an item
 * has been stored, records its last referenced time in the cache metadata
 */
public final class LastReferencedTimeUpdater implements ItemCallback {

	public ItemCallback delegate;
	public CacheManager cacheManager;
	
	public LastReferencedTimeUpdater(CacheManager cacheManager, ItemCallback delegate) {
		this.cacheManager = cacheManager;
		this.delegate = delegate;
	}
	
	@Override
	public final void onItemFailed(CacheItem item, CacheError error) {
		delegate.onItemFailed(item, error);
	}

	@Override
	public final void onItemStored(CacheItem item) {
		// The delegate is notified first; if it throws, the metadata is never updated.
		delegate.onItemStored(item);
		
		try {
			JSONObject lastReferencedTime = new JSONObject() {{
				put("lastReferencedTime", System.currentTimeMillis());
			}};
			
			MetadataStore metadata = cacheManager.store;
			String name = item.getName();
			// read-modify-write of the shared metadata must not interleave
			synchronized (metadata) {
				JSONObject metadataJson = metadata.load();
				// This replaces the item's whole entry, so only lastReferencedTime, in epoch
				// milliseconds, remains under this name.
				metadataJson.put(name, lastReferencedTime);
				metadata.save(metadataJson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
