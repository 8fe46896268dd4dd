// Stand-in for the Alipay SDK's event statistics (com.alipay.sdk.app.statistic.a): records nothing.
package com.alipay.sdk.app.statistic;

public class a_2 {

	public static void a(String category, String event, String detail) {
	}
}
