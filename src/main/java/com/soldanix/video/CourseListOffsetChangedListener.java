/*
 * Switches the course list's header controls as the app bar collapses and expands. When fully
 * collapsed, the toolbar shows on a white background and the floating share and back icons are
 * hidden. In any other state the icons show and the toolbar is hidden on a transparent background.
 */
package com.soldanix.video;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;

import com.soldanix.simulatetrade.R;

class CourseListOffsetChangedListener extends AppBarStateChangeListener {
    final CourseListActivity activity;

    CourseListOffsetChangedListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // EXPANDED and the final branch set identical state, so only COLLAPSED differs. Any state
        // in between looks the same as expanded.
        if (state == State.EXPANDED) {
            activity.toolbarCourseList.setVisibility(View.GONE);
            activity.ivCourseListShare.setVisibility(View.VISIBLE);
            activity.ivCourseListBack.setVisibility(View.VISIBLE);
            activity.toolbarCourseList.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        } else if (state == State.COLLAPSED) {
            activity.toolbarCourseList.setVisibility(View.VISIBLE);
            activity.ivCourseListShare.setVisibility(View.GONE);
            activity.ivCourseListBack.setVisibility(View.GONE);
            activity.toolbarCourseList.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.toolbarCourseList.setVisibility(View.GONE);
            activity.ivCourseListShare.setVisibility(View.VISIBLE);
            activity.ivCourseListBack.setVisibility(View.VISIBLE);
            activity.toolbarCourseList.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
    }
}
