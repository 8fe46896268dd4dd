/*
 * Handles the reply to the buy screen's account query. It closes the progress dialog, then on a
 * success reply stores the available funds, recalculates the buyable maximum and refills the
 * holdings list that the activity's adapter shows. The reply is one string: sections are split by
 * <|>, rows by <~> and fields by <^>.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class BuyQueryListener implements NetworkRequester.ResponseCallback {
    final BuyActivity buyActivity;

    BuyQueryListener(BuyActivity activity) {
        this.buyActivity = activity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            String[] parts = response.split("<\\|>");
            // A first section of "1" means success; any other value shows section 1 as a toast.
            if (parts[0].equals("1")) {
                buyActivity.availableFunds = ToolUtils.parseFloat(parts[2]);
                buyActivity.updateMaxBuyable(true);
                // Cleared first, so each query replaces the rows instead of appending to them.
                buyActivity.holdings.clear();
                String itemSplit = "<~>";
                String fieldSplit = "<\\^>";
                // Empty rows and rows with a single field are skipped, so a trailing <~> adds
                // nothing.
                for (String s2 : parts[3].split(itemSplit)) {
                    if (s2.length() >= 1) {
                        String[] fields = s2.split(fieldSplit);
                        if (fields.length > 1) {
                            buyActivity.holdings.add(fields);
                        }
                    }
                }
                buyActivity.holdingsAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(buyActivity, parts[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
