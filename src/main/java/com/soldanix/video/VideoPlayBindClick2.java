package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the debounced click to VideoPlayActivity.onClick, which receives the clicked view and
 * decides the action.
 */
class VideoPlayBindClick2 extends DebouncingOnClickListener {
    final VideoPlayActivity$$ViewBinder binder;
    final VideoPlayActivity activity;

    VideoPlayBindClick2(VideoPlayActivity$$ViewBinder videoplayactivity$$viewbinder, VideoPlayActivity videoplayactivity) {
        super();
        this.binder = videoplayactivity$$viewbinder;
        this.activity = videoplayactivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
