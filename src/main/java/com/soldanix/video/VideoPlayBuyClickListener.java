/*
 * Debounced click handler that hands the clicked view to the play activity's onClick.
 * ButterKnife's base class ignores further clicks until the main thread has handled this one.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoPlayBuyClickListener extends DebouncingOnClickListener {
    final VideoPlayActivity$$ViewBinder binder;
    final VideoPlayActivity activity;

    VideoPlayBuyClickListener(VideoPlayActivity$$ViewBinder binder, VideoPlayActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
