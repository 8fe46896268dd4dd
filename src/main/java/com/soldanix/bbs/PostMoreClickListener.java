/*
 * Forwards each tap straight to the activity's submitPost, keeping no state of its own.
 */
package com.soldanix.bbs;

import android.view.View;

class PostMoreClickListener implements View.OnClickListener {
    final PostContentActivity activity;

    PostMoreClickListener(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitPost();
    }
}
