/*
 * Handles the reply to the paged group-list request by replacing the stored groups and then
 * calling onLoaded. Status, message and rows are separated by "<|>", rows by "<~>" and columns by
 * "<^>"; columns 0 to 3 give id, name, stockCount and isAdd. Clearing and persisting happen before
 * the status is read, so a failure status leaves the store empty, and a parsing error keeps only
 * the rows saved before it.
 */
package com.soldanix.customStock;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GroupListRefreshCallback implements NetworkRequester.ResponseCallback {
    final CustomGroupRepository owner;

    GroupListRefreshCallback(CustomGroupRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        try {
            String[] res = content.split("<\\|>");
            CustomGroupStore.getInstance().clear();
            CustomGroupStore.getInstance().persist();
            if (res[0].equals("1")) {
                String[] rows = res[2].split("<~>");
                for (int i = 0; i < rows.length; i++) {
                    String row = rows[i];
                    String[] data = row.split("<\\^>");
                    StockGroup entity = new StockGroup();
                    entity.id = ToolUtils.parseInt(data[0]);
                    entity.name = data[1];
                    // An empty count column yields 0 directly; any other value goes through
                    // ToolUtils.parseInt.
                    if (TextUtils.isEmpty(data[2])) {
                        entity.stockCount = 0;
                    } else {
                        entity.stockCount = ToolUtils.parseInt(data[2]);
                    }
                    entity.isAdd = data[3];
                    CustomGroupStore.getInstance().save(entity);
                }
            } else {
                ToastUtil.showShortToast(owner.context, res[1]);
            }
            // Called after both success and failure statuses; a parsing failure is handled below.
            if (owner.requestListener != null) {
                owner.requestListener.onLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (owner.requestListener != null) {
                owner.requestListener.onLoaded();
            }
        }
    }

    @Override
    public void onError2(VolleyError e) {
        // Network errors also call onLoaded, so the listener is told on every path; the store is
        // left unchanged here.
        if (owner.requestListener != null) {
            owner.requestListener.onLoaded();
        }
    }
}
