/*
 * Rebuilds the group store from a group-list reply and then calls onLoaded. The reply is split on
 * "<|>" into status, message and rows, with rows split on "<~>" and columns on "<^>". The store is
 * cleared and persisted before the status is read. A failure status therefore leaves it empty, and
 * a parsing error keeps only the rows saved before it. onLoaded is sent on every path, including
 * network errors.
 */
package com.soldanix.customStock;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GroupListLoadCallback implements NetworkRequester.ResponseCallback {
    final CustomGroupRepository owner;

    GroupListLoadCallback(CustomGroupRepository owner) {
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
                    if (TextUtils.isEmpty(data[2])) {
                        entity.stockCount = 0;
                    } else {
                        entity.stockCount = ToolUtils.parseInt(data[2]);
                    }
                    entity.isAdd = data[3];
                    // save persists the whole list once per row, and a row that shares an id with
                    // an earlier one replaces it in place.
                    CustomGroupStore.getInstance().save(entity);
                }
            } else {
                ToastUtil.showShortToast(owner.context, res[1]);
            }
            // Reached for both success and failure statuses; a parsing failure is handled below.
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
        if (owner.requestListener != null) {
            owner.requestListener.onLoaded();
        }
    }
}
