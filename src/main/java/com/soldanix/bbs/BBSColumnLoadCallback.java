/*
 * Handles the server reply for a column's theme list on BBSColumnFragment. Success and error both
 * hide the loading view and end pull-to-refresh. A non-empty reply with status "1" passes field 2
 * to parseThemes; any other status shows field 1 in a toast.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class BBSColumnLoadCallback implements NetworkRequester.ResponseCallback {
	final BBSColumnFragment fragment;

	BBSColumnLoadCallback(BBSColumnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
		if (!TextUtils.isEmpty(result)) {
			// The pipe is escaped because an unescaped "<|>" is a regex meaning "< or >", which
			// would split on every angle bracket.
			String[] data = result.split("<\\|>");

			if (data[0].equals("1")) {
				fragment.parseThemes(data[2]);
			} else {
				ToastUtil.showShortToast(fragment.getContext(), data[1]);
			}
		}
	}

	@Override
	public void onError2(VolleyError error) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
	}
}
