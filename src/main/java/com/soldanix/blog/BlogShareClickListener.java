/*
 * Shares the current blog. The title on screen is the share title, and the URL built from
 * BLOG_URL_FORMAT and blogId is both the share link and part of the share text.
 */
package com.soldanix.blog;

import android.view.View;

import com.soldanix.simulatetrade.application.ApiUrls;

class BlogShareClickListener implements View.OnClickListener {
    final BlogActivity activity;

    BlogShareClickListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getUmengShare()
                .setShareContent(activity.titleView.getText().toString() + "  " + String.format(ApiUrls.BLOG_URL_FORMAT, activity.blogId) + "  (分享自@示例社区  模拟炒股客户端)")
                .setShareTitle(activity.titleView.getText().toString())
                .setShareUrl(String.format(ApiUrls.BLOG_URL_FORMAT, activity.blogId))
                .share();
    }
}
