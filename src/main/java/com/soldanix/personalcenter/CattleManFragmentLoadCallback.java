/*
 * Applies one page of list data from the server to the fragment: the loading view and both pull
 * indicators are stopped on success and error, then a "<|>"-delimited reply is split into rows of
 * "<~>"-delimited fields for the adapter.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CattleManFragmentLoadCallback implements NetworkRequester.ResponseCallback{
	final CattleManFragment fragment;
	CattleManFragmentLoadCallback(CattleManFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(String dataRep) {
		fragment.loading.setVisibility(View.GONE);
		fragment.xlv.stopLoadMore();
		fragment.xlv.stopRefresh();
		if (!TextUtils.isEmpty(dataRep)) {
			AppLogger.debug("data==" + dataRep);
			// Example: "1<|>ok<|>0<|>a<~>b<|>c<~>d" gives status "1", turns pull-to-load-more off
			// because field 2 is not "1", and appends the rows [a,b] and [c,d].
			String[] datas = dataRep.split("<\\|>");
			if (datas[0].equals("1")) {
				fragment.xlv.setPullLoadEnable(datas[2].equals("1"));
				// Page 1 replaces the list, so old rows are dropped; later pages only append.
				if (fragment.pageIndex == 1) {
					fragment.postList.clear();
				}
				for (int i = 3; i < datas.length; i++) {
					String[] item = datas[i].split("<~>");
					fragment.postList.add(item);
				}
				fragment.adapter.notifyDataSetChanged();
			} else {
				// A status other than "1" leaves the list unchanged and shows field 1 as the
				// server message.
				ToastUtil.showShortToast(fragment.getContext(), datas[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError result) {
		fragment.loading.setVisibility(View.GONE);
		fragment.xlv.stopLoadMore();
		fragment.xlv.stopRefresh();
	}
}
