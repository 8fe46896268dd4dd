/*
 * Send button of the comment dialog. It rejects blank text, allows at most one post per 30
 * seconds, then posts the comment and closes the dialog.
 */
package com.soldanix.blog;

import android.app.Dialog;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class BlogCommentSendListener implements View.OnClickListener {
    final BlogActivity activity;
    final Dialog dialog;

    BlogCommentSendListener(BlogActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String commentText = activity.commentEdit.getText().toString().trim();
        if (commentText.length() < 1) {
            ToolUtils.showToast(activity, "请输入内容");
            return;
        }
        // lastRequestTime is static, so the limit spans every BlogActivity; for example, a post 20
        // s after the last one is refused.
        if (System.currentTimeMillis() - BlogActivity.lastRequestTime < 30000L) {
            ToastUtil.showShortToast(activity, "发送太频繁了，请稍后再发");
            return;
        }
        // The time is stamped before posting, so a failed post still starts the 30-second wait.
        BlogActivity.lastRequestTime = System.currentTimeMillis();
        activity.postComment(commentText);
        dialog.dismiss();
    }
}
