// Stand-in for a download listener of the Alipay SDK's auth screen (com.alipay.sdk.app.c):
// downloads nothing.
package com.alipay.sdk.app;

import android.webkit.DownloadListener;

final class c_2 implements DownloadListener {

	c_2(H5AuthActivity activity) {
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	}
}
