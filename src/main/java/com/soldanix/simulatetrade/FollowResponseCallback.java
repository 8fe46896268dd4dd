/*
 * Applies the result of a follow toggle request to the user home screen. The reply is plain text
 * split on a literal "<|>" separator. Field 0 equal to "1" is success, and field 3 then picks the
 * followed or unfollowed look. On success it sets the button text, colours and icon and moves the
 * shown fan count by one; on failure it toasts field 1.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowResponseCallback implements NetworkRequester.ResponseCallback {

    final FollowClickListener parent;

    FollowResponseCallback(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgress();
        // An empty or null reply changes nothing beyond closing the dialog.
        if (TextUtils.isEmpty(result)) return;
        // The pipe is escaped because split takes a regex; for example "1<|>ok<|>x<|>1" gives four
        // fields, with field 3 equal to "1".
        String[] strArr = result.split("<\\|>");
        if (strArr[0].equals("1")) {
            String text;
            // The count is read back from the text view, so the new value is the shown number plus
            // or minus one, not a count from the server.
            int fansNum = ToolUtils.parseInt(parent.activity.tvFans.getText().toString());
            // Field 3 "1" shows the unfollow text with the orange style and raises the count; any
            // other value shows the follow text and lowers it.
            if (strArr[3].equals("1")) {
                text = "取消关注";
                ++fansNum;
                parent.activity.tvGuanzhuTv.setTextColor(parent.activity.getResources().getColor(R.color.col_tvColor_orange));
                parent.activity.frmGuanzhu.setBackgroundColor(parent.activity.getResources().getColor(R.color.transparent));
                parent.activity.tvGuanzhuTv.setCompoundDrawables(parent.activity.followedDrawable, null, null, null);
            } else {
                text = "关注";
                --fansNum;
                parent.activity.tvGuanzhuTv.setTextColor(parent.activity.getResources().getColor(R.color.col_btnTextColor));
                parent.activity.frmGuanzhu.setBackgroundColor(parent.activity.getResources().getColor(R.color.col_btnColor));
                parent.activity.tvGuanzhuTv.setCompoundDrawables(parent.activity.followDrawable, null, null, null);
            }
            parent.activity.tvGuanzhuTv.setText(text);
            parent.activity.tvFans.setText(fansNum + "");
        }
        else ToastUtil.showShortToast(parent.activity,strArr[1]);
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
