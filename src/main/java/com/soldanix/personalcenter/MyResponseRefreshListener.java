/*
 * Sets the offset that MyResponseActivity sends with loadData. A refresh starts at 0. Load-more
 * uses field 0 of the last loaded row, parsed as an int, or 0 when no rows are loaded yet.
 */
package com.soldanix.personalcenter;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

class MyResponseRefreshListener implements XListView.IXListViewListener {
    final MyResponseActivity activity;

    MyResponseRefreshListener(MyResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
	    activity.offset = 0;
	    activity.loadData();
    }

    @Override
    public void onLoadMore() {
	    if(activity.responses.size()==0) {
		    activity.offset = 0;
	    } else {
		    activity.offset = ToolUtils.parseInt(activity.responses.getLast()[0]);
	    }
	    activity.loadData();
    }
}
