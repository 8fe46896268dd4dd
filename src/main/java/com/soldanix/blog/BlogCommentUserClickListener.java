/*
 * Opens the home screen of the author of one comment row. It fills a UserInfo2 from that row's
 * fields: 1 is the user id, 2 the nickname and 5 the txUrl.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class BlogCommentUserClickListener implements View.OnClickListener {
    final BlogActivity.BlogAdapter adapter;
    final int position;

    BlogCommentUserClickListener(BlogActivity.BlogAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        UserInfo2 user2 = new UserInfo2();
        user2.uid = ToolUtils.parseInt(adapter.activity.comments.get(position)[1]);
        user2.nickName = adapter.activity.comments.get(position)[2];
        user2.txUrl = adapter.activity.comments.get(position)[5];
        Intent intent = new Intent(adapter.activity, UserHomeActivity.class);
        // The user object goes under the "user" extra, the same key the other author links in this
        // package use.
        intent.putExtra("user", user2);
        adapter.activity.startActivity(intent);
    }
}
