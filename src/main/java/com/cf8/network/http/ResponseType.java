/*
 * Picks how the worker delivers results: raw or zlib-decompressed bytes, or text.
 */
package com.cf8.network.http;

/**
 * 返回类型
 * 
 */
public enum ResponseType {
	BINARY, TEXT
}
