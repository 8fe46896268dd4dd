package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the debounced click to ViewHeader.onClick with the clicked view. ViewHeader chooses the
 * action, so this holds no logic.
 */
class ViewHeaderClick2 extends DebouncingOnClickListener {
    final VideoPlayActivity$ViewHeader$$ViewBinder binder;
    final VideoPlayActivity.ViewHeader header;

    ViewHeaderClick2(VideoPlayActivity$ViewHeader$$ViewBinder videoplayactivity$viewheader$$viewbinder, VideoPlayActivity.ViewHeader viewheader) {
        super();
        this.binder = videoplayactivity$viewheader$$viewbinder;
        this.header = viewheader;
    }

    @Override
    public void doClick(View view) {
        this.header.onClick(view);
    }
}
