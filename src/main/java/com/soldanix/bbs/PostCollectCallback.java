/*
 * Handles the reply to a collect toggle on PostContentActivity. Both success and error dismiss the
 * shared progress dialog. On status "1", collectImage shows the collected or uncollected icon; any
 * other status toasts field 1.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PostCollectCallback implements NetworkRequester.ResponseCallback {

	final PostContentActivity activity;

	PostCollectCallback(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(result)) {

			String[] data = result.split("<\\|>");
			if (data[0].equals("1")) {

				// Only the last character of field 4 is tested, so "1" and "11" both show the
				// collected icon.
				if (data[4].endsWith("1")) {
					activity.collectImage.setImageResource(R.drawable.ic_collected);
				} else {
					activity.collectImage.setImageResource(R.drawable.ic_collect);
				}

			} else {
				ToastUtil.showShortToast(activity, data[1]);
			}
		}
	}

	@Override
	public void onError2(VolleyError error) {
		DialogUtils.dismissProgress();
	}
}
