/*
 * Integer codes for notification kinds, numbered 100 to 104, which is outside the 0 to 4 range
 * used by MessageTypes.
 */
package com.soldanix.push;

/**
 * 通知类型常量定义
 */
public class NotifyTypes {
	/**
	 * 追踪通知
	 */
	public static final int NOT_ZHUIZONG = 100;
	
	/**
	 * 收评，跳转到blog页面
	 */
	public static final int NOT_BLOG = 101;
	
	/**
	 * 跳转到股市快递页面
	 */
	public static final int NOT_SCRIP =102;
	
	public static final int NOT_PRIVATEMSG = 103;
	
	public static final int NOT_LIVECBG = 104;
}
