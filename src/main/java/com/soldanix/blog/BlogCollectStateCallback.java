/*
 * Handles the reply to a request about the blog's collect state. It closes the progress dialog,
 * then either sets the collect button's icon from the reply or toasts the server's message.
 */
package com.soldanix.blog;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Switches the collect button's look according to the returned state.
 */
class BlogCollectStateCallback implements NetworkRequester.ResponseCallback {
    final BlogActivity activity;

    BlogCollectStateCallback(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The progress dialog is closed first, so it also closes when the reply is empty.
        DialogUtils.dismissProgress();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Sections are split on <|>: section 0 is the status, where "1" means success; section 1
        // holds the message for a failure; section 4 ends in 1 when the blog is collected.
        String[] col = result.split("<\\|>");
        if (col[0].equals("1")) {
            if (col[4].endsWith("1")) {
                activity.collectRadio.setButtonDrawable(R.drawable.ic_collected);
            } else {
                activity.collectRadio.setButtonDrawable(R.drawable.ic_collect);
            }
        } else {
            ToastUtil.showShortToast(activity, col[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // An error only closes the progress dialog, so the icon keeps its previous state.
        DialogUtils.dismissProgress();
    }
}
