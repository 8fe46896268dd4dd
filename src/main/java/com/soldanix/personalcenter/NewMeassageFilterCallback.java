/*
 * Dismisses the progress dialog first on every path. It then either replaces fragment.messages
 * with the parsed records and refreshes the adapter, or shows a toast through the host activity,
 * which must be a BaseActivity.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;


/**
 * Reply of a filtered message list: "1<|>message<|>more<|>record<|>record..." with each record's
 * fields split on "<~>". Success replaces the list; any other status shows the message.
 */
class NewMeassageFilterCallback implements NetworkRequester.ResponseCallback {
    final NewMeassageFragment fragment;

    NewMeassageFilterCallback(NewMeassageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (TextUtils.isEmpty(response)) {
            ((com.soldanix.simulatetrade.application.BaseActivity) fragment.getActivity()).showToast("系统异常，请稍后重试");
            return;
        }
        String[] params = response.split("<\\|>");
        if (params[0].equals("1")) {
            fragment.messages.clear();
            // Records start at index 3, after the status, message and third field. For
            // "1<|>ok<|>x<|>a<~>b<|>c" two rows are added: [a, b] and [c].
            for (int i = 3; i < params.length; i++) {
                fragment.messages.add(params[i].split("<~>"));
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            ((com.soldanix.simulatetrade.application.BaseActivity) fragment.getActivity()).showToast(params.length > 1 ? params[1] : response);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
