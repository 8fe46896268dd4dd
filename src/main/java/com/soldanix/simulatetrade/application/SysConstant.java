/*
 * Holds shared handler message codes, a -1 default value and Chinese UI prompt strings; the fields
 * are public static but not final, so any code can reassign them, and no message code here uses 4.
 */
package com.soldanix.simulatetrade.application;

public final class SysConstant
{
	public static int UpdateUIMessage = 1;
	public static int CloseMessage = 2;
	public static int SoftUpdateNotifyMessage = 3;
	public static int NetConnectFail = 5;
	public static int DataNotifyMessage = 6;
	public static int RequestDialogFinishMessage = 7;

	public static int DEFINEVALUE = -1;

	public static int APPVERSION = 20120701;
	
	
	public static String FirstStockName = "浦发银行";

	public static String PromptDown = "正在下载数据,请稍后...";

	public static String ConnectNetwork = "正在连通网络...";
}
