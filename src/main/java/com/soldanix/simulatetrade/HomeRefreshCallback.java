/*
 * Splits the home refresh response on the "<|>" separator: a long response rebinds the header, and
 * a short one carries a status and one page of list data.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HomeRefreshCallback implements NetworkRequester.ResponseCallback {
	final HomeActivity activity;

	HomeRefreshCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		AppLogger.debug("httprefresh==" + response);
		String[] array = ToolUtils.splitNonEmpty(response, "<\\|>");
		// More than six fields marks the full header payload, which is passed to bindHeader whole
		// rather than split, and load-more is re-enabled.
		if (array.length > 6) {
			activity.listView.setPullLoadEnable(true);
			activity.headerHelper.bindHeader(response);
		} else if (!TextUtils.isEmpty(response)) {
			// In the short form, field 0 is the status and field 1 the message shown on failure;
			// field 2 equal to "1" enables load-more, and field 3 is the list data for pageIndex.
			if (array[0].equals("1")) {
				try {
					activity.listView.setPullLoadEnable(array[2].equals("1"));
					activity.headerHelper.bindList(array[3], activity.pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showShortToast(activity, array[1]);
			}
		}
	}

	@Override
	public void onError2(VolleyError networkError) {
		// Both indicators are stopped on error, and a page advanced for load-more is rolled back.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
	}
}
