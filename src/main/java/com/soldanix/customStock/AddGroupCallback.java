/*
 * Handles the server reply to creating a group from the group picker. The reply is split on "<|>",
 * and field 1 is shown as a toast. When field 0 is "1", the names of all currently checked groups
 * plus the new name are passed to requestGroupData, so the reloaded list comes back with those
 * groups still checked.
 */
package com.soldanix.customStock;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;

class AddGroupCallback implements NetworkRequester.ResponseCallback {
    final SelectGroupDialogFragment fragment;
    final String groupName;

    AddGroupCallback(SelectGroupDialogFragment fragment, String groupName) {
        this.fragment = fragment;
        this.groupName = groupName;
    }

    @Override
    public void onSuccess(String content) {
        DialogUtils.dismissProgress();
        String[] res = content.split("<\\|>");
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(fragment.getActivity(), res[1]);
        }
        if (res[0].equals("1")) {
            LinkedList<StockGroup> g_res = fragment.groupData.getData();
            ArrayList<String> checkList = new ArrayList<>();
            for (int i = 0; i < g_res.size(); i++) {
                if (g_res.get(i).isCheck) {
                    checkList.add(g_res.get(i).name);
                }
            }
            // The new group is not in the local list yet, so its name is added by hand to keep it
            // checked after the reload.
            checkList.add(groupName);
            fragment.groupData.requestGroupData(checkList);
            DialogUtils.dismissProgress();
        }
    }

    @Override
    public void onError2(VolleyError e) {
        DialogUtils.dismissProgress();
    }
}
