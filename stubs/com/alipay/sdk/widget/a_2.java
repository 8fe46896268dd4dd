// Stand-in for the Alipay SDK's loading dialog (com.alipay.sdk.widget.a): shows nothing.
package com.alipay.sdk.widget;

import android.app.Activity;

public class a_2 {

	public a_2(Activity activity, String message) {
	}

	public void a() {
	}

	public void b() {
	}
}
