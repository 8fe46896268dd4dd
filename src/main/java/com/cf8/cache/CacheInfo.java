/*
 * Plain mutable holder that pairs a count with a text label.
 */
package com.cf8.cache;

public class CacheInfo {
    public int count;
    public String label;
}
