// Stand-in for the Alipay SDK's result runnable of its auth screen (com.alipay.sdk.app.h): does
// nothing (the stand-in auth screen never gets a result page).
package com.alipay.sdk.app;

import android.webkit.WebViewClient;

final class h implements Runnable {

	h(WebViewClient client) {
	}

	@Override
	public void run() {
	}
}
