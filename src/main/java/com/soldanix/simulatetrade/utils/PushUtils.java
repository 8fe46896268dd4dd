package com.soldanix.simulatetrade.utils;

/**
 * The push registration the app keeps.
 */
public class PushUtils {

	/** The Huawei push token saved at registration (HuaweiPushReceiver), "" when there is none. */
	public static String getToken() {
		return PrefUtils.getSetPrefs().getString("huaweitoken", "");
	}
}
