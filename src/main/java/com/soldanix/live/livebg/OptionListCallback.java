/*
 * Fills the opinion list from the server reply, which is split on <|>; later parts are split
 * further on <~> and then <^>. The loading view is hidden on both success and error.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToastUtil;

class OptionListCallback implements NetworkRequester.ResponseCallback {
	final LiveBgChangYongGDActivity activity;

	OptionListCallback(LiveBgChangYongGDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String paramString) {
		activity.loadingView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(paramString)) {
			String[] arrayOfString = paramString.split("<\\|>");
			// Status 0 shows the empty-list view; because 0 is not 1, the else branch also toasts
			// part 1.
			if (arrayOfString[0].equals("0"))
				activity.findViewById(R.id.no_opinion).setVisibility(
						View.VISIBLE);
			if (arrayOfString[0].equals("1")) {
				// Groups start at part 4. For example, a part "a<^>b<~>c" adds [a, b] and skips
				// [c], since only entries with more than one field are kept.
				for (int i = 4;; i++) {
					if (i >= arrayOfString.length)
						break;
					String[] arrayOfString2 = arrayOfString[i].split("<\\~>");
					for (int j = 0; j < arrayOfString2.length; j++) {
						String[] arrayOfString3 = arrayOfString2[j]
								.split("<\\^>");
						if (arrayOfString3.length > 1) {
							activity.opinions.add(arrayOfString3);
						}
					}
				}
			} else {
				ToastUtil.showShortToast(activity, arrayOfString[1]);
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError paramVolleyError) {
		activity.loadingView.setVisibility(View.GONE);
	}
}
