package com.soldanix.personalcenter;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

/**
 * Reply handler of the old message pages (MsgGuanzhuFragment, MsgTongzhiFragment), whose
 * endpoints answer a JSON array of rows. That array goes to onYxhSuccess; any other reply (the
 * app's "code<|>message" error form) or a failed request goes to onYxhBizFailure.
 */
abstract class YxhAsyncHttpResponseHandler implements NetworkRequester.ResponseCallback {

	public abstract void onYxhSuccess(String json);

	public abstract void onYxhBizFailure(String result);

	@Override
	public void onSuccess(String response) {
		if (response != null && response.trim().startsWith("[")) {
			onYxhSuccess(response.trim());
		} else {
			onYxhBizFailure(response);
		}
	}

	@Override
	public void onError2(VolleyError error) {
		onYxhBizFailure(null);
	}
}
