/*
 * Handles the server reply to StockListManager.syncCategory. An empty reply calls onChanged
 * silently. A first "<|>" field of "1" shows a success toast and calls onChanged, and anything
 * else opens an alert with the server's message. A network error only closes the progress dialog.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SyncResponse implements NetworkRequester.ResponseCallback {
    final StockListManager manager;

    SyncResponse(StockListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String ret) {
        // Runs first on every reply, closing the dialog opened by syncCategory.
        DialogUtils.dismissProgress();
        if (TextUtils.isEmpty(ret)) {
            if (this.manager.callback != null) {
                this.manager.callback.onChanged();
            }
        } else if (ret.split("<\\|>")[0].equals("1")) {
            ToastUtil.showShortToast(this.manager.context, "操作成功");
            if (this.manager.callback != null) {
                this.manager.callback.onChanged();
            }
        } else {
            // On failure, the second "<|>" field is shown as the message, or the whole reply if there is none.
            String[] fields = ret.split("<\\|>");
            new AlertDialogBuilder(this.manager.context).build().setTitle("提示").setMessage(fields.length > 1 ? fields[1] : ret).setPositiveButton("确认", null).show();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
