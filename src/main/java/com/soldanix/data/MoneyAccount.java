/*
 * Saves and reads the user's available money in user preferences, next to a fixed starting amount
 * of 100000.
 */
package com.soldanix.data;

import android.content.Context;

/**
 * 
 * @ClassName: MoneyAccount 
 * @Description: 个人可用资金操作 
 *
 */
public class MoneyAccount {
	private final float mInitMoney = 100000.0f; //初始资金
	private SPUtils sp;
	public MoneyAccount(Context context) {
		sp = SPUtils.getInstance(context);
	}
	public float getInitMoney() {
		return mInitMoney;
	}
	public void SetAvailableMoney(float aAvailableMoney) {
		sp.putUserData("mAvailableMoney", aAvailableMoney);
	}
	//可用资金
	public float getAvailableMoney() {
		// Returns 0 until SetAvailableMoney has stored a value.
		return sp.getUserDataSP().getFloat("mAvailableMoney", 0.0f);
	}
}
