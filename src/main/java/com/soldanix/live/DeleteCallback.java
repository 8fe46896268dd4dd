/*
 * Handles the result of the delete request for FreeCBGListFragment, and the progress dialog is
 * dismissed in both callbacks. On status "1" it removes the item whose index DeleteConfirmListener
 * stored in fragment.pageSize. Otherwise it toasts the server's second field. An empty body leaves
 * the list untouched.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class DeleteCallback implements NetworkRequester.ResponseCallback {
	final FreeCBGListFragment fragment;

	DeleteCallback(FreeCBGListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String responseData) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(responseData)) {
			String[] data = responseData.split("<\\|>");
			if (data[0].equals("1")) {

				// remove(int) removes by index: a long press on row 3 stored 2, so items[2] is
				// dropped.
				fragment.items.remove(fragment.pageSize);
				fragment.adapter.notifyDataSetChanged();

			} else {
				// The second "<|>" field carries the message shown to the user.
				ToastUtil.showShortToast(fragment.getHostActivity(), data[1]);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onError2(VolleyError error) {
		DialogUtils.dismissProgress();
		fragment.adapter.notifyDataSetChanged();
	}
}
