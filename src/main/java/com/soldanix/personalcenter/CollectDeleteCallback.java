/*
 * After a delete request, any success reply, whatever its content, resets paging to page 1 and
 * reloads the collection list; an error only hides the progress.
 */
package com.soldanix.personalcenter;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;

class CollectDeleteCallback implements NetworkRequester.ResponseCallback {
	final CollectListFragment fragment;

	CollectDeleteCallback(CollectListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String dataRep) {
		DialogUtils.dismissProgress();
		fragment.page = 1;
		fragment.loadData();
	}

	@Override
	public void onError2(com.android.volley.VolleyError result) {
		DialogUtils.dismissProgress();
	}
}
