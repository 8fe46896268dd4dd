// Stand-in for the Tencent XG push SDK manager (com.tencent.android.tpush.XGPushManager): registers nothing,
// reaches no server and calls no callback back.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
	public static void registerPush(Context context, XGIOperateCallback callback) {
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
	}
}
