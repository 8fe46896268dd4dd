/*
 * Holds a fixed starting balance and reads and writes the available balance in user prefs; the
 * available balance reads 0 until it is first set.
 */
package com.soldanix.core;

import android.content.Context;

import com.soldanix.simulatetrade.utils.PrefUtils;

public class MoneyStore
{

	private final float initialMoney;
	public MoneyStore(Context context) {
		initialMoney = 100000.00f;
	}
	
	public float getInitialMoney()
	{
		return initialMoney;
	}

	public void setAvailableMoney(float mAvailableMoney) {
		PrefUtils.putUserData("mAvailableMoney", mAvailableMoney);
	}
	
	public float getAvailableMoney() {
		return PrefUtils.getUserPrefs().getFloat(
				"mAvailableMoney", 0.0f);
	}
}
