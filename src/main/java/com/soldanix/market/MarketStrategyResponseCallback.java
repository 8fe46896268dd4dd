/*
 * Parses the strategy list response into the fragment's items and refreshes its adapter, or shows
 * the server's message as a toast. An empty body and network errors change nothing.
 */
package com.soldanix.market;

import android.text.TextUtils;

import com.soldanix.simulatetrade.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class MarketStrategyResponseCallback implements NetworkRequester.ResponseCallback {

    final MarketStrategyFragment fragment;

    MarketStrategyResponseCallback(MarketStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Fields are split on <|>. Field 0 equal to "1" marks success, and field 3 holds the
            // records joined by <~>, with the columns inside each record joined by <^>.
            String arr[] = data.split("<\\|>");
            if (arr[0].equals("1")) {
                fragment.items.clear();
                String datas[] = arr[3].split("<~>");
                for (String d:datas) {
                    String s[] = d.split("<\\^>");
                    // Records with three or fewer columns are dropped because the adapter reads
                    // columns 1 to 3.
                    if (s.length > 3)
                        fragment.items.add(s);
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                // On failure, field 1 is shown as the message.
                ToastUtil.showShortToast(fragment.getContext(), arr[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {

    }
}
