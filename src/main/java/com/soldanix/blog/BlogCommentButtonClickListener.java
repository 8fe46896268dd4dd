/*
 * Opens the comment dialog for a comment on the blog itself, but only when showLoginPrompt returns
 * false.
 */
package com.soldanix.blog;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class BlogCommentButtonClickListener implements View.OnClickListener {
    final BlogActivity activity;

    BlogCommentButtonClickListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!DialogUtils.showLoginPrompt(activity)) {
            // Zero means no comment is targeted, unlike a reply, which stores the comment id.
            activity.replyToId = 0;
            activity.showCommentDialog("评论博客");
        }
    }
}
