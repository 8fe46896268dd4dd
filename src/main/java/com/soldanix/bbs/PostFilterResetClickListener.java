/*
 * Flips filterType between 0 and 1 on each tap. It turns the host tab on with selectHostTab or off
 * with resetHostTab, then reloads replies.
 */
package com.soldanix.bbs;

import android.view.View;

import com.soldanix.simulatetrade.R;

/** 过滤选项切换 */
class PostFilterResetClickListener implements View.OnClickListener {
    final PostContentActivity activity;

    PostFilterResetClickListener(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unchecks every header sort radio, so none stays selected while the filter changes.
        activity.headerSortGroup.clearCheck();

        if (activity.filterType == 0) {
            activity.selectHostTab();

            activity.filterType = 1;

        } else {
            // Turning the filter off also recolors both newest radios with col_mainColor.
            activity.resetHostTab();
            activity.headerNewestRadio.setTextColor(activity.getResources().getColor(R.color.col_mainColor));
            activity.newestRadio.setTextColor(activity.getResources().getColor(R.color.col_mainColor));

            activity.filterType = 0;
        }

        // sortType 2 with filterValue 0 matches the newest setting of the sort listeners, and sid
        // 0 drops any reply chosen by PostReplyItemClickListener.
        activity.sortType = 2;
        activity.filterValue = 0;
        activity.sid = 0;

        activity.loadingView.setVisibility(View.VISIBLE);

        activity.loadPosts(activity.loadMoreType, activity.sid);
    }
}
