/*
 * Empty class with no fields or methods.
 */
package com.cf8.cache;

public class QuoteBroadcaster {
}
