/*
 * Handles the response to ProductQuery.queryPage. It closes the progress dialog, reports to the
 * query's callback according to the response's first character, and in mode 0 opens CBGActivity
 * with the id and the raw response. An empty response triggers nothing beyond closing the progress
 * dialog.
 */
package com.soldanix.action;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.soldanix.live.CBGActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CbgResultListener implements NetworkRequester.ResponseCallback {
    final ProductQuery controller;
    /**
     * This is the resultType passed to queryPage; 0 is the only value for which queryPage shows
     * progress and this listener opens the activity.
     */
    final int mode;
    final int cbgId;
    
    CbgResultListener(ProductQuery queryController, int mode, int cbgId) {
        this.controller = queryController;
        this.mode = mode;
        this.cbgId = cbgId;
    }
    
    public void onSuccess(String res) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(res)) {
            // A response starting with "1" counts as success and one starting with "0" as failure;
            // any other response only shows a toast and does not call the callback.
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
            }
            // Runs after any of the three branches, so in mode 0 CBGActivity opens even when the
            // response began with neither digit.
            if (mode == 0) {
                Intent intent = new Intent(this.controller.activity, CBGActivity.class);
                Bundle bundle = new Bundle();
                // The activity receives the queried id under "cbgid" and the unparsed response
                // under "res".
                bundle.putInt("cbgid", this.cbgId);
                bundle.putString("res", res);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.controller.activity.startActivity(intent);
            }
        
        }
    
    }
    
    /**
     * Errors close the progress dialog and tell the callback.
     */
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
        if (this.controller.callback != null) {
            this.controller.callback.onFailure();
        }
    }
}
