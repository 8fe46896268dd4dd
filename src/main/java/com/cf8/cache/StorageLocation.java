/*
 * Where cache data lives. CacheManager treats ROM separately and sends every other value to the SD
 * card.
 */
package com.cf8.cache;

public enum StorageLocation {
    MEMORY,
    ROM,
    SDCARD
}
