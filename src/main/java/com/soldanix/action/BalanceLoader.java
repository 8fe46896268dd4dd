/*
 * Reads two cached balances from the user preferences and starts a balance-info GET request for
 * the session user. The result handler receives this loader and the context, and subclasses supply
 * onBalanceUpdated.
 */
package com.soldanix.action;

import android.content.Context;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.PrefUtils;

public abstract class BalanceLoader {

    public float getPrimaryBalance(){
        // Returns 0 when nothing is stored under the key.
        return PrefUtils.getUserPrefs().getFloat("yjb", 0);
    }

    public float getCouponBalance(){
        return PrefUtils.getUserPrefs().getFloat("djq", 0);
    }

	public void loadCouponInfo(Context context, NetworkRequester requester){
        String url = String.format(ApiUrls.BALANCE_INFO,
                AppSession.getInstance().getUser().getUserId());

        requester.requestGet(url, new PriceResultHandler(this, context));
	}

    public abstract void onBalanceUpdated(float primaryBalance, float couponBalance);
}
