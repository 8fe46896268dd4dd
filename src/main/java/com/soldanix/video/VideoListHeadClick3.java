package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the debounced click to HeadView.onClick with the clicked view. HeadView chooses the
 * action, so this holds no logic.
 */
class VideoListHeadClick3 extends DebouncingOnClickListener {
    final VideoListActivity$HeadView$$ViewBinder binder;
    final VideoListActivity.HeadView view;

    VideoListHeadClick3(VideoListActivity$HeadView$$ViewBinder videolistactivity_headview__viewbinder, VideoListActivity.HeadView headview) {
        super();
        this.binder = videolistactivity_headview__viewbinder;
        this.view = headview;
    }

    @Override
    public void doClick(View view) {
        this.view.onClick(view);
    }
}
