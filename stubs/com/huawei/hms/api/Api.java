// Stand-in for the Huawei HMS API key type (com.huawei.hms.api.Api).
package com.huawei.hms.api;

public class Api<O> {
	public Api(String name) {
	}
}
