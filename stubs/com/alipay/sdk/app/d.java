// Stand-in for the Alipay SDK's page-load timeout of its auth screen (com.alipay.sdk.app.d): does
// nothing when it fires.
package com.alipay.sdk.app;

final class d implements Runnable {

	d(H5AuthActivity activity) {
	}

	@Override
	public void run() {
	}
}
