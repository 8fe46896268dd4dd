/*
 * Starts a new top-level comment on the blog, opening the dialog only when showLoginPrompt returns
 * false.
 */
package com.soldanix.blog;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class BlogCommentClickListener implements View.OnClickListener {
    final BlogActivity activity;

    BlogCommentClickListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!DialogUtils.showLoginPrompt(activity)) {
            // A reply target left over from an earlier reply is cleared.
            activity.replyToId = 0;
            activity.showCommentDialog("评论博客");
        }
    }
}
