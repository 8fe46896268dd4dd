// Stand-in for the Huawei HMS connection result (com.huawei.hms.api.ConnectionResult).
package com.huawei.hms.api;

public class ConnectionResult {
	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
