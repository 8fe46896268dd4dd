package com.soldanix.video;

import android.widget.TextView;

import com.soldanix.widget.ExpandableTextView;

class ExpandStateListener implements ExpandableTextView.OnExpandStateChangeListener {
    final VideoPlayActivity activity;

    ExpandStateListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(TextView textView, int collapsedLines, boolean isExpanded, int lineCount) {
        // Acts only on collapse, when isExpanded is false. Integer division comes first, so 10 / 4 * 3 =
        // 6.
        if (!isExpanded)
            activity.xlv.setSelection(activity.adapter.getCount() / lineCount * collapsedLines);
    }
}
