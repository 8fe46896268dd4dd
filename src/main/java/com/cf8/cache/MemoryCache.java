/*
 * Keeps CacheItem objects in a map keyed by item id, with their bytes held in memory or on disk
 * through CacheManager. storeEntry registers an item, writes its bytes to the store named by its
 * location, then clears them so only metadata stays. reloadEntry reads the bytes back into the
 * same object. An item added with an existing id replaces the earlier one.
 */
package com.cf8.cache;

import android.content.Context;

import java.util.HashMap;

public class MemoryCache {
    private HashMap<Integer, CacheItem> entries = new HashMap<Integer, CacheItem>();
    private Context context = null;

    public CacheItem getEntry(int id) {
        if (entries.containsKey(id)) {
            return entries.get(id);
        } else {
            return null;
        }
    }

    public void addEntry(CacheItem item) {
        entries.put(item.getId(), item);
    }

    public void reloadEntry(Context context, int id) {
        CacheItem item = entries.get(id);
        if (item != null) {
            item.setData(CacheManager.getInstance().loadItemData(item, context));
        }
    }

    public void storeEntry(Context context, CacheItem item) {
        entries.put(item.getId(), item);
        persistEntry(context, item);
    }

    // Writes the item's data out and drops it from memory
    private void persistEntry(Context context, CacheItem item) {
        if (item.getData() != null) {
            CacheManager.getInstance().saveItem(item, context);
            item.setData(null);
        }
    }

    public void attach(Context context) {
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
