// Stand-in for the Tencent XG push SDK config (com.tencent.android.tpush.XGPushConfig): no registration, no token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
	public static String getToken(Context context) {
		return null;
	}
}
