/*
 * Parses one page of followed rooms for LiveFollowActivity into its items list, using the same
 * "<|>", "<~>" and "<^>" format as the fragment version of this callback. On status "1" the page
 * is added and pageIndex advances; any other status shows element 1 of the reply as a toast.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.android.volley.VolleyError;

class LiveFollowResponseCallback implements NetworkRequester.ResponseCallback {
	final LiveFollowActivity activity;

	LiveFollowResponseCallback(LiveFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// The loading view and both list indicators are reset first, whatever the reply contains.
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (!TextUtils.isEmpty(response)) {
			String[] values = response.split("<\\|>");
			if (values[0].equals("1")) {
				// On page 1 the old rows are cleared before the new ones are added.
				if (activity.pageIndex == 1) {
					activity.items.clear();
				}
				// Load-more stays enabled only while element 2 is exactly "1".
				activity.listView.setPullLoadEnable(values[2].equals("1"));
				String[] itemValues = values[3].split("<~>");
				for (String itemValue : itemValues) {
					String[] values2 = itemValue.split("<\\^>");
					// Entries with fewer than two fields, such as the [""] from an empty block,
					// are not added.
					if (values2.length > 1) {
						activity.items.add(values2);
					}
				}
				activity.pageIndex = activity.pageIndex + 1;
			} else {
				ToastUtil.showShortToast(activity, values[1]);
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError2(VolleyError error) {
		// On a network error the indicators stop, but items and pageIndex stay as they were.
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
