/*
 * Receives expand and collapse events from a slide-expandable list in MncgActivity and takes no
 * action on either. The held activity is not used.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.widget.slideexpandable.AbstractSlideExpandableListAdapter;

class MncgExpandCollapseListener implements AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener {
    final MncgActivity activity;

    MncgExpandCollapseListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpand(View listView, int position) {
    }

    @Override
    public void onCollapse(View listView, int position) {
    }
}
