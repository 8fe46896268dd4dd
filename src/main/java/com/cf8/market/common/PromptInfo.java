/*
 * Fixed Chinese prompts for the downloading and network-connecting states.
 */
package com.cf8.market.common;

/**
 * 设置相关的提示信息
 * */
public class PromptInfo {
	public static final String NETINFO_0 = "正在下载数据,请稍后...";
	public static final String NETINFO_1 = "正在连通网络...";
}
