/*
 * Reports the response to ProductQuery.queryItem to its callback. A response starting with "1"
 * gives onResult(true) and one starting with "0" gives onResult(false). Any other text shows a
 * toast and calls onFailure.
 */
package com.soldanix.action;

import android.text.TextUtils;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QueryResultListener implements NetworkRequester.ResponseCallback {
    final ProductQuery controller;
    
    QueryResultListener(ProductQuery productQuery) {
        this.controller = productQuery;
    }
    
    public void onSuccess(String res) {
        // An empty or null response calls nothing, so a caller waiting on the callback receives no
        // signal.
        if (!TextUtils.isEmpty(res)) {
            if (res.startsWith("1")) {
                if (this.controller.callback != null) {
                    this.controller.callback.onResult(true, res);
                }
            } else if (res.startsWith("0")) {
                if (this.controller.callback != null) {
                    this.controller.callback.onResult(false, res);
                }
            } else {
                ToolUtils.showToast(this.controller.activity, "请求失败");
                if (this.controller.callback != null) {
                    this.controller.callback.onFailure();
                }
            }
        }
    }
    
    public void onError2(com.android.volley.VolleyError error) {
        // Network errors close any progress dialog and call onFailure, just as an unrecognised
        // response does.
        DialogUtils.dismissProgress();
        if (this.controller.callback != null) {
            this.controller.callback.onFailure();
        }
    }
}
