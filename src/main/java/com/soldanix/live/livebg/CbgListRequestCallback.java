/*
 * Parses paged list responses for CBGListActivity and merges their rows into its dataList. A reply
 * is split on "<|>" and counts as success only when field 0 is "1". Both success and error hide
 * the loading indicator first.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CbgListRequestCallback implements NetworkRequester.ResponseCallback {
    final CBGListActivity activity;

    CbgListRequestCallback(CBGListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        activity.hideLoading();
        if (!TextUtils.isEmpty(responseString)) {
            // Fields read: [0] status, [1] failure message, [2] compared with pageIndex, [5] the
            // row block.
            String[] lines = responseString.split("<\\|>");
            if (lines[0].equals("1")) {
                // Page 1 replaces the list contents instead of appending to them.
                if (activity.pageIndex == 1) {
                    activity.dataList.clear();
                }
                // Pull-loading stops when the current page equals field 2; for example, pageIndex
                // 3 with field "3" disables it.
                if (activity.pageIndex == ToolUtils.parseInt(lines[2])) {
                    activity.listView.setPullLoadEnable(false);
                }
                String[] contents = lines[5].split("<~>");
                int length = contents.length;
                for (int i = 0; i < length; i++) {
                    String str = contents[i];
                    // Entries under two characters, or whose "<^>" split gives a single field, are
                    // dropped.
                    if (str.length() >= 2) {
                        String[] value = str.split("<\\^>");
                        if (value.length > 1) {
                            activity.dataList.add(value);
                        }
                    }
                }
                // The page advances after every successful reply, even when no rows were added.
                activity.pageIndex += 1;
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(activity, lines[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        activity.hideLoading();
    }
}
