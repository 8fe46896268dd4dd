package com.soldanix.other;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

/**
 * An empty reply means the lookup failed and "0" means no such user; any other reply goes on
 * unparsed as the "res" extra of PwdRetakeDoActivity, which shows the bound phone and mail.
 */
class UsernameSubmitCallback implements NetworkRequester.ResponseCallback {
    final PwdRetakeUsernameActivity activity;

    UsernameSubmitCallback(PwdRetakeUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissRequestProgress();
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
        } else if (response.equals("0")) {
            Toast.makeText(activity, "用户不存在", Toast.LENGTH_SHORT).show();
        } else {
            Intent it = new Intent(activity, PwdRetakeDoActivity.class);
            it.putExtra("res", response);
            activity.startActivity(it);
            activity.finish();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.dismissRequestProgress();
        Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
    }
}
