/*
 * Handles the reply to a like request from TzgdContentActivity, where mode 1 targets the article
 * and other modes target the comment at position. Replies are split on "<|>" with the status
 * first, and on success tokens 2 and 3 carry the new like state and count. For the article, an
 * empty reply or a network error reapplies the stored liked flag to the button.
 */
package com.soldanix.tzgd;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TzgdContentLikeCallback implements NetworkRequester.ResponseCallback {

    final TzgdContentActivity activity;
    final int mode;
    final int position;

    TzgdContentLikeCallback(TzgdContentActivity activity, int mode, int position) {
        this.activity = activity;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public void onSuccess(String s) {
        // An empty reply changes nothing for a comment; for the article it redraws the button from
        // the unchanged liked flag.
        if (TextUtils.isEmpty(s)) {
            if (mode == 1) {
                activity.setLikeState(activity.liked);
            }
        } else {
            String tokens[] = ToolUtils.splitNonEmpty(s, "<\\|>");
            if (TextUtils.equals(tokens[0], "1")) {
                // Mode 1 likes the article itself, otherwise the comment at position
                if (mode == 1) {
                    activity.liked = TextUtils.equals(tokens[2], "1");
                    activity.setLikeState(activity.liked);
                    // For example, token 3 of "12" shows "12人点赞" (12 people liked).
                    activity.headerView.tcLikeTv.setText(tokens[3] + "人点赞");
                } else {
                    // Comment rows keep the new like state at column 10 and the count at column 9.
                    activity.comments.get(position)[10] = tokens[2];
                    activity.comments.get(position)[9] = tokens[3];
                }
            } else {
                ToastUtil.showShortToast(activity, tokens[1]);
            }
            // Runs after success and failure alike, so the list redraws on any non-empty reply.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        if (mode == 1) {
            activity.setLikeState(activity.liked);
        }
    }
}
