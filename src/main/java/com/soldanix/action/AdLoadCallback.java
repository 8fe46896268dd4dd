/*
 * Receives the banner list response and stores the raw text under "gg" plus the group id for the
 * next start, then parses it. Errors leave the current banners in place.
 */
package com.soldanix.action;

import com.android.volley.VolleyError;
import com.soldanix.simulatetrade.utils.PrefUtils;

class AdLoadCallback implements NetworkRequester.ResponseCallback {
	final AdBannerView banner;

	AdLoadCallback(AdBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onSuccess(String result) {
		PrefUtils.putCacheData("gg"
				+ banner.groupId, result);
		banner.handleResponse(result);
	}

	@Override
	public void onError2(VolleyError error) {

	}
}
