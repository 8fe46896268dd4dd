/*
 * Passes a successful response body to the fragment's parseHushenData. Any exception from parsing
 * is printed and dropped, and a network error is ignored.
 */
package com.soldanix.market;

import com.soldanix.action.NetworkRequester;
import com.android.volley.VolleyError;

class HushenResponseCallback implements NetworkRequester.ResponseCallback {

    final MarketHushenFragment fragment;

    HushenResponseCallback(MarketHushenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        try {
            fragment.parseHushenData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {
    }
}
