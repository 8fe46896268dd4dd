/*
 * Sets the cursor that MyPostsActivity sends with loadPosts. A refresh starts from 0. Load-more
 * continues from the id of the last post already in the adapter, or from 0 when the adapter is
 * empty.
 */
package com.soldanix.personalcenter;

import com.soldanix.model.Post;
import com.soldanix.widget.XListView;

class MyPostsRefreshListener implements XListView.IXListViewListener {
    final MyPostsActivity activity;

    MyPostsRefreshListener(MyPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
	    activity.pageIndex = 0;
	    activity.loadPosts();
    }

    @Override
    public void onLoadMore() {
	    if(activity.postAdapter.getItems().size()==0) {
		    activity.pageIndex = 0;
	    } else {
		    activity.pageIndex = ((Post) activity.postAdapter.getItems().getLast()).id;
	    }
	    activity.loadPosts();
    }
}
