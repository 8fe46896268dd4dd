/*
 * Pages TrainingCampFragment's list by trader id, not by page number.
 */
package com.soldanix.live;

import com.soldanix.widget.XListView;

class TrainingCampListListener implements XListView.IXListViewListener {
    final TrainingCampFragment fragment;
    TrainingCampListListener(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onRefresh() {
        // Refresh clears the offset so loadData starts from the beginning.
        fragment.offset = 0;
        fragment.loadData();
    }
    @Override
    public void onLoadMore() {
        if (fragment.items == null || fragment.items.size() <= 0) {
            fragment.offset = 0;
        } else {
            // Load-more continues after the last item: if its traderId is 57, offset becomes 57;
            // with no items it starts again from 0.
            fragment.offset = fragment.items.getLast().traderId;
        }
        fragment.loadData();
    }
}
