package com.soldanix.video;

class CollapseButtonUpdater implements Runnable {
    final VideoPlayActivity activity;

    CollapseButtonUpdater(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view counts the text's full lines (a collapsed text reports at most the collapsed
        // limit), so the expand button hides only when nothing is cut off.
        activity.header.course.updateButton();
    }
}
