/*
 * Contract for a cached record that CacheManager stores by key and location.
 */
package com.cf8.cache;

public interface CacheEntry {
    int getId();
    byte[] getData();
    StorageLocation getLocation();
    String getKey();
}
