// Stand-in for the Alipay SDK's result holder (com.alipay.sdk.app.p): the last auth result, in the
// SDK's "resultStatus={..};memo={..};result={..}" form; a() is the cancelled result (6001).
package com.alipay.sdk.app;

public class p {

	public static String a;

	public static String a(int code, String memo, String result) {
		return "resultStatus={" + code + "};memo={" + memo + "};result={" + result + "}";
	}

	public static String a() {
		return a(6001, "用户中途取消", "");
	}

	public static String b() {
		return a(q.FAILED.a(), q.FAILED.b(), "");
	}
}
