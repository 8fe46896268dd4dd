/*
 * Handles the reply to posting a comment, and the progress dialog closes on every outcome. A "1"
 * status toasts success, clears the stored draft, returns result code 257 and closes the screen.
 * Any other status toasts the server's message from token 1.
 */
package com.soldanix.tzgd;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class TzgdCommentSubmitCallback implements NetworkRequester.ResponseCallback {

    final TzgdCommentActivity activity;

    TzgdCommentSubmitCallback(TzgdCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(s)) {
            // An empty reply does nothing beyond closing the dialog; a non-empty reply is split on
            // "<|>" with the status first.
            String[] tokens = s.split("<\\|>");
            if (tokens[0].equals("1")) {
                ToastUtil.showShortToast(activity, "评论成功");
                // The posted text is no longer a draft, so the next open starts empty.
                PrefUtils.removeUserData("comment_cache");
                // The calling screen receives 257 as the result code before this screen finishes.
                activity.setResult(257);
                activity.finish();
            } else {
                ToastUtil.showShortToast(activity, tokens[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
