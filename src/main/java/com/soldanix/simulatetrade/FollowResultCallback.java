/*
 * Handles the server reply to the follow toggle request sent by FollowUserClickListener. It
 * updates the follower count and the button text on PersonalCenterFragment. Both callbacks first
 * dismiss the progress dialog that the listener opened.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowResultCallback implements NetworkRequester.ResponseCallback {
    final FollowUserClickListener parent;

    FollowResultCallback(FollowUserClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }

    @Override
    public void onSuccess(String data) {
        DialogUtils.dismissProgress();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Reply fields are separated by the literal "<|>". Field 0 is a status, field 1 is the
        // text shown on failure and field 3 is the new follow state.
        String[] resultArray = data.split("<\\|>");
        // On status 1 the fan count is adjusted locally, not reloaded. State 1 adds one and any
        // other state subtracts one, so 12 becomes 13 after a follow. The button text is switched
        // to match.
        if (resultArray[0].equals("1")) {
            int i = ToolUtils.parseInt(parent.fragment.uhomeFans.getText().toString());
            if (resultArray[3].equals("1")) {
                i += 1;
                parent.fragment.uhomeGuanzhu.setText("取消关注");
            } else {
                i -= 1;
                parent.fragment.uhomeGuanzhu.setText("+ 关注");
            }
            parent.fragment.uhomeFans.setText(i + "");
        } else {
            ToastUtil.showShortToast(parent.fragment.getContext(), resultArray[1]);
        }
    }
}
