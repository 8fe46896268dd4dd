/*
 * Plays the arrow animation that matches an expandable text view's new state: expandAnim when it
 * opens, collapseAnim when it closes.
 */
package com.soldanix.live;

import android.widget.TextView;

import com.soldanix.widget.ExpandableTextView;

class ExpandStateChangeListener implements ExpandableTextView.OnExpandStateChangeListener {
    final TrainCampFragment fragment;
    ExpandStateChangeListener(TrainCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onExpandStateChanged(TextView textView, int collapsedLines, boolean isExpanded, int lineCount) {
        // Only isExpanded is read; the line counts and the text view passed in are ignored.
        if (isExpanded) {
            fragment.arrowView.startAnimation(fragment.expandAnim);
        } else {
            fragment.arrowView.startAnimation(fragment.collapseAnim);
        }
    }
}
