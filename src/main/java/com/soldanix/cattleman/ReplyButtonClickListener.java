/*
 * Reply button of a comment row. It opens CattleManDetailsReplyActivity with the article id, the
 * comment's fields 0, 2 and 4, and field 0 of the first commentList entry.
 */
package com.soldanix.cattleman;

import android.view.View;

class ReplyButtonClickListener implements View.OnClickListener {

    final CattleManDetailsActivity.MyAdapter adapter;
    final String[] comment;

    ReplyButtonClickListener(CattleManDetailsActivity.MyAdapter adapter, String[] comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // No login check is made here, unlike the popup reply action.
        CattleManDetailsReplyActivity.start(adapter.activity,
                adapter.activity.articleId,
                comment[0],
                comment[2],
                comment[4],
                adapter.activity.commentList.getFirst()[0]);
    }
}
