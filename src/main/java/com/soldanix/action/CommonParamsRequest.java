/*
 * A GET string request that, when the owning NetworkRequester has commonParamsEnabled set, sends
 * the login token, user id, platform, app version name and device id as headers. Otherwise it
 * sends Volley's default headers.
 */
package com.soldanix.action;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApkFileName;

import java.util.HashMap;
import java.util.Map;

class CommonParamsRequest extends StringRequest {
	final NetworkRequester owner;

	CommonParamsRequest(NetworkRequester requester, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
		this.owner = requester;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		Map headers;
		// Headers are rebuilt each time Volley asks for them, so the current token and user are
		// used; AppSession must hold a user at that point.
		if (!this.owner.commonParamsEnabled) {
			headers = super.getHeaders();
		} else {
			headers = new HashMap();
			headers.put("token", LoginManager.notice);
			headers.put("uid", "" + AppSession.getInstance().getUser().getUid());
			headers.put("app", "android");
			headers.put("ver", ApkFileName.getVersionName(this.owner.activity));
			headers.put("imei", ApkFileName.getImei(this.owner.activity));
		}

		return headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		return super.parseNetworkResponse(response);
	}
}
