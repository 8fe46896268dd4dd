package com.soldanix.video;

import android.view.View;

class CollapseButtonUpdater implements Runnable {
    final VideoPlayActivity activity;

    CollapseButtonUpdater(VideoPlayActivity videoplayactivity) {
        this.activity = videoplayactivity;
    }

    @Override
    public void run() {
        // When the line count equals the collapsed limit, nothing is cut off, so the expand button
        // hides.
        if (activity.header.course.getTextview().getLineCount() <= activity.header.course.getMaxCollapsedLine())
            activity.header.course.getmButton().setVisibility(View.GONE);
        else
            activity.header.course.getmButton().setVisibility(View.VISIBLE);
    }
}
