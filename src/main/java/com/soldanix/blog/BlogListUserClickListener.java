/*
 * Opens the author's home screen for one row of the blog list. It builds a UserInfo2 from record
 * fields 4 (user id), 5 (nickname) and 6 (txUrl).
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class BlogListUserClickListener implements View.OnClickListener {
    final BlogListFragment.BlogListAdapter adapter;
    final int position;

    BlogListUserClickListener(BlogListFragment.BlogListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getContext(), UserHomeActivity.class);
        UserInfo2 user2 = new UserInfo2();
        user2.uid = ToolUtils.parseInt(adapter.fragment.blogs.get(position)[4]);
        user2.nickName = adapter.fragment.blogs.get(position)[5];
        user2.txUrl = adapter.fragment.blogs.get(position)[6];
        intent.putExtra("user", user2);
        // With FLAG_ACTIVITY_CLEAR_TOP, a home screen already in the task is reused and the
        // activities above it are closed, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.fragment.startActivity(intent);
    }
}
