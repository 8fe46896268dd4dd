/*
 * Forwards the directory list's load-more gesture to the hosting activity's refreshCourse. It does
 * this only when the fragment sits in a CourseListActivity; in any other host the gesture does
 * nothing here.
 */
package com.soldanix.video;

class CourseDirectoryRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CourseDirectoryFragment fragment;

    CourseDirectoryRefreshListener(CourseDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (fragment.activity instanceof CourseListActivity) {
            ((CourseListActivity) fragment.activity).refreshCourse();
        }
    }
}
