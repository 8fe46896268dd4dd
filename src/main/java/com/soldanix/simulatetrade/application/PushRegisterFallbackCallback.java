package com.soldanix.simulatetrade.application;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * XG push registration result for an account bound to its user id: a failure counts one more try and
 * registers again (registerXgPush stops after three).
 */
class PushRegisterFallbackCallback implements XGIOperateCallback {
	final MyApplication app;

	PushRegisterFallbackCallback(MyApplication app) {
		this.app = app;
	}

	@Override
	public void onSuccess(Object data, int flag) {
		AppLogger.info("XG push registered: " + data);
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		AppLogger.error("XG push registration failed: " + errCode + " " + msg);
		MyApplication.pushRetryCount++;
		app.registerXgPush();
	}
}
