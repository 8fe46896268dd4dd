/*
 * Forwards every click on its view to the owning activity, which then shows its emoji dialog.
 */
package com.soldanix.blog;

import android.view.View;

class BlogActivityClickListener implements View.OnClickListener {
    final BlogActivity activity;

    BlogActivityClickListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEmojiDialog();
    }
}
