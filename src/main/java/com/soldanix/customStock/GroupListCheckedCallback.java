/*
 * Rebuilds the group store from a group-list reply and marks as checked each group whose name is
 * in checkpage. The reply is split on "<|>" into status, message and rows; rows are split on "<~>"
 * and columns on "<^>". The store is cleared and persisted before the status is checked, so a
 * failure status leaves it empty. onSynced is sent after a success, a failure status or a network
 * error, but not when parsing throws.
 */
package com.soldanix.customStock;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;

class GroupListCheckedCallback implements NetworkRequester.ResponseCallback {
    final CustomGroupRepository owner;
    final ArrayList checkpage;

    GroupListCheckedCallback(CustomGroupRepository owner, ArrayList checkpage) {
        this.owner = owner;
        this.checkpage = checkpage;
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
                    // For the row "5<^>Tech<^><^>0", id is 5, name is "Tech", stockCount is 0
                    // because the count field is empty, and isAdd is "0".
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
                    // Names are compared exactly, so every group that shares a checked name is
                    // checked.
                    for (int r = 0; r < checkpage.size(); r++) {
                        if (data[1].equals(checkpage.get(r))) {
                            entity.isCheck = true;
                        }
                    }
                    CustomGroupStore.getInstance().save(entity);
                }
            } else {
                ToastUtil.showShortToast(owner.context, res[1]);
            }
            if (owner.requestListener != null) {
                owner.requestListener.onSynced();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(VolleyError e) {
        if (owner.requestListener != null) {
            owner.requestListener.onSynced();
        }
    }
}
