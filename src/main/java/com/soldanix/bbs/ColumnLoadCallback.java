/*
 * Receives the column-list reply for ChoseColumnActivity. Success and error both hide the loading
 * view and stop the pull refresh. A non-empty success reply is split on "<|>": status "1" hands
 * the third field to parseThemes, and any other status toasts the second field when there is one.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ColumnLoadCallback implements NetworkRequester.ResponseCallback {
    final ChoseColumnActivity activity;

    ColumnLoadCallback(final ChoseColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopRefresh();

        if (!TextUtils.isEmpty(response)) {
            // The -1 limit keeps trailing empty fields, so "1<|>ok<|>" yields three parts, with
            // result[2] being "".
            String[] result = response.split("<\\|>", -1);
            // Status "1" expects the theme data in the third field.
            if (result[0].equals("1")) {
                activity.parseThemes(result[2]);
            } else if (result.length > 1) {
                ToastUtil.showShortToast(activity, result[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopRefresh();
    }
}
