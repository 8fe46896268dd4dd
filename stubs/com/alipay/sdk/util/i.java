// Stand-in for the Alipay SDK's utility class com.alipay.sdk.util.i, as the SDK's own auth screen
// (com.alipay.sdk.app.H5AuthActivity) calls it: no URL is accepted (the screen closes at once, as a
// cancelled sign-in), no user-agent suffix, and the Alipay app is never installed.
package com.alipay.sdk.util;

import android.content.Context;

public class i {

	public static final class a_2 {
		public Object a;
	}

	public static boolean b(String url) {
		return false;
	}

	public static String c(Context context) {
		return "";
	}

	public static a_2 a(Context context, String packageName) {
		return null;
	}

	public static String a(Object signature) {
		return null;
	}
}
