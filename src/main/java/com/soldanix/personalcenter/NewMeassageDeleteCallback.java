/*
 * Handles a reply for NewMeassageFragment by dismissing the progress dialog. On a "1" status, it
 * removes the row at the fragment's unreadCount index from both messages and itemStates, keeping
 * the two parallel lists in step, and then refreshes the adapter. NewMeassageDeleteConfirmListener
 * stores that index. Other statuses toast field 1, and an empty reply does nothing more.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class NewMeassageDeleteCallback implements NetworkRequester.ResponseCallback {
    final NewMeassageFragment fragment;

    NewMeassageDeleteCallback(NewMeassageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
	    DialogUtils.dismissProgress();
	    if(!TextUtils.isEmpty(response)){
		    String[] params=response.split("<\\|>");
		    if(params[0].equals("1")){
			    fragment.messages.remove(fragment.unreadCount);
			    fragment.itemStates.remove(fragment.unreadCount);
			    fragment.adapter.notifyDataSetChanged();
		    }else{
			    ToastUtil.showShortToast(fragment.getActivity(), params[1]);
		    }
	    }
    }

    @Override
    public void onError2(VolleyError error) {
	    DialogUtils.dismissProgress();
    }
}
