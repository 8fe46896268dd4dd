/*
 * Debounced click handler that calls the play header's onClick with the clicked view, so that one
 * method receives this click; the binder field is unused by it.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoPlayHeaderFollowClickListener extends DebouncingOnClickListener {
    final VideoPlayActivity$ViewHeader$$ViewBinder binder;
    final VideoPlayActivity.ViewHeader header;

    VideoPlayHeaderFollowClickListener(VideoPlayActivity$ViewHeader$$ViewBinder binder, VideoPlayActivity.ViewHeader header) {
        super();
        this.binder = binder;
        this.header = header;
    }

    @Override
    public void doClick(View view) {
        this.header.onClick(view);
    }
}
