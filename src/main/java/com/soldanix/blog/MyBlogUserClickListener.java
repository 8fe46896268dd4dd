/*
 * Opens the author's home screen for one row of MyBlogListActivity's blog list. It fills a
 * UserInfo2 from record fields 4 (user id), 5 (nickname) and 6 (txUrl).
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MyBlogUserClickListener implements View.OnClickListener {
    final MyBlogListActivity.MyBlogAdapter adapter;
    final int position;

    MyBlogUserClickListener(MyBlogListActivity.MyBlogAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, UserHomeActivity.class);
        UserInfo2 user2 = new UserInfo2();
        user2.uid = ToolUtils.parseInt(adapter.activity.blogs.get(position)[4]);
        user2.nickName = adapter.activity.blogs.get(position)[5];
        user2.txUrl = adapter.activity.blogs.get(position)[6];
        intent.putExtra("user", user2);
        // Clear-top brings an existing home screen forward and closes what sits above it, rather
        // than stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(intent);
    }
}
