package com.soldanix.other;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SwitchAccountCallback implements NetworkRequester.ResponseCallback {
    final UserItemClickListener owner;
    final int position;

    SwitchAccountCallback(UserItemClickListener owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // response is "status<|>message"
            String[] parts = response.split("<\\|>");
            // Status "1" means the logout succeeded, and only then is the account at position
            // logged in. Other statuses toast parts[1], or the whole reply if it has no second field.
            if (parts[0].equals("1")) {
                owner.activity.loginUser(owner.activity.users.get(position));
            } else {
                DialogUtils.dismissProgress();
                ToastUtil.showShortToast(owner.activity, parts.length > 1 ? parts[1] : response);
            }
        } else {
            DialogUtils.dismissProgress();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // Errors only dismiss the progress. No message is shown and the account stays unchanged.
        DialogUtils.dismissProgress();
    }
}
