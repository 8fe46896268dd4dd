// Stand-in for a download listener of the Alipay SDK's auth screen (com.alipay.sdk.app.b):
// downloads nothing.
package com.alipay.sdk.app;

import android.webkit.DownloadListener;

final class b_2 implements DownloadListener {

	b_2(H5AuthActivity activity) {
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	}
}
