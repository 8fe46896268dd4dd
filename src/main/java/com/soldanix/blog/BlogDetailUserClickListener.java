/*
 * Opens the home screen of the blog's author, passing the activity's user object, which the detail
 * callback filled from page 1 of the reply.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.UserHomeActivity;

class BlogDetailUserClickListener implements View.OnClickListener {
    final BlogDetailLoadCallback detailCallback;

    BlogDetailUserClickListener(BlogDetailLoadCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detailCallback.activity, UserHomeActivity.class);
        intent.putExtra("user", detailCallback.activity.user);
        detailCallback.activity.startActivity(intent);
    }
}
