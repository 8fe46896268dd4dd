package com.soldanix.video;

import android.view.View;

/**
 * Row click for a subscribe option: records its position as selected, then refreshes.
 */
class SubscribeOptionClickListener implements View.OnClickListener {
    final CourseListActivity.SubscribeAdapter adapter;
    final int position;

    SubscribeOptionClickListener(CourseListActivity.SubscribeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The selection is set before notifyDataSetChanged so that the redraw sees it.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
