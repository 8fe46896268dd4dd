/*
 * Requests the blog's collect state on click, but only after the login check passes; users who are
 * not logged in get the login prompt instead.
 */
package com.soldanix.blog;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class BlogLoggedInClickListener implements View.OnClickListener {
    final BlogActivity activity;

    BlogLoggedInClickListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!DialogUtils.showLoginPrompt(activity)) {
            activity.loadCollectState();
        }
    }
}
