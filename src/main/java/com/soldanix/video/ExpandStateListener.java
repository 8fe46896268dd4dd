package com.soldanix.video;

import android.widget.TextView;

import com.soldanix.widget.ExpandableTextView;

class ExpandStateListener implements ExpandableTextView.OnExpandStateChangeListener {
    final VideoPlayActivity activity;

    ExpandStateListener(VideoPlayActivity videoplayactivity) {
        this.activity = videoplayactivity;
    }

    @Override
    public void onExpandStateChanged(TextView textview, int i, boolean flag, int j) {
        // Acts only on collapse, when flag is false. Integer division comes first, so 10 / 4 * 3 =
        // 6.
        if (!flag)
            activity.xlv.setSelection(activity.adapter.getCount() / j * i);
    }
}
