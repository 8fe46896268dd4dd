/*
 * Applies a message-list reply to NewMeassageFragment, where messages and itemStates are parallel
 * lists. Each message added gets one ItemState, and its badge shows when the count is above zero.
 * The indicators stop on every outcome. An empty reply changes nothing else, and a failure status
 * toasts field 1.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class NewMeassageFragmentLoadCallback implements NetworkRequester.ResponseCallback {
    final NewMeassageFragment fragment;

    NewMeassageFragmentLoadCallback(NewMeassageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
	    fragment.loading.setVisibility(View.GONE);
	    fragment.listView.stopLoadMore();
	    fragment.listView.stopRefresh();
	    if(!TextUtils.isEmpty(response)){
		    String[] params=response.split("<\\|>");
		    if(params[0].equals("1")){
			    // Load-more stays enabled only when field 2 is exactly "1".
			    fragment.listView.setPullLoadEnable(params[2].equals("1")?true:false);
			    // Page 1 clears both lists together so that their indexes keep matching.
			    if(fragment.pageIndex==1){
				    fragment.messages.clear();
				    fragment.itemStates.clear();
			    }
			    // Each field from index 3 onward is one message, whose values are split on "<~>".
			    // Value 2 is the count, so "7<~>a<~>3" shows a badge and "7<~>a<~>0" does not.
			    for(int i=3;i<params.length;i++){
				    String[] msgs=params[i].split("<~>");
				    fragment.messages.add(msgs);

				    NewMeassageFragment.ItemState state = fragment.new ItemState();
				    int count = ToolUtils.parseInt(msgs[2]);
				    state.badgeVisible = count>0;
				    fragment.itemStates.add(state);
			    }
				fragment.adapter.notifyDataSetChanged();
		    }else {
			    ToastUtil.showShortToast(fragment.getActivity(), params[1]);
		    }
	    }
    }

    @Override
    public void onError2(VolleyError error) {
	    fragment.loading.setVisibility(View.GONE);
	    fragment.listView.stopLoadMore();
	    fragment.listView.stopRefresh();
    }
}
