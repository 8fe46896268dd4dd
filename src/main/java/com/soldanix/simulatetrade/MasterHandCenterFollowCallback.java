/*
 * Handles the server reply to a follow or unfollow request from MasterHandCenterFragment. It
 * closes the progress dialog, then either updates both follow buttons and the fan count or shows
 * the server's message.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MasterHandCenterFollowCallback implements NetworkRequester.ResponseCallback {
    final MasterHandCenterFragment fragment;

    MasterHandCenterFollowCallback(MasterHandCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resultString) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(resultString)) {
            // The reply is fields joined by the literal "<|>", with the pipe escaped for the
            // regex. Field 0 is the status, field 1 the failure message and field 3 the new follow
            // state.
            String[] resultArray = resultString.split("<\\|>");
            if (resultArray[0].equals("1")) {
                if (fragment.tvCenterFans == null) {
                    return;
                }
                // The fan count is adjusted from the shown text rather than reloaded. With "12"
                // shown, a state of "1" gives 13 and any other state gives 11.
                int count = ToolUtils.parseInt(fragment.tvCenterFans.getText().toString());
                if (resultArray[3].equals("1")) {
                    count += 1;
                } else {
                    count -= 1;
                }
                fragment.updateFollowButton(fragment.tvBarCenterFollow, resultArray[3]);
                fragment.updateFollowButton(fragment.tvCenterFollow, resultArray[3]);
                fragment.tvCenterFans.setText(count + "");
            } else {
                ToastUtil.showShortToast(fragment.getActivity(), resultArray[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError arg0) {
        DialogUtils.dismissProgress();
    }
}
