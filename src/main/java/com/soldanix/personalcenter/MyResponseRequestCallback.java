/*
 * Applies a MyResponseActivity page reply, parsing the rows into the activity's responses list
 * itself. The loading view and list indicators always stop. An empty reply only updates the empty
 * text, and a failure status toasts the server message. On success, rows are appended, and the
 * list is replaced when offset is 0.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MyResponseRequestCallback implements NetworkRequester.ResponseCallback {
    final MyResponseActivity activity;

    MyResponseRequestCallback(MyResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		if(TextUtils.isEmpty(response)){
			if(activity.adapter.getCount()==0){
				activity.emptyText.setVisibility(View.VISIBLE);
			}else{
				activity.emptyText.setVisibility(View.GONE);
			}
		}else{
			// Status at index 0 ("1" means success), message at 1, a count at 2 that turns
			// load-more off when it is 0, and the rows at 5.
			String[] params=response.split("<\\|>");
			if(params[0].equals("1")){
				if(activity.offset==0){
					activity.responses.clear();
					activity.listView.setPullLoadEnable(true);
				}
				if(ToolUtils.parseInt(params[2])==0){
					activity.listView.setPullLoadEnable(false);
				}
				// Rows are separated by "<~>" and their values by "<^>". A row giving only one
				// value is skipped, so "5<^>9<~>x" adds just ["5","9"].
				String[] rows=params[5].split("<~>");
				for(String row:rows){
					String[] vals=row.split("<\\^>");
					if(vals.length>1){
						activity.responses.add(vals);
					}
				}
				activity.adapter.notifyDataSetChanged();
			}else{
				ToastUtil.showShortToast(activity, params[1]);
			}
			// The empty text is re-evaluated after every non-empty reply, including failures, so
			// it reflects whatever rows remain.
			if(activity.adapter.getCount()==0){
				activity.emptyText.setVisibility(View.VISIBLE);
			}else{
				activity.emptyText.setVisibility(View.GONE);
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
