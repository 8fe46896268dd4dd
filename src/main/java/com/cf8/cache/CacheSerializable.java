/*
 * Empty Serializable base type with no fields or behavior of its own.
 */
package com.cf8.cache;

import java.io.Serializable;

public class CacheSerializable implements Serializable{
}
