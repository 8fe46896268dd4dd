package com.soldanix.realTrade;

import com.soldanix.simulatetrade.utils.PrefUtils;

/**
 * The broker login of the real-trade screens: the account number is kept in the set-data
 * preferences (the login screen fills it in again). The password and branch are not stored (the
 * broker session lives in TradeManager); logout passes them blank.
 */
public final class FM {
	private static final String KEY_USER = "RealTradeUserName";

	private FM() {
	}

	public static void setAccountLoginInfo(String userName, String password, String branch) {
		PrefUtils.putSetData(KEY_USER, userName == null ? "" : userName);
	}

	public static String getRealTradeUserName() {
		return PrefUtils.getSetPrefs().getString(KEY_USER, "");
	}
}
