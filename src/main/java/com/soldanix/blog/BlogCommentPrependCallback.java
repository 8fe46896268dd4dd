/*
 * Handles a reply that carries new comments. On success, each non-blank comment record goes to the
 * head of the activity's comment list and the adapter is refreshed; otherwise the server message
 * is toasted.
 */
package com.soldanix.blog;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Inserts the returned comments at the head of the list and refreshes it.
 */
class BlogCommentPrependCallback implements NetworkRequester.ResponseCallback {
    final BlogActivity activity;

    BlogCommentPrependCallback(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgress();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The limit of -1 keeps trailing empty sections, so an empty comment section still gives
        // an empty string at index 4.
        String[] blogInfo = result.split("<\\|>", -1);
        if (blogInfo[0].equals("1")) {
            for (String str : blogInfo[4].split("<~>")) {
                String[] blog = str.split("<\\^>");
                // Blank records, such as the empty string from an empty section, are skipped.
                if (!TextUtils.isEmpty(str.trim())) {
                    // addFirst reverses the order: records a, b, c end up at the head as c, b, a.
                    activity.comments.addFirst(blog);
                }
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShortToast(activity, blogInfo[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
