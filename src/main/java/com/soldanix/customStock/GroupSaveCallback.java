/*
 * Handles the reply to the group-id upload started by up_request and closes its progress dialog.
 * An empty reply or status "1" counts as saved and calls onSaved. Any other status shows field 1
 * of the "<|>"-split reply in an alert. A network error only closes the progress dialog, so
 * onSaved is not called.
 */
package com.soldanix.customStock;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;

class GroupSaveCallback implements NetworkRequester.ResponseCallback {
    final CustomGroupRepository owner;

    GroupSaveCallback(CustomGroupRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissProgress();
        if (TextUtils.isEmpty(content)) {
            if (owner.requestListener != null) {
                owner.requestListener.onSaved();
            }
        } else {
            String[] res = content.split("<\\|>");
            if (res[0].equals("1")) {
                if (owner.requestListener != null) {
                    owner.requestListener.onSaved();
                }
            } else {
                new AlertDialogBuilder(owner.context)
                        .build()
                        .setTitle("提示")
                        .setMessage(res[1])
                        .setPositiveButton("确认", null)
                        .show();
            }
        }
    }

    @Override
    public void onError2(VolleyError e) {
        DialogUtils.dismissProgress();
    }
}
