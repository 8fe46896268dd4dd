/*
 * Click handler for one comment row. For a logged-in user it stores that comment's field 0 as the
 * reply target and opens the comment dialog titled with field 2, the commenter's name.
 */
package com.soldanix.blog;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class BlogCommentReplyClickListener implements View.OnClickListener {
    final BlogActivity.BlogAdapter adapter;
    /**
     * Index into activity.comments of the row this listener was made for.
     */
    final int position;

    BlogCommentReplyClickListener(BlogActivity.BlogAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (!DialogUtils.showLoginPrompt(adapter.activity)) {
            adapter.activity.replyToId = ToolUtils.parseInt(adapter.activity.comments.get(position)[0]);
            adapter.activity.showCommentDialog("回复：" + adapter.activity.comments.get(position)[2]);
        }
    }
}
