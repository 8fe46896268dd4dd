/*
 * Picks which HttpClient loader the worker uses: loadStatic or loadDynamic.
 */
package com.cf8.network.http;

/**
 * 缓存方式
 * 
 */
public enum CacheMode {
	STATIC, DYNAMIC
}
