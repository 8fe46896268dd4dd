/*
 * Sets the blog text size to 18 when checked and 15 when unchecked. It then renders the saved body
 * again and refreshes the comment list so both use the new size.
 */
package com.soldanix.blog;

import android.widget.CompoundButton;

class BlogFontSizeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BlogActivity activity;

    BlogFontSizeToggleListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean quite) {
        if (quite) {
            activity.textSize = 18;
        } else {
            activity.textSize = 15;
        }
        activity.renderContent(activity.contentLayout, activity.pendingText);
        activity.adapter.notifyDataSetChanged();
    }
}
