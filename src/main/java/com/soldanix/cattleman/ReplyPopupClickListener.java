/*
 * Reply action of a comment popup. It closes the popup and stops if DialogUtils.showLoginPrompt
 * returns true. Otherwise it opens the reply screen with the article id, the comment id, nickname
 * and content captured when the popup was built, and field 0 of the first commentList entry.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.utils.DialogUtils;

class ReplyPopupClickListener implements View.OnClickListener {

    final CattleManDetailsActivity activity;
    final PopupWindow popup;
    final Context context;
    final String commentId;
    final String nickname;
    final String content;

    ReplyPopupClickListener(CattleManDetailsActivity activity,
                            PopupWindow popup,
                            Context context,
                            String commentId,
                            String nickname,
                            String content) {
        this.activity = activity;
        this.popup = popup;
        this.context = context;
        this.commentId = commentId;
        this.nickname = nickname;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The popup is dismissed before the login check, so it closes even when the reply screen
        // does not open.
        if (DialogUtils.showLoginPrompt(context))
            return;

        CattleManDetailsReplyActivity.start(activity,
                activity.articleId,
                commentId,
                nickname,
                content,
                activity.commentList.getFirst()[0]);

    }
}
