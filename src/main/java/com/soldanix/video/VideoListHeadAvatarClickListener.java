/*
 * Debounced click handler that passes the clicked view straight to the video list header's
 * onClick. The view binder is kept as a field, but the click does not use it.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoListHeadAvatarClickListener extends DebouncingOnClickListener {
    final VideoListActivity$HeadView$$ViewBinder binder;
    final VideoListActivity.HeadView view;

    VideoListHeadAvatarClickListener(VideoListActivity$HeadView$$ViewBinder binder, VideoListActivity.HeadView headView) {
        super();
        this.binder = binder;
        this.view = headView;
    }

    @Override
    public void doClick(View view) {
        this.view.onClick(view);
    }
}
