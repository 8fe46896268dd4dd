/*
 * Flips filterType between 0 and 1 as PostFilterResetClickListener does, but clears sortGroup
 * rather than headerSortGroup before reloading.
 */
package com.soldanix.bbs;

import android.view.View;

import com.soldanix.simulatetrade.R;

class PostSortToggleClickListener implements View.OnClickListener {
    final PostContentActivity activity;

    PostSortToggleClickListener(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sortGroup.clearCheck();

        // At filterType 0 the host tab is selected and filterType becomes 1. Otherwise the tab is
        // reset, both newest radios get col_mainColor, and filterType returns to 0.
        if (activity.filterType == 0) {
            activity.selectHostTab();
            activity.filterType = 1;

        } else {
            activity.resetHostTab();
            activity.headerNewestRadio.setTextColor(activity.getResources().getColor(R.color.col_mainColor));
            activity.newestRadio.setTextColor(activity.getResources().getColor(R.color.col_mainColor));

            activity.filterType = 0;
        }

        // Either way the sort returns to type 2 with filterValue 0 and sid 0, and replies reload
        // with the loading view shown.
        activity.sortType = 2;
        activity.filterValue = 0;
        activity.sid = 0;

        activity.loadingView.setVisibility(View.VISIBLE);

        activity.loadPosts(activity.loadMoreType, activity.sid);

    }
}
