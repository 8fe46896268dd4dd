/*
 * Handles the server reply to deleting one group from the adapter's list. An empty reply shows a
 * failure toast. Otherwise field 1 of the "<|>"-split reply is toasted on every status, and status
 * "1" first removes the group from the store and refreshes the adapter.
 */
package com.soldanix.customStock;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Inner callback class for delete group button
 */
class GroupDeleteCallback implements NetworkRequester.ResponseCallback {
    final GroupDeleteClickListener parent;

    GroupDeleteCallback(GroupDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(parent.adapter.activity, "删除失败");
        } else {
            String[] res = content.split("<\\|>");
            if (res[0].equals("1")) {
                CustomGroupStore.getInstance().remove(parent.groupId);
                parent.adapter.notifyDataSetChanged();

                // If the group saved under "showGroup" is the deleted one, it is replaced by an
                // empty StockGroup, whose id defaults to 0.
                StockGroup currentGroup = PrefUtils.getSerializable("showGroup", new StockGroup());
                if (currentGroup.getId() == parent.groupId) {
                    PrefUtils.putSerializable("showGroup", new StockGroup());
                }
            }
            ToastUtil.showShortToast(parent.adapter.activity, res[1]);
        }
    }

    @Override
    public void onError2(VolleyError e) {
        ToastUtil.showShortToast(parent.adapter.activity, e.getMessage());
    }
}
