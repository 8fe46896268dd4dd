/*
 * Holds two Chinese prompt strings for connecting to the network and for downloading data.
 */
package com.cf8.market.storage;

/**
 * 
 *         SDK String Constants
 *
 */
public class Prompts {	
	public static final String PROMPT_CONNECTING="正在连通网络...";
	public static final String PROMPT_DOWNLOADING="正在下载数据,请稍后...";
}
