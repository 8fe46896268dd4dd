/*
 * Handles the reply to a rename or create request from the group adapter. The reply is split on
 * "<|>", and field 1 is toasted when the reply is non-empty. With status "1", a groupId of -100
 * takes the create path, which re-fetches the list with all checked names plus the new one. Any
 * other groupId renames the adapter row at position in place.
 */
package com.soldanix.customStock;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Inner callback class for renaming the group (or creating a new one)
 */
class GroupRenameCallback implements NetworkRequester.ResponseCallback {
    final SelectGroupAdapter adapter;
    final int groupId;
    final int position;
    final String groupName;

    GroupRenameCallback(SelectGroupAdapter adapter, int groupId, int position, String groupName) {
        this.adapter = adapter;
        this.groupId = groupId;
        this.position = position;
        this.groupName = groupName;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();

        String[] res = response.split("<\\|>");
        if (!TextUtils.isEmpty(response)) {
            ToastUtil.showShortToast(adapter.activity, res[1]);
        }

        if (res[0].equals("1") && groupId != -100) {
            // Only the row's object is edited and the adapter redrawn; no list reload is requested
            // on this path.
            adapter.getGroup(position).name = groupName;
            adapter.notifyDataSetChanged();
        }

        if (res[0].equals("1") && groupId == -100) {
            LinkedList<StockGroup> g_res = adapter.groupData.getData();
            ArrayList<String> checkList = new ArrayList<String>();
            for (int i = 0; i < g_res.size(); i++) {
                if (g_res.get(i).isCheck) {
                    checkList.add(g_res.get(i).name);
                }
            }
            // The new group's name is added so that it stays checked once the reloaded list
            // replaces the store.
            checkList.add(groupName);
            adapter.groupData.requestGroupData(checkList);
            DialogUtils.dismissProgress();
        }
    }

    @Override
    public void onError2(VolleyError e) {
        DialogUtils.dismissProgress();
    }
}
