// Stand-in for the Huawei HMS availability helper (com.huawei.hms.api.HuaweiApiAvailability): nothing to resolve.
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {
	private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

	public static HuaweiApiAvailability getInstance() {
		return INSTANCE;
	}

	public boolean isUserResolvableError(int errorCode) {
		return false;
	}

	public void resolveError(Activity activity, int errorCode, int requestCode) {
	}
}
