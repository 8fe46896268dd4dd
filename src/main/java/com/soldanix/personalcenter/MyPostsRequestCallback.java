/*
 * Applies a MyPostsActivity page reply. It always hides the loading view and stops the list
 * indicators. On a success status it appends the parsed posts, clearing the list first when
 * pageIndex is 0, and a failure status toasts the server message. The empty view ends up visible
 * only when the adapter holds no posts. Network errors only stop the indicators.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MyPostsRequestCallback implements NetworkRequester.ResponseCallback {
    final MyPostsActivity activity;

    MyPostsRequestCallback(MyPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		if(TextUtils.isEmpty(response)){
			if(activity.postAdapter.getCount()==0){
				activity.emptyView.setVisibility(View.VISIBLE);
			}else{
				activity.emptyView.setVisibility(View.GONE);
			}
		}else{
			// Fields split on "<|>": index 0 is the status ("1" means success), index 1 the
			// message, index 2 a count that turns load-more off at 0, and index 5 the post data
			// passed to addPostsFromString.
			String[] params=response.split("<\\|>");
			if(params[0].equals("1")){
				if(activity.pageIndex==0){
					// A first page replaces the list and re-enables load-more, which an earlier
					// last page may have switched off.
					activity.postAdapter.clearItems();
					activity.listView.setPullLoadEnable(true);
				}
				if(ToolUtils.parseInt(params[2])==0){
					activity.listView.setPullLoadEnable(false);
				}
				activity.postAdapter.addPostsFromString(params[5]);
				activity.postAdapter.notifyDataSetChanged();
			}else{
				ToastUtil.showShortToast(activity, params[1]);
			}
			if(activity.postAdapter.getCount()==0){
				activity.emptyView.setVisibility(View.VISIBLE);
			}else{
				activity.emptyView.setVisibility(View.GONE);
			}
		}
    }

    @Override
    public void onError2(VolleyError error) {
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
    }
}
