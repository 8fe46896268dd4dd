/*
 * Handles the reply to the publish request and always dismisses the progress dialog first. An
 * empty reply reports failure without a toast, and any status other than "1" toasts the message
 * and reports failure. Status "1" clears the cached post and shows a dialog whose confirm button
 * finishes the activity.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PostResponseHandler implements NetworkRequester.ResponseCallback {
    final PostPublisher publisher;

    PostResponseHandler(PostPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (TextUtils.isEmpty(response)) {
            publisher.callback.onPublishFailure();
            return;
        }

        String[] result = response.split("<\\|>");
        // Falls back to the whole reply when there is no second field. For example, a reply of "0"
        // alone toasts "0".
        String message = result.length > 1 ? result[1] : response;
        if (result[0].equals("1")) {
            // The "postCache" user data is removed only after the server accepts the post.
            PrefUtils.removeUserData("postCache");
            new AlertDialogBuilder(publisher.activity).build()
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new PostDialogClickListener(this))
                    .show();
        } else {
            ToastUtil.showShortToast(publisher.activity, message);
            publisher.callback.onPublishFailure();
        }
    }

    /**
     * Network errors report failure without a toast.
     */
    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
        publisher.callback.onPublishFailure();
    }
}
