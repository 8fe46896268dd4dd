// Stand-in for the Huawei HMS push entry (com.huawei.hms.support.api.push.HuaweiPush): no token, no state.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {
	public static final Api<Object> PUSH_API = new Api<Object>("HuaweiPush.API");

	public static class HuaweiPushApi {
		/**
		 * Its result never calls back here; HMS delivers a TokenResult through it.
		 */
		public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
			return new PendingResult<TokenResult>();
		}

		public static void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
		}

		public static void getPushState(HuaweiApiClient client) {
		}
	}
}
