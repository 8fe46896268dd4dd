// Stand-in for the Huawei HMS pending result (com.huawei.hms.support.api.client.PendingResult): never completes.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
	public void setResultCallback(ResultCallback<R> callback) {
	}
}
